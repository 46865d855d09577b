/*
 * A plain AppCompatCheckBox under its own name, open for subclassing; it adds no behaviour.
 */
package com.welratec.report.detail.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

open class CustomCheckBox(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs)
