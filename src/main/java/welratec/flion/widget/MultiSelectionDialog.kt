/*
 * Shows a non-cancelable dialog of checkable SpinnerItems with a search box and an apply action,
 * and reports the chosen ids with a display label. addData and setSelection record checkId as the
 * committed selection and pass it to MultiSelectionAdapter. Apply asks the adapter for a new id
 * string, saves it, sends it with the label from name to the DialogSelectionIntegration and
 * closes. The toolbar's back arrow and the back key instead hand the stored checkId to
 * setCancelData. Every close runs through dismiss, which clears the search and hides the keyboard.
 */
package welratec.flion.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import welratec.flion.R
import welratec.flion.adapter.MultiSelectionAdapter
import welratec.flion.databinding.LayDialogMultiSelectionBinding
import welratec.flion.extra.Utility
import welratec.flion.interfaces.DialogSelectionIntegration
import welratec.flion.models.SpinnerItem

class MultiSelectionDialog(context: Context, theme: Int, isCheckIds: Boolean = false) :
    AppCompatDialog(context, theme) {

    lateinit var binding: LayDialogMultiSelectionBinding
    var adapter: MultiSelectionAdapter? = null
        private set
    private var integration: DialogSelectionIntegration? = null
    private lateinit var mContext: Context
    /**
     * Last committed id string: cancel restores it, and apply overwrites it before notifying the
     * listener.
     */
    private var checkId: String? = ""

    val name: String
        get() {
            val names: String
            // The adapter must be set, since the !! calls throw otherwise. The id "0" counts as
            // the all-items entry and wins over any other choice.
            if (adapter?.checkItemIdList!!.contains("0")) {
                names = "All"
            } else {
                // This branch tests the id list, but the count below uses the name list. Names
                // ["A","B","C"] give "A  +2", and ["A","B"] give "A,B".
                if (adapter!!.checkItemIdList.size > 2) {
                    val count = (adapter?.checkItemList?.size!! - 1).toString()
                    names = adapter?.checkItemList!![0] + "  +" + count
                } else {
                    val csv = StringBuilder()
                    for (item in adapter?.checkItemList!!) {
                        if (csv.isNotEmpty()) csv.append(",$item") else csv.append(item)
                    }
                    names = csv.toString()
                }
            }
            return names
        }

    /**
     * The property name already compiles to a JVM getName(), so this function gets another JVM
     * name to avoid a clash.
     */
    @JvmName("nameText") fun getName() = name
    init {
        binding = LayDialogMultiSelectionBinding.inflate(LayoutInflater.from(context))
        checkId = ""
        setCancelable(false)
        setContentView(binding.root)
        mContext = context
        binding.toolbar.toolbar.setNavigationOnClickListener {
            checkId?.let {
                adapter?.setCancelData(it)
            }
            dismiss()
        }
        binding.toolbar.toolbar.inflateMenu(R.menu.menu_filter_apply)
        // Returning false leaves the event unconsumed. The isShowing check stops a late click from
        // saving or notifying again.
        binding.toolbar.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_apply) {
                if (isShowing) {
                    checkId = adapter?.getCheckItemId(isCheckIds)
                    adapter?.setSaveData(checkId)
                    if (integration != null) {
                        integration!!.onApplyClick(checkId!!, name)
                    }
                    dismiss()
                }
            }
            false
        }
        adapter = MultiSelectionAdapter(context)
        binding.rvData.adapter = adapter
        binding.rvData.layoutManager = LinearLayoutManager(context)
        binding. searchDataDialog.setOnQueryTextListener(MySearchChangeListener())
        // Gives the adapter's filter the spinnerText of each item to match queries against.
        adapter?.setFilterConsumer(object : BaseRecyclerAdapter.FilterConsumer<SpinnerItem> {
            override fun apply(item: SpinnerItem): String {
                return item.spinnerText
            }
        })
    }

    fun setTitle(title: String) {
        binding.toolbar.toolbar.title = title
    }

    fun addData(items: ArrayList<SpinnerItem>, checkId: String) {
        this.checkId = checkId
        adapter?.addData(items, checkId)
    }

    /**
     * Clears the query so the next opening starts unfiltered.
     */
    override fun dismiss() {
        binding.searchDataDialog.setQuery("", false)
        binding.searchDataDialog.clearFocus()
        Utility.hideKeyboard(mContext, binding.rvData)
        super.dismiss()
    }

    /**
     * Throws away unsaved checks by restoring the committed selection, as the toolbar's back arrow
     * does.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        checkId?.let {
            adapter?.setCancelData(it)
        }
        dismiss()
    }

    /**
     * Applies the same label rule as name to any list, but without the "All" case. An empty list
     * yields "".
     */
    fun getName(list:List<String>): String {
        val name: String = if (list.size > 2) {
            val count: String = (list.size - 1).toString()
            list.get(0) + "  +" + count
        } else {
            val csv = StringBuilder()
            for (item in list) {
                if (csv.isNotEmpty()) csv.append(",$item") else csv.append(item)
            }
            csv.toString()
        }
        return name
    }

    fun setClickIntegration(integration: DialogSelectionIntegration) {
        this.integration = integration
    }

    fun hideSearchView() {
        binding.searchDataDialog.setVisibility(View.GONE)
    }
    fun setSelection(checkId: String) {
        this.checkId = checkId
        adapter?.setSaveData(checkId)
    }

    /**
     * Renamed for Java because this getter would clash with getAllIdsExceptZero.
     */
    @get:JvmName("allIdsText") val allIdsExceptZero get() = getAllIdsExceptZero()

    /**
     * Comma-joins the checked ids and skips "0". ["0","4","7"] gives "4,7", and an unset adapter
     * gives "".
     */
    fun getAllIdsExceptZero(): String {
        val selectedIds = StringBuilder()
        adapter?.checkItemIdList?.forEach {
            if (it != "0") {
                if (selectedIds.isNotEmpty()) selectedIds.append(",$it")
                else selectedIds.append(it)
            }
        }
        return selectedIds.toString()
    }

    private inner class MySearchChangeListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            adapter?.filter?.filter(query)
            binding.searchDataDialog.clearFocus()
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Exceptions from filtering are printed and swallowed, so typing carries on.
            try {
                adapter?.filter?.filter(newText)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

    }

}
