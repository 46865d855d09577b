/*
 * A one-method callback that is handed the SwipeRefreshLayout of a swipe refresh.
 */
package com.welratec.report.overview.interfaces

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

interface ITableViewSwipe {
    fun onSwipeRefresh(swipeRefresh: SwipeRefreshLayout)
}
