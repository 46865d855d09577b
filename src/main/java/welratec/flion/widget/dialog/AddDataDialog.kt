/*
 * A modal dialog for collecting a list of either phone numbers or email addresses, depending on
 * the SMS flag. Each typed value is validated and appended to the adapter-backed list. The apply
 * menu action copies the current list into a snapshot and reports the list and its summary label
 * to the registered integration. Cancelling through navigation or back restores the adapter to
 * that last applied snapshot. Call setSmsValidation before show, because show reads the flag to
 * choose the hint and keyboard type.
 */
package welratec.flion.widget.dialog

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import welratec.flion.R
import welratec.flion.adapter.AlertAddActionAdapter
import welratec.flion.databinding.LayDialogAddDataBinding
import welratec.flion.extra.Utility
import welratec.flion.interfaces.DialogAddDataIntegration

class AddDataDialog(
    context: Context, theme: Int
) : AppCompatDialog(context, theme) {
    private var mContext: Context? = null
    private var isSms: Boolean = false
    private var integration: DialogAddDataIntegration? = null
    var adapter: AlertAddActionAdapter? = null
        private set
    lateinit var binding: LayDialogAddDataBinding
    /**
     * Snapshot of the list as of the last apply. Cancel paths hand it back to the adapter so
     * unapplied edits are discarded.
     */
    lateinit var alTemp:ArrayList<String>

    init {
        binding = LayDialogAddDataBinding.inflate(LayoutInflater.from(context))
        setCancelable(false)
        setContentView(binding.root)
        mContext = context
        alTemp= ArrayList()
        // Both branches follow the same order: reject empty input, then reject duplicates, then
        // check the format. Only a value that passes all three is added, and the search field is
        // then cleared for the next entry.
        binding.btnAdd.setOnClickListener {
            if (isSms) {
                val value = binding.searchDataDialog.query.toString()
                if (TextUtils.isEmpty(value)) {
                    Utility.makeToast(
                        context, context.getString(
                            R.string.please_enter_mobile_number
                        )
                    )
                    return@setOnClickListener
                }
                // The duplicate check runs before format validation, so a repeated value shows the
                // "already added" message even if its format is also invalid.
                if (adapter?.isContainData(value)!!) {
                    Utility.makeToast(
                        context, context
                            .getString(R.string.mobile_number_already_added)
                    )
                    return@setOnClickListener
                } else if (Utility.isValidNumber(value)) {
                    adapter?.add(value)
                    binding.searchDataDialog.setQuery("", false)
                } else {
                    Utility.makeToast(
                        context, context
                            .getString(R.string.mobile_number_must_be_between_10_to_15)
                    )
                }
            } else {
                val value = binding.searchDataDialog.query.toString()
                if (value.equals("", ignoreCase = true)) {
                    Utility.makeToast(
                        context, context.getString(
                            R.string.please_enter_email
                        )
                    )
                    return@setOnClickListener
                }
                if (adapter?.isContainData(value)!!) {
                    Utility.makeToast(
                        context,
                        context.getString(R.string.email_already_added)
                    )
                    return@setOnClickListener
                } else if (Utility.isValidEmail(value)) {
                    adapter?.add(value)
                    binding.searchDataDialog.setQuery("", false)
                } else {
                    Utility.makeToast(
                        context,
                        context.getString(R.string.enter_valid_email)
                    )
                }
            }
        }

        binding.toolbar.toolbar.also {
            it.setNavigationOnClickListener {
                // Navigation acts as cancel: the adapter reverts to the last applied snapshot and
                // no integration callback fires.
                adapter?.setCancelData(alTemp)
                dismiss()
            }
            it.inflateMenu(R.menu.menu_filter_apply)
            it.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.menu_apply && isShowing()) {
                    binding.searchDataDialog.clearFocus()
                    // The snapshot is a copy, so later edits to the adapter's list do not change
                    // it until the next apply.
                    alTemp = ArrayList(adapter?.all!!)
                    if (integration != null) integration?.onApplyClick(adapter?.all!!, getName(adapter?.all!!))
                    binding.searchDataDialog.setQuery("", true)
                    dismiss()
                }
                // Returning false leaves the menu click unconsumed, whichever item was tapped.
                false
            }
        }
        // The click handlers above read adapter only when clicked, so assigning it after them is
        // fine.
        adapter = AlertAddActionAdapter()
        binding.rvData.adapter = adapter
        binding.rvData.layoutManager = LinearLayoutManager(context)
        adapter?.onRemoveItemClick = { position ->
            adapter?.removeItemAtPosition(position)
            binding.rvData.smoothScrollToPosition(position)
        }
    }

    fun setTitle(title:String){
        binding.toolbar.toolbar.also {
            it.title=title
        }
    }

    override fun onBackPressed() {
        // The back key behaves the same as the navigation icon and restores the applied snapshot.
        adapter?.setCancelData(alTemp)
        dismiss()
        super.onBackPressed()
    }


    override fun dismiss() {
        // Resetting the query and focus on every dismiss means the next show starts with an empty
        // field and the keyboard hidden.
        binding.searchDataDialog.setQuery("", false)
        binding.searchDataDialog.clearFocus()
        Utility.hideKeyboard(mContext, binding.btnAdd)
        super.dismiss()
    }

    override fun show() {
        super.show()
        // The hint and input type are chosen here on each show, so the isSms value set beforehand
        // decides which keyboard appears.
        if (isSms) {
            binding.searchDataDialog.queryHint = mContext!!.getString(R.string.mobile_number)
            binding.searchDataDialog.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            binding.searchDataDialog.queryHint = mContext!!.getString(R.string.email)
            binding.searchDataDialog.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        binding.rvData.smoothScrollToPosition(0)
    }

    fun setClickIntegration(integration: DialogAddDataIntegration) {
        this.integration = integration
    }

    fun setSmsValidation(isSms: Boolean) {
        this.isSms = isSms
    }

    /**
     * Builds the summary label passed to onApplyClick. With more than two items it shows the first
     * item and the count of the others, so ["a","b","c"] gives "a +2". With two or fewer, items
     * are joined by commas, so ["a","b"] gives "a,b", and an empty list gives "".
     */
    fun getName(checkItemList: ArrayList<String>): String {
        var name = ""
        if (checkItemList.size > 2) {
            name = checkItemList[0] + " +" + (checkItemList.size - 1)
        } else {
            val builder = StringBuilder()
            for (s in checkItemList) {
                if (builder.length > 0) {
                    builder.append("," + s)
                } else {
                    builder.append("$s")
                }
            }
            name = builder.toString()
        }
        return name
    }
}
