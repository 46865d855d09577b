/*
 * Builds the settings screen: a vertical list of four entries whose click positions open a
 * change-password dialog, a notification dialog, a map-traffic dialog or the privacy policy. Those
 * dialogs are built once, when the UI is populated, and reused on every click. Switches and
 * checkboxes write straight to helper as they toggle, so no dialog has a save step except the
 * password one. Saving a password validates the three fields locally, then calls
 * remote.changePassword asynchronously; on success it clears user details and restarts at login.
 */
package welratec.flion.ui.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import welratec.flion.R
import welratec.flion.adapter.SettingAdapter
import welratec.flion.databinding.DialogChangePasswordBinding
import welratec.flion.databinding.DialogMapSettingBinding
import welratec.flion.databinding.DialogNotificationSettingBinding
import welratec.flion.databinding.FragmentSettingsBinding
import welratec.flion.interfaces.RecyclerViewClickIntegration
import welratec.flion.models.DrawerItem
import welratec.flion.remote.ApiResult
import welratec.flion.ui.activity.AlertActivity
import welratec.flion.ui.activity.LoginActivity
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.activity.PrivacyPolicyActivity
import welratec.flion.widget.BaseFragment

/**
 * One instance serves as the click, checked-change, focus and list-click listener for all its
 * dialogs, so each callback dispatches on the view id or list position.
 */
class SettingsFragment : BaseFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate),
    RecyclerViewClickIntegration, CompoundButton.OnCheckedChangeListener,
    View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Filled once by prepareSettingData; the order of its items fixes the positions that
     * onRecyclerViewItemClick switches on.
     */
    private var adSettings: SettingAdapter? = null
    /**
     * Built once and reused, so typed text survives between openings unless item 0's click clears
     * it.
     */
    private var dlChangePassword: AppCompatDialog? = null
    private var dlAlert: AppCompatDialog? = null
    var dialogMapSetting: AlertDialog? = null
    private var bindingChangePassword: DialogChangePasswordBinding? = null
    private var bindingNotificationSetting: DialogNotificationSettingBinding? = null
    /**
     * Holds the traffic checkbox whose state is read from helper only when dMapSettings runs.
     */
    private var bindingMap: DialogMapSettingBinding? = null
    /**
     * Rebuilt on each deactivation request rather than reused.
     */
    private var dlDeactivate: AlertDialog? = null

    /**
     * The adapter must exist before prepareSettingData, which calls addAll on it with a non-null
     * assertion.
     */
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.settings))
        binding.rvSettings.layoutManager = LinearLayoutManager(
            requireActivity(), LinearLayoutManager.VERTICAL, false
        )
        adSettings = SettingAdapter(requireActivity(), this)
        binding.rvSettings.adapter = adSettings
        prepareSettingData()
        dMapSettings()
        binding.tvAppVersion.setText("v2.8.11")
    }

    /**
     * Reads the stored traffic-layer flag once, so the checkbox shows the value saved when the
     * screen was populated.
     */
    private fun dMapSettings() {
        val isTrafficLayer = helper.isTrafficLayerEnable()
        val builder = AlertDialog.Builder(
            requireActivity(),
            R.style.MyDialogStyle
        )
        bindingMap = DialogMapSettingBinding.inflate(
            layoutInflater
        )
        // Not cancelable, so back or an outside tap cannot close it; only the Close button can.
        builder.setCancelable(false)
        bindingMap!!.chkTraffic.setChecked(isTrafficLayer)
        // The listener is attached after the initial setChecked, so restoring the saved value does
        // not write it back to helper.
        bindingMap!!.chkTraffic.setOnCheckedChangeListener(this)
        builder.setPositiveButton(R.string.close, null)
        builder.setView(bindingMap!!.getRoot())
        dialogMapSetting = builder.create()
        // The positive button exists only once the dialog is shown, so its listener is replaced
        // here. Closing saves nothing, because the checkbox has already saved each toggle.
        dialogMapSetting!!.setOnShowListener(DialogInterface.OnShowListener {
            val button = dialogMapSetting!!.getButton(AlertDialog.BUTTON_POSITIVE)
            button.setOnClickListener(
                View.OnClickListener {
                    dialogMapSetting!!.dismiss()
                })
        })
    }

    /**
     * Entries are added in list order: change password (0), alert (1), map setting (2), privacy
     * policy (3).
     */
    private fun prepareSettingData() {
        val arrLinkItems = arrayListOf<DrawerItem>()
        arrLinkItems.add(
            DrawerItem(
                requireActivity().getString(R.string.change_password),
                R.drawable.change_password
            )
        )
        arrLinkItems.add(
            DrawerItem(
                requireActivity().getString(R.string.alert),
                R.drawable.alert_setting
            )
        )
        arrLinkItems.add(
            DrawerItem(
                requireActivity().getString(R.string.map_setting),
                R.drawable.map_setting
            )
        )
        arrLinkItems.add(
            DrawerItem(
                requireActivity().getString(R.string.privacy_policy),
                R.drawable.drawer_003300
            )
        )
        adSettings!!.addAll(arrLinkItems)
        try {
            // Each dialog is inflated once here and wired to this fragment, so later clicks only
            // show it.
            dlChangePassword = AppCompatDialog(requireActivity())
            bindingChangePassword = DialogChangePasswordBinding.inflate(
                layoutInflater
            )
            dlChangePassword!!.setContentView(bindingChangePassword!!.getRoot())
            bindingChangePassword!!.chPassword.setOnCheckedChangeListener(this)
            bindingChangePassword!!.etOldPassword.onFocusChangeListener = this
            bindingChangePassword!!.btnSavePass.setOnClickListener(this)
            bindingChangePassword!!.btnCancelPass.setOnClickListener(this)
            dlAlert = AppCompatDialog(requireActivity())
            bindingNotificationSetting = DialogNotificationSettingBinding.inflate(
                layoutInflater
            )
            dlAlert!!.setContentView(bindingNotificationSetting!!.getRoot())
            bindingNotificationSetting!!.swNotification.setOnCheckedChangeListener(this)
            bindingNotificationSetting!!.swVibrate.setOnCheckedChangeListener(this)
            bindingNotificationSetting!!.swSound.setOnCheckedChangeListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Positions follow the item order built in prepareSettingData.
     */
    override fun onRecyclerViewItemClick(position: Int) {
        when (position) {
            0 -> {
                // The reused dialog keeps old input, so any non-empty field clears all three and
                // each opening starts empty.
                if (bindingChangePassword!!.etOldPassword.length() > 0 || bindingChangePassword!!.etNewPassword.length() > 0 || bindingChangePassword!!.etReTypePassword.length() > 0) {
                    bindingChangePassword!!.etOldPassword.setCursorVisible(true)
                    bindingChangePassword!!.etOldPassword.setText("")
                    bindingChangePassword!!.etNewPassword.setText("")
                    bindingChangePassword!!.etReTypePassword.setText("")
                }
                dlChangePassword!!.show()
            }

            // Without detaching, restoring swNotification to true would run onCheckedChanged,
            // which force-checks sound and vibrate and saves true for both, overwriting the saved
            // sound and vibrate values.
            1 -> {
                // Detach listeners while restoring the saved switch states
                bindingNotificationSetting!!.swSound.setOnCheckedChangeListener(null)
                bindingNotificationSetting!!.swVibrate.setOnCheckedChangeListener(null)
                bindingNotificationSetting!!.swNotification.setOnCheckedChangeListener(null)
                // The dialog is shown first and its switches are filled afterwards, while no
                // listener is attached.
                dlAlert!!.show()
                setNotificationSwitchState()
                bindingNotificationSetting!!.swSound.setOnCheckedChangeListener(this)
                bindingNotificationSetting!!.swVibrate.setOnCheckedChangeListener(this)
                bindingNotificationSetting!!.swNotification.setOnCheckedChangeListener(this)
            }

            2 -> dialogMapSetting!!.show()
            3 -> startActivity(Intent(requireActivity(), PrivacyPolicyActivity::class.java))
            4 -> //Deactivation
                dialogDeactivation()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_report, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The notification action opens AlertActivity, but the call still falls through to super,
     * whose result is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_notification) {
            startActivity(Intent(requireActivity(), AlertActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * When the master switch is on, sound and vibrate keep their saved values. When it is off,
     * both are unchecked and disabled whatever was saved, matching what onCheckedChanged does.
     */
    private fun setNotificationSwitchState() {
        bindingNotificationSetting!!.swSound.setChecked(helper.isSound)
        bindingNotificationSetting!!.swVibrate.setChecked(helper.isVibrate)
        val isSwitchState = helper.switchState
        if (isSwitchState) {
            bindingNotificationSetting!!.swNotification.setChecked(true)
        } else {
            bindingNotificationSetting!!.swSound.setEnabled(false)
            bindingNotificationSetting!!.swVibrate.setEnabled(false)
            bindingNotificationSetting!!.swSound.setChecked(false)
            bindingNotificationSetting!!.swVibrate.setChecked(false)
            bindingNotificationSetting!!.swNotification.setChecked(false)
        }
    }

    /**
     * Yes opens the settings dialog only when no internet connection is available; No just
     * dismisses.
     */
    private fun dialogDeactivation() {
        val builder = AlertDialog.Builder(
            requireActivity(),
            R.style.MyDialogStyle
        )
        builder.setCancelable(false)
        builder.setTitle(R.string.de_activation)
        builder.setMessage(R.string.are_you_want_to_connect_with_different_server)
        builder.setPositiveButton(R.string.yes) { dialogInterface, i ->
            if (!isInternetAvailable()) {
                openSettingDialog()
            }
        }.setNegativeButton(R.string.no) { dialogInterface, i -> dialogInterface.dismiss() }
        dlDeactivate = builder.create()
        dlDeactivate!!.show()
    }

    /**
     * Registered only on the two buttons of the password dialog.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_cancel_pass -> dlChangePassword!!.dismiss()
            // Checks run in order and only the first failure is toasted. Example: old "a", new
            // "b", retype "c" passes all three empty checks and stops at the mismatch toast.
            R.id.btn_save_pass -> {

                // Current Pass
                if (bindingChangePassword!!.etOldPassword.getText().toString() == "") {
                    makeToast(getString(R.string.please_enter_old_password))
                } else if (bindingChangePassword!!.etNewPassword.getText().toString() == "") {
                    makeToast(getString(R.string.please_enter_new_password))
                } else if (bindingChangePassword!!.etReTypePassword.getText().toString() == "") {
                    makeToast(getString(R.string.please_retype_new_password))
                } else if (bindingChangePassword!!.etNewPassword.getText().toString() !=
                    bindingChangePassword!!.etReTypePassword.getText().toString()
                ) {
                    makeToast(getString(R.string.retype_password_doesn_match))
                } else {
                    // Without a connection the request is never sent; the settings dialog opens
                    // instead and the typed fields are kept.
                    if (isInternetAvailable()) {
                        changePasswordTask(
                            bindingChangePassword!!.etOldPassword.getText().toString(),
                            bindingChangePassword!!.etNewPassword.getText().toString()
                        )
                    } else {
                        openSettingDialog()
                    }
                }
            }
        }
    }

    /**
     * Fires for the password visibility checkbox, the three notification switches and the traffic
     * checkbox, since this fragment is their shared listener.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        when (compoundButton.id) {
            // One checkbox toggles masking on all three password fields together.
            R.id.ch_password -> if (checked) {
                bindingChangePassword!!.etOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                bindingChangePassword!!.etNewPassword.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance()
                )
                bindingChangePassword!!.etReTypePassword.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance()
                )
            } else {
                bindingChangePassword!!.etOldPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                bindingChangePassword!!.etNewPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                bindingChangePassword!!.etReTypePassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }

            // Checking sound and vibrate here fires their own listeners when attached, so
            // helper.setSound and setVibrate are saved before the master state. Example: turning
            // the master off saves sound false, vibrate false, then the switch state false.
            R.id.sw_notification -> if (checked) {
                bindingNotificationSetting!!.swSound.setEnabled(true)
                bindingNotificationSetting!!.swVibrate.setEnabled(true)
                bindingNotificationSetting!!.swSound.setChecked(true)
                bindingNotificationSetting!!.swVibrate.setChecked(true)
                helper.notificationSwitchState(true)
            } else {
                bindingNotificationSetting!!.swSound.setEnabled(false)
                bindingNotificationSetting!!.swVibrate.setEnabled(false)
                bindingNotificationSetting!!.swSound.setChecked(false)
                bindingNotificationSetting!!.swVibrate.setChecked(false)
                helper.notificationSwitchState(false)
            }

            // Each switch saves its state as soon as it changes.
            R.id.sw_sound -> helper.setSound(checked)
            R.id.sw_vibrate -> helper.setVibrate(checked)
            R.id.chk_traffic -> helper.setTrafficLayerSetting(checked)
        }
    }

    /**
     * Attached only to etOldPassword, so the view argument is always that field.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // The trim predicate removes spaces and all control characters at both ends, so a
            // field of only whitespace counts as empty.
            if (bindingChangePassword!!.etOldPassword.getText().toString().trim({ it <= ' ' })
                    .isEmpty()
            ) {
                makeToast(getString(R.string.please_enter_old_password))
            }
        }
    }

    /**
     * The loading indicator is shown before the request is queued and hidden again in either
     * callback.
     */
    private fun changePasswordTask(oldPassword: String, newPassword: String) {
        try {
            showLoading()
            remote.changePassword(
                "changePassword",
                helper.userId,
                helper.userName,
                oldPassword,
                newPassword
            )
                .enqueue(object : Callback<ApiResult?> {
                    // Retrofit gives a null body for non-2xx responses, which falls to the generic
                    // server-error toast below.
                    override fun onResponse(
                        call: Call<ApiResult?>,
                        response: Response<ApiResult?>
                    ) {
                        // Called whether or not the fragment is still attached, unlike in
                        // onFailure.
                        hideLoading()
                        try {
                            val changePassword = response.body()
                            if (changePassword != null) {
                                val message = changePassword.result
                                // Only the exact string SUCCESS counts as success; any other
                                // result shows the server's own message.
                                if (message == "SUCCESS") {
                                    // The password dialog is closed if it is still open. User
                                    // details are then cleared before the main activity is
                                    // finished and login is started, so login begins without
                                    // stored credentials. The success toast is shown afterwards.
                                    if (dlChangePassword != null && dlChangePassword!!.isShowing) {
                                        dlChangePassword!!.dismiss()
                                    }
                                    helper.clearUserDetail()
                                    // The main activity is reached through its static instance and
                                    // finished, so the back button cannot return to the old
                                    // session.
                                    MainActivity.getInstance().finish()
                                    startActivity(
                                        Intent(
                                            requireActivity(),
                                            LoginActivity::class.java
                                        )
                                    )
                                    makeToast(getString(R.string.password_change_successfully))
                                } else {
                                    val errorMsg = changePassword.message
                                    makeToast(errorMsg)
                                }
                            } else {
                                makeToast(getString(R.string.oops_something_wrong_server))
                            }
                        } catch (e: Exception) {
                            makeToast("error")
                            e.printStackTrace()
                        }
                    }

                    // Network or conversion failures land here; the isAdded check skips the toast
                    // and loading change once the fragment has been detached.
                    override fun onFailure(call: Call<ApiResult?>, t: Throwable) {
                        if (isAdded) {
                            hideLoading()
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
