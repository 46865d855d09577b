/*
 * Holds a full-screen, non-cancelable company → branch → vehicle filter dialog whose lists come
 * from the application's shared filter table. addData fills the companies and then calls
 * setBranchVehicleData. That method narrows branches to the checked companies, and vehicles to the
 * checked branches or else to the checked companies. The mTemp* strings keep the chosen ids as
 * comma-joined text, where ZERO means every item starts checked. A company change clears the
 * branch and vehicle choices, and a branch change clears the vehicle choice, before the lower
 * lists are rebuilt.
 */
package welratec.flion.base

import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import welratec.flion.R
import welratec.flion.adapter.FilterBranchAdapter
import welratec.flion.adapter.FilterCompanyAdapterNew
import welratec.flion.adapter.FilterVehicleAdapter
import welratec.flion.extra.Constants
import welratec.flion.extra.VTSApplication
import welratec.flion.models.filter.FilterItems
import welratec.flion.viewmodel.DialogViewModel

abstract class BaseFilterDialog<VB : ViewBinding>(
    val mContext: FragmentActivity,
    val inflate: (inflater: LayoutInflater) -> VB
) : AppCompatDialog(mContext, R.style.FullScreenDialogFilter), FilterCompanyAdapterNew.OnChildCheckCompanyChange, FilterBranchAdapter.OnChildCheckBranchChange {


    companion object {
        const val ZERO = "0"
    }

    var binding: VB
    var mViewModel: DialogViewModel

    var onVehicleFilterCallBack: (() -> Unit)? = null
    var setTextRadioButtonCallBack: (() -> Unit)? = null
    var adCompany: FilterCompanyAdapterNew
    var adVehicle: FilterVehicleAdapter
    var adBranch: FilterBranchAdapter

    var sBranchIds = ZERO
    var sCompanyIds = ZERO
    var sVehicleIds = ZERO
    /**
     * Each holds comma-joined ids that drive the next rebuild: "3,7" checks only items with id 3
     * or 7, while ZERO checks every item.
     */
    var mTempCompanyIds = ZERO
    var mTempVehicleId = ZERO
    var mTempBranchId = ZERO
    var isFirstTime = true

    /**
     * The ViewModel is scoped to the activity, so it is shared with the activity rather than owned
     * by the dialog; registering both check listeners routes adapter checks to onCheckCompanyChild
     * and onCheckBranchChild.
     */
    init {
        val inflater = LayoutInflater.from(mContext)
        binding = inflate.invoke(inflater)
        mViewModel = ViewModelProvider(mContext)[DialogViewModel::class.java]
        adCompany = FilterCompanyAdapterNew(mContext)
        adVehicle = FilterVehicleAdapter(mContext)
        adBranch = FilterBranchAdapter(mContext)
        setContentView(binding.root)
        setCancelable(false)
        adCompany.setOnChildCheckChange(this)
        adBranch.setOnChildCheckChange(this)
        adCompany.setFilterConsumer { it.name }
        adVehicle.setFilterConsumer { it.name }
        adBranch.setFilterConsumer { it.name }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }


    /**
     * Only the left padding is set, converted from dp to pixels with the device's display metrics;
     * the other three sides become zero.
     */
    fun setSearchViewPadding(searchView: SearchView) {
        val searchEditText = searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        searchEditText.setPadding(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                Constants.SEARCH_VIEW_PADDING,
                mContext.resources.displayMetrics
            ).toInt(), 0, 0, 0
        )
    }

    /**
     * All three lists are cleared first, so if the table has no company entry the dialog shows
     * empty lists.
     */
    fun addData() {
        adCompany.clear()
        adBranch.clear()
        adVehicle.clear()

        VTSApplication.getInstance().htFilter[Constants.TYPE_FILTER_COMPANY]?.let {
            Log.e("TAG", "addData size: " + it.size)
            // The copy is shallow, so isCheck set on its items is also seen on the items later
            // passed to addItems.
            val c = ArrayList(it)
            Log.e("TAG", "addData size ->: " + c.size)

            if (mTempCompanyIds.equals(ZERO, true)) {
                c.forEach { it1 ->
                    it1.isCheck = true
                }
                Log.e("TAG", "addData : 1")
            } else {
                val companyIds = mTempCompanyIds.split(",")
                c.forEach { it1 ->
                    it1.isCheck = companyIds.contains(it1.id.toString())
                }
                Log.e("TAG", "addData : 2")
            }

            adCompany.addItems(it)
            // This runs after the companies are added so that adCompany.getCheckItems reflects the
            // flags just set.
            setBranchVehicleData(true)
        }
    }

    /**
     * With isBranch false only the vehicle list is rebuilt and the branch list is left as it is.
     */
    fun setBranchVehicleData(isBranch: Boolean = false) {
        if (isBranch) {
            val branchData =
                VTSApplication.getInstance().htFilter[Constants.TYPE_FILTER_BRANCH] as ArrayList<FilterItems>?
            if (branchData != null) {
                val companyIds = adCompany.getCheckItems().split(",")
                var mBranch = ArrayList(branchData.filter {
                    companyIds.contains(it.companyId.toString())
                })
                // A company result of ZERO is treated as no company filter, so every branch is
                // offered.
                if (adCompany.getCheckItems() == ZERO) mBranch = ArrayList(branchData)

                if (mTempBranchId.equals(ZERO, true)) {
                    mBranch.forEach { it1 ->
                        it1.isCheck = true
                    }
                } else {
                    val branchIds = mTempBranchId.split(",")
                    mBranch.forEach {
                        it.isCheck = branchIds.contains(it.id.toString())
                    }
                }
                adBranch.addItems(mBranch)
            }
        }

        val vehicleData =
            VTSApplication.getInstance().htFilter[Constants.TYPE_FILTER_VEHICLE] as ArrayList<FilterItems>?
        if (vehicleData != null) {
            val branchIds = adBranch.checkItems.split(",")
            val companyIds = adCompany.getCheckItems().split(",")

            // Example: branches "0" and companies "5" give every vehicle whose companyId is 5;
            // branches "2,4" give vehicles whose branchId is 2 or 4.
            var mVehicle = ArrayList(vehicleData.filter {
                branchIds.contains(it.branchId.toString())
            })

            // No branch selected: fall back to all vehicles, or to those of the selected companies
            if (adBranch.checkItems == ZERO && adCompany.getCheckItems() == ZERO)
                mVehicle = ArrayList(vehicleData)
            else if (adBranch.checkItems == ZERO) {
                mVehicle = ArrayList(vehicleData.filter { companyIds.contains(it.companyId.toString()) })
            }

            if (mTempVehicleId.equals(ZERO, true)) {
                mVehicle.forEach { it1 ->
                    it1.isCheck = true
                }
            } else {
                val vehicleIds = mTempVehicleId.split(",")
                mVehicle.forEach {
                    it.isCheck = vehicleIds.contains(it.id.toString())
                }
            }

            adVehicle.addItems(mVehicle)
            // The vehicle callback fires only when vehicle data exists, but the radio text
            // callback below always runs.
            onVehicleFilterCallBack?.invoke()
        }
        setTextRadioButtonCallBack?.invoke()
        // Single-selection mode parses mTempBranchId with toInt, so there it must be one number
        // such as "4".
        if (adBranch.isSingleSelection) {
            adBranch.setSelectedId(mTempBranchId.toInt())
        }
    }

    /**
     * The radio text callback runs again each time the dialog is shown.
     */
    override fun show() {
        super.show()
        setTextRadioButtonCallBack?.invoke()
    }

    /**
     * Lower selections are cleared only when the checked company ids really changed (compared
     * ignoring case), so re-checking the same set keeps the earlier branch and vehicle choices.
     */
    override fun onCheckCompanyChild(isChecked: Boolean) {
        if (!mTempCompanyIds.equals(adCompany.getCheckItems(), true)) {
            mTempBranchId = ZERO
            mTempVehicleId = ZERO
            mTempCompanyIds = adCompany.getCheckItems()
        }
        setBranchVehicleData(true)
    }


    /**
     * The branch list is kept; only the vehicles are rebuilt for the new branch ids.
     */
    override fun onCheckBranchChild(isChecked: Boolean) {
        if (!mTempBranchId.equals(adBranch.checkItems, true)) {
            mTempVehicleId = ZERO
            mTempBranchId = adBranch.checkItems
        }
        setBranchVehicleData(false)
    }
}
