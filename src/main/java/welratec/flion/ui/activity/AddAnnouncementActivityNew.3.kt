package welratec.flion.ui.activity

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.welratec.report.detail.widget.CustomAlertDialogBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

import welratec.flion.R
import welratec.flion.adapter.MissingContactDetailAdapter
import welratec.flion.base.BaseFilePickerActivity
import welratec.flion.base.BaseObserver
import welratec.flion.base.BaseParameter
import welratec.flion.databinding.ActivityAddAnnouncementBinding
import welratec.flion.databinding.LayMissingContactListBinding
import welratec.flion.models.AddAnnouncementItem
import welratec.flion.models.SpinnerItem
import welratec.flion.remote.ApiResponse
import welratec.flion.widget.DateTimePickDialog
import welratec.flion.widget.MultiSelectionDialog

class AddAnnouncementActivityNew : BaseFilePickerActivity<ActivityAddAnnouncementBinding>(),
    DateTimePickDialog.DateTimePickerClickIntegration {


    private var subLevelDialog: MultiSelectionDialog? = null
    private var mSubLevelId = ""
    private var mBranchId = ""
    /**
     * Level 1 sets this to 2 and levels 2 to 4 set it to 5; any other level keeps the default 5.
     */
    private var receiverUserStructure: Int = 5

    private lateinit var alMissingContact: ArrayList<String>

    /**
     * Loads the sub-level choices for the given audience, scoped to the current user, project and
     * mBranchId.
     */
    private fun getSubLevelData(announcementFor: String) {
        if (isInternetAvailable()) {
            // Old rows are cleared before the request, so the dialog stays empty while loading or
            // if the call fails.
            subLevelDialog?.adapter?.clear()
            showLoading()
            getRemote().getSubLevelUserData(
                BaseParameter.getJsonProperty(
                    "announcement_for" to announcementFor,
                    "user_id" to helper.userId,
                    "user_structure_level" to helper.userLevel,
                    "project_id" to helper.selectedProjectId,
                    "branch_id" to mBranchId,
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<AddAnnouncementItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<AddAnnouncementItem>>) {
                        // Cleared on each successful load so repeated fetches do not pile up stale
                        // missing-contact entries.
                        alContact.clear()
                        val arrSpinnerItem = arrayListOf<SpinnerItem>()
                        // The "All" entry always sits at index 0 with id "0", which
                        // getAllIdsExceptZero leaves out of mSubLevelId.
                        arrSpinnerItem.add(0, SpinnerItem().apply {
                            spinnerId = "0"
                            spinnerText = "All"
                        })
                        // When response.data is null the dialog gets only the "All" entry and no
                        // missing contacts are recorded.
                        response.data?.forEach {
                            arrSpinnerItem.add(SpinnerItem().apply {
                                spinnerId = it.id
                                spinnerText = it.name
                            })
                            // Sub-levels lacking a contact number or an e-mail
                            if (!it.isContact || !it.isEmail) {
                                alContact.add(SpinnerItem(it.id, it.name))
                            }
                        }
                        subLevelDialog?.addData(arrSpinnerItem, mSubLevelId)
                        // The old mSubLevelId is passed into addData first so earlier choices can
                        // be preselected; only then is it replaced by the dialog's ids other than
                        // the "All" entry.
                        mSubLevelId = subLevelDialog?.getAllIdsExceptZero().toString()
                        subLevelDialog?.getName()?.let { name ->
                            binding.rdTvSubLevel.setValueText(name)
                        }
                    }

                })
        } else {
            // Offline, no request is made and the settings prompt is shown instead.
            openSettingDialog()
        }
    }

    /**
     * Sets priority options, the delivery channels and the sub-level label for the user's level,
     * then loads that level's choices.
     */
    private fun setSubLevelLabelValue() {
        binding.rdRbPriority.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.priority)
            .toList()))
        // Index 2 of the priority array is checked by default.
        binding.rdRbPriority.setCheckedRadioButton(2)
        // Level 1 picks from "admin" users and levels 2 to 4 from "subaccount"; any other level
        // loads nothing.
        when (helper.userLevel) {
            1 -> {
                binding.rdTvAnnouncementFor.visibility = View.VISIBLE
                binding.rdTvSubLevel.setLabelText(getString(R.string.admin))
                binding.rdChkVia.setValueCheckBoxes(
                    ArrayList(resources.getStringArray(R.array.announcement_via_admin)
                        .toList())
                )
                subLevelDialog?.setTitle(getString(R.string.admin))
                getSubLevelData("admin")
                receiverUserStructure = 2
            }

            2 -> {
                binding.rdTvAnnouncementFor.visibility = View.VISIBLE
                binding.rdChkVia.setValueCheckBoxes(
                    ArrayList(resources.getStringArray(
                        R.array.announcement_via_other_level
                    )
                        .toList())
                )
                setSubLevelText(
                    getString(R.string.admin_sub_account),
                    getString(R.string.select_admin_sub_account)
                )
                subLevelDialog?.setTitle(getString(R.string.admin_sub_account))
                getSubLevelData("subaccount")
                receiverUserStructure = 5
            }

            3 -> {
                binding.rdTvAnnouncementFor.visibility = View.VISIBLE
                setSubLevelText(
                    getString(R.string.reseller_sub_account),
                    getString(R.string.select_reseller_sub_account)
                )
                subLevelDialog?.setTitle(getString(R.string.reseller_sub_account))
                binding.rdChkVia.setValueCheckBoxes(
                    ArrayList(resources.getStringArray(
                        R.array.announcement_via_other_level
                    )
                        .toList())
                )
                getSubLevelData("subaccount")
                receiverUserStructure = 5
            }

            4 -> {
                binding.rdTvAnnouncementFor.visibility = View.VISIBLE
                setSubLevelText(
                    getString(R.string.company_sub_account),
                    getString(R.string.select_company_sub_account)
                )
                subLevelDialog?.setTitle(getString(R.string.company_sub_account))
                binding.rdChkVia.setValueCheckBoxes(
                    ArrayList(resources.getStringArray(
                        R.array.announcement_via_other_level
                    )
                        .toList())
                )
                getSubLevelData("subaccount")
                receiverUserStructure = 5
            }
        }
    }

    private fun setSubLevelText(text: String, toolTipText: String) {
        binding.rdTvSubLevel.setLabelText(text)
        binding.rdTvSubLevel.setLabelTooltipText(toolTipText)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_setting_save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.menu_save -> {
                // Nothing is saved unless validation passes; with missing contacts the user
                // confirms in a dialog before saving.
                if (validationControls()) {
                    // alMissingContact must be assigned before save is tapped, since reading an
                    // unassigned lateinit property throws.
                    if(alMissingContact.size > 0)
                    {
                        showMissingContactList()
                    }else {
                        saveAnnouncement()
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showMissingContactList() {
        val builder = CustomAlertDialogBuilder(
            this,
            R.style.MyDialogStyle
        )
        val inflate: (LayoutInflater) -> LayMissingContactListBinding = LayMissingContactListBinding::inflate
        // This local binding shadows the activity's binding inside this method.
        val binding = inflate(layoutInflater)
        builder.setView(binding.root)
        builder.setTitle(getString(R.string.missing_contact_message))
        // Not cancelable, so the dialog closes only through Cancel, which saves nothing, or OK,
        // which saves anyway.
        builder.setCancelable(false)
        val adapter = MissingContactDetailAdapter()
        binding.rvMissingContactList.layoutManager = LinearLayoutManager(this)
        binding.rvMissingContactList.adapter = adapter
        adapter.addData(alMissingContact)

        builder.setNegativeButton(
            getString(R.string.cancel),
            DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        )
        builder.setPositiveButton(
            getString(R.string.ok), DialogInterface.OnClickListener
            { _, _ ->
                saveAnnouncement()
            }
        )
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    companion object

}
