/*
 * Shows announcements in a sortable, searchable table with priority filtering, a receiver list
 * dialog and a full-message bottom sheet, all fed by a view model. populateUI builds the filter
 * dialog, the bottom sheet and the table adapter, requests the list and observes the view model.
 * Each successful result replaces both the table rows and alSort, the unfiltered copy that
 * priority filtering reads from. Adding or editing opens an activity under REQUEST_REFRESH, and an
 * OK result reloads the list. The bottom sheet and its binding are created once and reused for
 * every tapped message.
 */
package welratec.flion.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import welratec.flion.widget.CustomAlertDialogBuilder
import com.welratec.report.overview.adapter.BaseTableAdapter
import welratec.flion.R
import welratec.flion.adapter.AnnouncementOverViewAdapter
import welratec.flion.adapter.MissingContactDetailAdapter
import welratec.flion.base.Result
import welratec.flion.databinding.BottomDialogAnnouncementBinding
import welratec.flion.databinding.FragmentMasterReportMainBinding
import welratec.flion.databinding.LayMissingContactListBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.Utility
import welratec.flion.models.AnnouncementOverViewItem
import welratec.flion.models.SaveAnnouncementItem
import welratec.flion.ui.activity.AddAnnouncementActivityNew
import welratec.flion.viewmodel.AnnouncementViewModel
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.MySearchViewTable
import welratec.flion.widget.dialog.FilterDialogAnnouncementPriority
import java.util.ArrayList

class AnnouncementOverViewFragment :
    BaseFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    FilterDialogAnnouncementPriority.FilterClickIntegration, AnnouncementOverViewAdapter.OnIconClickListener {

    /**
     * Table adapter over binding.fixTableLayout; also the data source for the search view and the
     * target of sorting and filtering.
     */
    private lateinit var adapter: AnnouncementOverViewAdapter
    private lateinit var searchView: MySearchViewTable
    private lateinit var filterDialog: FilterDialogAnnouncementPriority

    private lateinit var mAnnouncement: AnnouncementViewModel
    /**
     * Full list from the last successful load; filtering reads from here rather than from the
     * adapter, so choosing a wider priority later can bring rows back.
     */
    private var alSort: java.util.ArrayList<AnnouncementOverViewItem> = ArrayList()
    private var bsBinding: BottomDialogAnnouncementBinding? = null
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * The callback currently registered on the sheet, kept so it can be removed before the next
     * one is added.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    companion object {
        const val REQUEST_REFRESH = 1001
    }

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.announcement))
        setHasOptionsMenu(true)
        binding.tvDateFilterTitle.visibility = View.GONE
        binding.btnDateFilter.visibility = View.GONE
        // The provider is scoped to the activity, so the view model and its LiveData outlive this
        // fragment's view.
        mAnnouncement = ViewModelProvider(requireActivity())[AnnouncementViewModel::class.java]
        filterDialog = FilterDialogAnnouncementPriority(requireActivity(), R.style.FullScreenDialogFilter).apply {
            setFilterClickIntegration(this@AnnouncementOverViewFragment)
        }

        context?.let {
            bottomSheetDialog = BottomSheetDialog(it, R.style.CustomBottomSheetDialogTheme)
        }
        bsBinding = BottomDialogAnnouncementBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(bsBinding!!.root)
        // A maximal peek height makes the sheet open fully expanded instead of half shown.
        bottomSheetDialog.behavior.peekHeight = Integer.MAX_VALUE

        adapter = AnnouncementOverViewAdapter(
            binding.fixTableLayout,
            AnnouncementOverViewItem.getTitleItems(requireActivity()),
            ArrayList(), requireActivity().getString(R.string.announcement_time), this
        ).apply {
            // Search text is matched against the message only.
            setFilterConsumer(
                BaseTableAdapter.FilterConsumer { item -> item.message })
            // A header tap sorts by that column using case-insensitive text comparison, so times
            // are ordered as strings, not as parsed dates.
            onTitleClick = { columnIndex, _, _ ->
                sort(columnIndex) { o1, o2 ->
                    when (columnIndex) {
                        0 -> o1.announcementTime.compareTo(
                            o2.announcementTime,
                            ignoreCase = true
                        )

                        1 -> o1.message.compareTo(o2.message, ignoreCase = true)
                        2 -> o1.announcementVia.compareTo(o2.announcementVia, ignoreCase = true)
                        3 -> o1.priority.compareTo(o2.priority, ignoreCase = true)
                        4 -> o1.receiverUserLevel.compareTo(o2.receiverUserLevel, ignoreCase = true)
                        else -> -1
                    }
                }
            }
        }
        // Calling this before observe is fine, because LiveData hands its latest value to an
        // observer when it is attached.
        getAnnouncementData()

        mAnnouncement.mGetAnnouncement.observe(viewLifecycleOwner) { list ->
            hideLoading()
            when (list) {
                is Result.Success -> {
                    adapter.clear()
                    // A fresh list replaces the old one, so a later filter never mixes rows from
                    // two loads.
                    alSort = ArrayList()
                    alSort.addAll(list.data)
                    // After a reload the full list is shown, and any priority picked earlier in
                    // the filter dialog is not applied again.
                    adapter.addData(list.data)
                }

                is Result.Error -> {

                }
            }
        }

        // Edit sends the tapped item with IS_EDIT_MODE true under the same request code, so a
        // saved edit reloads the list through onActivityResult.
        adapter.onEditScheduleClick = {
            startActivityForResult(Intent(requireActivity(), AddAnnouncementActivityNew::class.java)
                .putExtra(Constants.ANNOUNCEMENT_DATA, it).putExtra(Constants.IS_EDIT_MODE, true), REQUEST_REFRESH)
        }

        adapter.onMessageClick = {
            initBottomSheet(it)
        }
    }

    private fun getAnnouncementData() {
        when {
            // With no connection only the settings dialog opens: no request is made and no loading
            // indicator is shown.
            isInternetAvailable() -> {
                mAnnouncement.getAnnouncement(
                    SaveAnnouncementItem().apply {
                        userLevelId = helper.userLevel
                        mode = Constants.GET_LIST
                    })
                showLoading()
            }

            else -> {
                openSettingDialog()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search_and_fliter_and_plus, menu)
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchViewTable
        // Linking the adapter lets typing in the search view filter the table through the message
        // filter consumer.
        searchView.adapter = adapter
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> {
                // The keyboard is closed first so it does not sit over the full-screen filter
                // dialog.
                Utility.hideKeyboard(requireContext(), binding.root)
                filterDialog.show()
            }

            R.id.menu_add -> {
                when {
                    isInternetAvailable() -> {
                        startActivityForResult(
                            Intent(
                                requireContext(),
                                AddAnnouncementActivityNew::class.java
                            ), REQUEST_REFRESH
                        )
                    }

                    else -> {
                        openSettingDialog()
                    }
                }
            }
        }
        // The super result is returned even when a menu item was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onFilterApply(selectedPriority: String) {
        // Rebuilding the menu runs onCreateOptionsMenu again, which links the new search view to
        // the adapter.
        requireActivity().invalidateOptionsMenu()
        filterPriorityWise(selectedPriority)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed add or edit keeps the current table.
        if (requestCode == REQUEST_REFRESH && resultCode == Activity.RESULT_OK) {
            getAnnouncementData()
        }
    }

    /**
     * The literal "all" keeps every row; any other value keeps rows whose priority matches
     * ignoring case, e.g. "High" keeps items with priority "high" or "HIGH".
     */
    private fun filterPriorityWise(priority: String) {
        val alSortTemp: ArrayList<AnnouncementOverViewItem> = ArrayList()
        when {
            priority == "all" -> {
                alSortTemp.addAll(alSort)
            }

            else -> {
                for (miniTracDataReportItem in alSort) {
                    if (miniTracDataReportItem.priority.equals(priority, ignoreCase = true)) {
                        alSortTemp.add(miniTracDataReportItem)
                    }
                }
            }
        }
        adapter.clear()
        adapter.addData(alSortTemp)
    }

    override fun onIconClick(item: AnnouncementOverViewItem) {
        // An item with no receivers opens no dialog.
        if (item.receiverNames.size > 0) {
            val builder = CustomAlertDialogBuilder(
                requireActivity(), R.style.MyDialogStyle
            )

            // This local binding hides the fragment's own binding inside this method.
            val binding = LayMissingContactListBinding.inflate(LayoutInflater.from(requireActivity()))

            builder.setView(binding.root)
            builder.setTitle(getString(R.string.receiver) + " : " + item.receiverNames.size)
            // The dialog cannot be cancelled, so only the OK button closes it.
            builder.setCancelable(false)

            val adapter = MissingContactDetailAdapter()
            binding.rvMissingContactList.layoutManager = LinearLayoutManager(requireActivity())
            binding.rvMissingContactList.adapter = adapter
            adapter.addData(item.receiverNames)

            builder.setPositiveButton(
                getString(R.string.ok)
            ) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
    }

    private fun initBottomSheet(data: AnnouncementOverViewItem?) {
        // A drag in an earlier viewing set the peek height to 0, so it is restored here before the
        // sheet is shown.
        bottomSheetDialog.behavior.peekHeight = Integer.MAX_VALUE
        bottomSheetDialog.show()
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging drops the peek height so the sheet collapses fully; once collapsed it is dismissed
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        bottomSheetDialog.behavior.peekHeight = 0
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        bottomSheetDialog.dismiss()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        }
        // Without removing the old callback, each tapped message would add another one, and every
        // earlier callback would still react to drags.
        sheetCallback?.let { bottomSheetDialog.behavior.removeBottomSheetCallback(it) }
        sheetCallback = callback
        bottomSheetDialog.behavior.addBottomSheetCallback(callback)
        bsBinding?.apply {
            tvFullMessage.text = data?.message
            // The movement method makes link spans respond to taps, and Linkify then turns web
            // addresses in the text just set into such spans.
            tvFullMessage.movementMethod = LinkMovementMethod.getInstance()
            Linkify.addLinks(bsBinding!!.tvFullMessage, Linkify.WEB_URLS)
        }
    }
}
