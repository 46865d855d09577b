/*
 * Lets the user get a shareable tracking link for one vehicle's current position and then hand a
 * text message containing it to another app. The launch intent supplies the vehicle, its
 * coordinates and whether SMS and email delivery are configured. The send menu item validates the
 * contact fields and calls getShareLocation on the remote service with the chosen validity key. A
 * successful response sets shareLink and builds shareMsg through showMessage and shareLocation.
 * The share button works only after that, so the send menu item must be used before sharing.
 */
package welratec.flion.ui.fragments.tracking

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.google.gson.JsonObject

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import welratec.flion.R
import welratec.flion.databinding.ActivityShareLocationBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.Utility
import welratec.flion.extra.VTSApplication
import welratec.flion.interfaces.DialogSelectionIntegration
import welratec.flion.models.SpinnerItem
import welratec.flion.remote.ApiResponse
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.SingleSelectionDialog

class ShareLocationActivity :
    BaseActivity<ActivityShareLocationBinding>(ActivityShareLocationBinding::inflate) {
    /**
     * Coordinates come from the "lat" and "long" extras and default to 0.0 when they are missing;
     * they are only used joined into shareLocation when a request is sent.
     */
    private var toolTipLAT = 0.0
    private var toolTipLONG = 0.0
    private var menuSend: MenuItem? = null
    /**
     * Key from validity_list_key sent as the validity of the link; it starts as the first key and
     * is replaced by whatever the selection dialog reports.
     */
    private var mValidityId: String? = null
    private var validity: SingleSelectionDialog? = null
    private var isSmsConfiguration = false
    private var isEmailConfiguration = false
    private var sImeiNo: String? = null
    /**
     * The contact fields are read from their inputs, trimmed, each time the send menu item is
     * chosen, not while typing.
     */
    private var shareEmailBody = ""
    private var shareEmail: String? = null
    private var shareMobileNumber: String? = null
    private var vehicleId = 0
    private var vehicleType: String? = null
    private var shareLocation: String? = null
    private var location: String? = null
    private var vehicleNumber = ""
    /**
     * Filled only from a successful response, with a leading space; it stays empty otherwise,
     * which blocks the share button.
     */
    private var shareLink = ""
    /**
     * Built by shareLocation(); an empty value means there is nothing to share.
     */
    private var shareMsg = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity with the application instance before the screen is set up.
        VTSApplication.instance.setActivitys(this)
        init()
    }

    /**
     * Reads the launch extras, shows the email group and mobile field only for the configured
     * channels, and prepares the validity dialog; the "vehicleNumber" extra must be present
     * because it is read with a non-null assertion.
     */
    private fun init() {
        bindToolBar()
        displayHomeButton()
        if (intent != null) {
            isSmsConfiguration = intent.getBooleanExtra("isSMS", false)
            isEmailConfiguration = intent.getBooleanExtra("isEmail", false)
            sImeiNo = intent.getStringExtra(Constants.IMEI_NO)
            toolTipLAT = intent.getDoubleExtra("lat", 0.0)
            toolTipLONG = intent.getDoubleExtra("long", 0.0)
            vehicleId = intent.getIntExtra("vehicleId", 0)
            vehicleType = intent.getStringExtra("vehicletype")
            location = intent.getStringExtra("location")
            vehicleNumber = intent.getStringExtra("vehicleNumber")!!
            binding.groupEmail.visibility = if (isEmailConfiguration) View.VISIBLE else View.GONE
            binding.rdEtMobileNumber.visibility =
                if (isSmsConfiguration) View.VISIBLE else View.GONE
            setToolbarTitle(getString(R.string.share_loaction))
            validity = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)
            // Titles and keys are paired by index, so the key array must be at least as long as
            // the title array; for example, title 0 pairs with key 0, which is also the
            // preselected entry.
            val mValidityTitleArray: Array<String> = resources.getStringArray(R.array.validity_list)
            val mValidityKeyArray: Array<String> = resources.getStringArray(R.array.validity_list_key)
            val mValidity = ArrayList<SpinnerItem>()
            for (i in mValidityTitleArray.indices) {
                mValidity.add(SpinnerItem(mValidityKeyArray[i], mValidityTitleArray[i]))
            }
            validity?.setTitle(getString(R.string.validity))
            mValidityId = mValidityKeyArray[0]
            binding.rdTvValidity.valueTextView?.text = mValidity[0].spinnerText
            validity?.addData(mValidity, mValidityId!!)
        }
        // Tapping the validity field opens the selection dialog; its result arrives in
        // onApplyClick below.
        binding.rdTvValidity.setOnValueTextViewClick {
            validity?.show()
        }
        binding.btnShareLocation.setOnClickListener { view: View -> onViewClicked(view) }

        validity?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                // Re-selecting the validity already shown keeps the send menu enabled. Picking a
                // different one re-enables it and records its key for the next request.
                if (binding.rdTvValidity.valueTextView?.text.toString() == checkName) {
                    menuSend?.isEnabled = true
                } else {
                    menuSend?.isEnabled = true
                    binding.rdTvValidity.valueTextView?.text = checkName
                    mValidityId = checkId
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_send, menu)
        // Kept so the validity dialog can enable the send item later; it stays null until the menu
        // is created.
        menuSend = menu.findItem(R.id.menu_send)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_send -> {
                shareEmail = binding.rdEtEmail.valueEditText?.text.toString().trim()
                shareEmailBody = binding.rdEtEmailBody.valueEditText?.text.toString().trim()
                shareMobileNumber = binding.rdEtMobileNumber.valueEditText?.text.toString().trim()
                // The mobile number is checked only when SMS is configured; an invalid number
                // shows a toast and stops before any request.
                if (isSmsConfiguration && !Utility.isValidNumber(shareMobileNumber)) {
                    makeToast(getString(R.string.mobile_number_must_be_between_10_to_15))
                    return true
                }

                // Joins the coordinates with a comma, for example lat 12.5 and long 77.25 give
                // "12.5,77.25".
                shareLocation = toolTipLAT.toString() + "," + toolTipLONG
                // An email address is validated only when email is configured and something was
                // typed, so an empty address is sent as is.
                if (isEmailConfiguration && shareEmail?.length ?: 0 > 0) {
                    if (!Utility.isValidEmail(shareEmail)) {
                        makeToast(getString(R.string.enter_valid_email))
                        return true
                    } else {
                        Utility.hideKeyboard(this, binding.rdEtMobileNumber)
                    }
                }
                // The share group is shown right after the request is started, whether or not the
                // request later succeeds.
                sendShareLocationData();
                binding.groupShare.visibility = View.VISIBLE
            }
        }
        // The home item finishes the activity, and both branches still fall through to the
        // superclass result.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds shareMsg from the vehicle number, the current time formatted as dd-MM-yyyy HH:mm in
     * the default locale, the location text and shareLink, then shows it on screen.
     */
    private fun shareLocation() {
        // A location that is empty or "--" (ignoring surrounding spaces and case) counts as
        // unavailable. In that case shareMsg is cleared.
        if (location != "" && !location!!.trim { it <= ' ' }.equals("--", ignoreCase = true)
        ) {
            // The message has four lines: vehicle number, date, location, and "Track your vehicle
            // :" followed by the link, whose own leading space gives two spaces after the colon.
            shareMsg =
                getString(R.string.vehicle_number) + " : " + vehicleNumber + "\n" + getString(R.string.date) + " : " + SimpleDateFormat(
                    "dd-MM-yyyy HH:mm",
                    Locale.getDefault()
                ).format(
                    Date()
                ) + "\n" + getString(R.string.location) + " : " + location + "\nTrack your vehicle : " + shareLink

            binding.tvShareLink.text = shareMsg
        } else {
            shareMsg = ""
            makeToast(getString(R.string.location_not_available))
            binding.tvShareLink.text = getString(R.string.location_not_available)
        }
    }

    private fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btnShareLocation -> {
                // shareLink stays empty until a successful response carries "share_link", so
                // sharing is blocked until then, and also while no share message was built.
                if (shareLink.equals("", ignoreCase = true) || shareMsg.isEmpty()) {
                    makeToast(getString(R.string.location_not_available))
                    return;
                }
                // A plain-text ACTION_SEND goes through a chooser, so the user picks the receiving
                // app each time.
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg)

                // Try to invoke the intent.
                try {
                    startActivity(Intent.createChooser(sendIntent, "Select an action"))
                } catch (e: ActivityNotFoundException) {
                    // When no app can take the text, only a log entry is written and the user sees
                    // nothing.
                    Log.e("error", "try again")
                }
            }
        }
    }

    /**
     * Without a connection no request is made and the settings dialog opens instead. Every
     * asserted field must already be set, which the send menu handler does just before calling
     * this.
     */
    private fun sendShareLocationData() {
        if (isInternetAvailable()) {
            showLoading();
            remote.getShareLocation(
                "getShareLocation",
                helper.userId,
                sImeiNo!!,
                shareLocation!!,
                mValidityId!!,
                vehicleId.toString(),
                shareMobileNumber!!,
                shareEmail!!,
                shareEmailBody,
                vehicleType!!
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<JsonObject>> {
                    override fun onSubscribe(d: Disposable) {}
                    // The loading indicator is hidden first, so it goes away even when parsing
                    // fails.
                    override fun onNext(response: ApiResponse<JsonObject>) {
                        hideLoading();
                        try {
                            if (response.isSuccess) {
                                response.data?.let {
                                    // "SMS" and "EMAIL" must both be present; a missing one throws
                                    // inside the try, which shows the "error" toast, leaves
                                    // shareLink unchanged and skips showMessage.
                                    val sms = it["SMS"].asString
                                    val email = it["EMAIL"].asString
                                    shareLink =
                                        if (it.has("share_link")) " " + it["share_link"].asString else ""
                                    showMessage(sms, email)
                                }
                            } else {
                                makeToast(getString(R.string.try_again))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            makeToast("error")
                        }
                    }

                    // A transport or server failure hides the loading indicator and shows a
                    // generic toast, leaving shareLink and shareMsg as they were.
                    override fun onError(e: Throwable) {
                        hideLoading();
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }

                    override fun onComplete() {}
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Builds the share message first, then reports delivery per configured channel; a value of
     * "--" means that channel gave no result. With both configured, sms "--" and email "sent" show
     * only the email toast, and two "--" values show no toast at all.
     */
    private fun showMessage(sms: String, email: String) {
        shareLocation();
        if (isSmsConfiguration && isEmailConfiguration) {
            if (!sms.equals("--", ignoreCase = true) && !email.equals(
                    "--",
                    ignoreCase = true
                )
            ) {
                makeLongToast(getString(R.string.email) + " : " + email + "\n" + getString(R.string.sms) + " : " + sms)
            } else if (!email.equals("--", ignoreCase = true)) {
                makeLongToast(getString(R.string.email) + " : " + email)
            } else if (!sms.equals("--", ignoreCase = true)) {
                makeLongToast(getString(R.string.sms) + " : " + sms)
            }
        } else if (isSmsConfiguration) {
            // With a single configured channel, its value is shown even when it is "--".
            makeLongToast(getString(R.string.sms) + " : " + sms)
        } else if (isEmailConfiguration) {
            makeLongToast(getString(R.string.email) + " : " + email)
        }
    }
}
