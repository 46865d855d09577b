/*
 * A RecyclerView holder that keeps only the item view it wraps.
 */
package com.welratec.report.overview.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
