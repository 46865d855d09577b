/*
 * ObservableScrollView calls it with itself and its new and old scroll offsets.
 */
package com.welratec.report.overview.interfaces

import android.view.View

interface ScrollChangeListener {
    fun onScrollChanged(scrollView: View, x: Int, y: Int, oldX: Int, oldY: Int)
}
