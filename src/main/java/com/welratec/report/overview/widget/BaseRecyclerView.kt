/*
 * A plain RecyclerView under its own name, open for subclassing; it adds no behaviour.
 */
package com.welratec.report.overview.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

open class BaseRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
