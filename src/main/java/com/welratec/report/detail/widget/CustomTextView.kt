package com.welratec.report.detail.widget

import android.content.Context
import android.util.AttributeSet

/** The library's name for the app's text view with the optional asterisk mark. */
open class CustomTextView(context: Context, attrs: AttributeSet?) : welratec.flion.widget.CustomTextView(context, attrs)
