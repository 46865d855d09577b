package com.welratec.report.detail.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class CustomTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
