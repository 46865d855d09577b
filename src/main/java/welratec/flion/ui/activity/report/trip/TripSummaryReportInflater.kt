/*
 * Exposes StopReportFragmentBinding's inflate function under this name, for inflating that binding
 * through a layout inflater.
 */
package welratec.flion.ui.activity.report.trip

import android.view.LayoutInflater
import android.view.ViewGroup
import welratec.flion.databinding.StopReportFragmentBinding

internal val TripSummaryReportInflater: (LayoutInflater, ViewGroup?, Boolean) -> StopReportFragmentBinding = StopReportFragmentBinding::inflate
