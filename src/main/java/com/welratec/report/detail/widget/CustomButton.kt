/*
 * A plain AppCompatButton under its own name, open for subclassing; it adds no behaviour.
 */
package com.welratec.report.detail.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

open class CustomButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
