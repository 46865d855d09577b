/*
 * A plain AppCompatRadioButton under its own name, open for subclassing; it adds no behaviour.
 */
package com.welratec.report.detail.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

open class CustomRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs)
