/*
 * A filter dialog that lists announcement priority names from a string array, lets the user pick
 * one and reports it to a registered FilterClickIntegration as a priority key. The constructor
 * wires the layout, adapter, toolbar and radio group. show() pushes the remembered selection
 * sSelected into the adapter. Apply stores the adapter's current selection in sSelected, maps its
 * position to a key, calls back and dismisses. Close and Back roll the adapter back to sSelected,
 * discarding unapplied picks. Apply needs network; without it a toast shows and the dialog stays
 * open.
 */
package welratec.flion.widget.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import welratec.flion.R
import welratec.flion.adapter.AddAnnouncementFilterAdapter
import welratec.flion.databinding.FilterFragmentAddGeofenceBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.InternetHelper
import welratec.flion.extra.Utility

class FilterDialogAnnouncementPriority(private val mContext: Context, theme: Int) : AppCompatDialog(mContext, theme), RadioGroup.OnCheckedChangeListener, TextWatcher,
    CompoundButton.OnCheckedChangeListener {
    private var adStatus: AddAnnouncementFilterAdapter? = null
    /**
     * Last committed selection, as returned by the adapter's getSelected(). It is reapplied to the
     * adapter on show, radio change and close.
     */
    private var sSelected: String = ""
    private var clickIntegration: FilterClickIntegration? = null
    lateinit var binding: FilterFragmentAddGeofenceBinding

    init {
        binding = FilterFragmentAddGeofenceBinding.inflate(LayoutInflater.from(mContext))
        // With cancelling disabled, the back key only closes the dialog through the onBackPressed
        // override below.
        setCancelable(false)
        setContentView(binding.root)
        binding.rgGrpFilter.setOnCheckedChangeListener(this)
        adStatus = AddAnnouncementFilterAdapter()
        val layoutManager = LinearLayoutManager(mContext)
        binding.recyclerFilter.layoutManager = layoutManager
        binding.recyclerFilter.adapter = adStatus
        val items = mContext.resources.getStringArray(R.array.announcement_priority_type)
        adStatus?.addAll(java.util.ArrayList(listOf(*items)))
        // The initial committed selection is read right after the items load; `!!` throws if the
        // adapter returns null.
        sSelected = adStatus?.getSelected()!!
        val searchEditText =
            binding.searchView.findViewById<EditText>(
                androidx.appcompat.R.id.search_src_text
            )
        // Converts the dp constant to pixels so the left inset of the search text scales with
        // screen density.
        searchEditText.setPadding(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                Constants.SEARCH_VIEW_PADDING,
                mContext.resources.displayMetrics
            ).toInt(), 0, 0, 0
        )
        binding.searchView.setOnQueryTextListener(MySearchChangeListener())
        binding.searchView.visibility = View.GONE
        binding.toolbar.toolbar.title = mContext.getString(R.string.filter)
        binding.toolbar.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbar.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_apply) {
                applyClick()
            }
            // Returns false even after applying, so the menu click is reported as not consumed.
            false
        }
        binding.toolbar.toolbar.setNavigationOnClickListener { closeClick() }
        binding.rbCompany.visibility = View.GONE
        binding.rbBranch.visibility = View.GONE
        // Checking the button fires onCheckedChanged, which attaches adStatus and clears the
        // search.
        binding.rbStatus.isChecked = true
    }

    /**
     * Back acts like the toolbar close button: it reverts the adapter to sSelected before
     * dismissing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        closeClick()
        dismiss()
    }

    /**
     * Only stores the value. The adapter sees it on the next show, radio change or close.
     */
    fun setSelectedPosition(sSelected: String) {
        this.sSelected = sSelected
    }


    private fun applyClick() {
        // Runs before the network check, so after an offline Apply, closing keeps this new
        // selection rather than the earlier one.
        sSelected = adStatus?.getSelected()!!
        if (InternetHelper.isNetworkAvailable(context)) {
            if (clickIntegration != null) {

                // Map the selected list position to the priority key; other positions apply nothing
                val selectedPosition: Int? = adStatus?.getSelectedPosition()
                // Example: position 2 gives "medium". A null position, or any position outside 0
                // to 3, gives null.
                val selectedPriority = selectedPosition?.let {
                    when (it) {
                        0 -> "all"
                        1 -> "high"
                        2 -> "medium"
                        3 -> "low"
                        else -> null
                    }
                }
                // The dialog is still dismissed even when no key is reported.
                selectedPriority?.let { clickIntegration?.onFilterApply(it) }
            }
            Utility.hideKeyboard(context, binding.searchView)
            if (isShowing) dismiss()
        } else {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }

    }

    private fun closeClick() {
        // Reverts any selection made since the last Apply or setSelectedPosition.
        adStatus?.setSelectedPosition(sSelected)
        Utility.hideKeyboard(context, binding.searchView)
        if (isShowing) dismiss()
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Clearing the query also resets the adapter filter through MySearchChangeListener, and
        // the no-data text is hidden.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        Utility.hideKeyboard(context, binding.searchView)
        binding.noDataView.tvNoData.visibility = View.INVISIBLE

        when (group.checkedRadioButtonId) {
            R.id.rbStatus -> {
                binding.recyclerFilter.adapter = adStatus
            }
        }
        setTextRadioButton()

    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the query resets the list filter, so the next show starts unfiltered.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        Utility.hideKeyboard(context, binding.searchView)
    }

    override fun show() {
        super.show()
        setTextRadioButton()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
        }
    }

    /**
     * Only one listener is kept; a later call replaces it. With none set, Apply dismisses without
     * reporting.
     */
    fun setFilterClickIntegration(integration: FilterClickIntegration) {
        clickIntegration = integration
    }

    interface FilterClickIntegration {
        /**
         * Receives "all", "high", "medium" or "low".
         */
        fun onFilterApply(selectedPriority: String)
    }

    private inner class MySearchChangeListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            Utility.hideKeyboard(mContext, binding.searchView)
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            when (binding.rgGrpFilter.checkedRadioButtonId) {
                R.id.rbStatus -> {
                    // Filtering runs asynchronously, and TextChangeListener updates the no-data
                    // view when it finishes.
                    adStatus?.filter?.filter(newText, TextChangeListener())
                }
            }
            return true
        }
    }

    private inner class TextChangeListener : Filter.FilterListener {
        /**
         * count is the number of items left after filtering; zero shows the no-data text.
         */
        override fun onFilterComplete(count: Int) {
            if (count == 0) {
                binding.noDataView.tvNoData.visibility = View.VISIBLE
            } else {
                binding.noDataView.tvNoData.visibility = View.GONE
            }
        }
    }


    private fun setTextRadioButton() {
        // Called from show and onCheckedChanged to keep the adapter in line with the committed
        // selection.
        adStatus?.setSelectedPosition(sSelected)
    }


    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {

    }
}
