package com.welratec.report.detail.core

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The value field of ReportDetailEditText. */
open class ReportEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
