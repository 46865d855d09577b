/*
 * Gates entry to the app: each resume first asks Play for an in-app update and forces an immediate
 * update when one is allowed, otherwise it runs init. init either skips straight to LoginActivity
 * for an activated install or asks the server for connection status. A typed activation key goes
 * from onClick through callActivationUrlTask into getToConnectStatus. A successful reply stores
 * the server URL and details through helper and clears the shared Retrofit instance before opening
 * login. Exception replies walk BuildConfig.SERVER_URL_ARRAY one entry per retry, tracked by
 * counterServerUrls, and the unreachable dialog appears once the list is exhausted.
 */
package welratec.flion.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.InputFilter
import android.util.Log
import android.view.View
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.NonNull
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.flion.BuildConfig
import welratec.flion.R
import welratec.flion.databinding.ActivationPageBinding
import welratec.flion.extra.Utility
import welratec.flion.remote.ApiResult
import welratec.flion.remote.MyRetrofit
import welratec.flion.widget.BaseActivity

class ActivationActivity : BaseActivity<ActivationPageBinding>(ActivationPageBinding::inflate),
    View.OnClickListener {
    /**
     * Index of the next fallback URL in BuildConfig.SERVER_URL_ARRAY; it only grows across retries
     * and is reset to 0 once the list is used up.
     */
    private var counterServerUrls: Int = 0
    /**
     * Trimmed text of the key field, captured on every button click and later sent by
     * callActivationUrlTask.
     */
    private var sActivationKey: String? = null
    /**
     * A new manager is created on every checkForUpdate call that finds internet.
     */
    private var updateManager: AppUpdateManager? = null

    // Cuts the input back when a forbidden character is typed
    var filter: InputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        val s = charArrayOf('\'', '"', '%', '&', '<', '>', '"', '\\', '₹')
        // Only the newly inserted range is checked; returning null keeps the input as typed, so
        // typing "a<b" is stored as "ab".
        for (i in start until end) {
            if (String(s).contains(source[i].toString())) {
                // When the inserted text has a forbidden character, it is replaced by the
                // inserted text with every forbidden character removed.
                return@InputFilter source.subSequence(start, end).filterNot { String(s).contains(it.toString()) }
            }
        }
        return@InputFilter null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Published so callActivationUrlTask can hand this activity to Utility.hideKeyboard.
        instance = this
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the settings screen or from the update flow
        // repeats the whole check.
        checkForUpdate()
    }

    fun checkForUpdate() {
        if (isInternetAvailable()) {
            updateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfoTask: Task<AppUpdateInfo> = updateManager!!.appUpdateInfo
            // A failed info request also falls through to init, so a Play lookup error does not
            // block activation.
            appUpdateInfoTask.addOnSuccessListener { result: AppUpdateInfo ->
                if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If an immediate update is not allowed, init() runs instead.
                    if (result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            updateManager!!.startUpdateFlowForResult(
                                result, AppUpdateType.IMMEDIATE, this, REQUEST_CODE_UPDATE_APP
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    } else {
                        init()
                    }
                } else {
                    init()
                }
            }.addOnFailureListener { e ->
                init()
            }
        } else {
            showRetryDialog()
        }
    }

    private fun init() {
        binding.edActivationKey.let {
            // The filter is set here rather than in onCreate, so it applies only after the update
            // check has finished.
            it.filters = arrayOf(filter)
        }
        binding.btnActive.setOnClickListener(this)
        if (isInternetAvailable()) {
            // An already activated install never shows the key form and goes straight to login.
            if (helper!!.isActivated()) {
                finish()
                openNewActivity(LoginActivity::class.java)
            } else {
                if ("examplegpstracker".equals("startup", ignoreCase = true) || "examplegpstracker".equals(
                        "othertracktech", ignoreCase = true
                    )
                    || "examplegpstracker".equals("vts140", ignoreCase = true)
                ) {
                    // Both branches send the same fixed key, whatever the literal comparisons
                    // give.
                    getToConnectStatus("ExampleGPSTracker")
                } else {
                    getToConnectStatus("ExampleGPSTracker")
                }
            }
        } else {
            makeToast(getString(R.string.please_turn_on_internet))
            finish()
        }
    }

    private fun showRetryDialog() {
        val networkDialog: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.MyDialogStyle)
        networkDialog.setTitle(getString(R.string.network_connection))
            .setMessage(getString(R.string.internet_connection_not_available)).setCancelable(false)
            .setPositiveButton(getString(R.string.settings)) { dialog, which ->
                startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }.setNegativeButton(getString(R.string.re_try)) { dialog, which ->
                showLoading()
                // Handler() with no argument posts to the current thread's looper, so the repeat
                // check runs on the UI thread after a 2000 ms delay.
                Handler().postDelayed({
                    showLoading()
                    checkForUpdate()
                }, 2000)
            }
        networkDialog.create().show()
    }

    fun callActivationUrlTask() {
        try {
            // Wrapped in runOnUiThread because it touches views, shows the loading state and
            // starts the request.
            this@ActivationActivity.runOnUiThread(Runnable {
                Utility.hideKeyboard(
                    instance, binding.edActivationKey
                )
                if (isInternetAvailable()) {
                    showLoading()
                    getToConnectStatus(sActivationKey)
                } else {
                    openSettingDialog()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getToConnectStatus(activationKey: String?) {
        try {
            showLoading()
            // A null key or remote throws here and lands in the catch below. onErrorReturn turns
            // any stream error into ApiResult.getErrorApi(), so failures arrive in onNext and
            // onError is left empty.
            remote!!.getToConnectStatus("getToConnectStatus", activationKey!!)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { e -> ApiResult.getErrorApi() }
                .subscribe(object : Observer<ApiResult> {
                    override fun onSubscribe(@NonNull d: Disposable) {}
                    override fun onNext(@NonNull response: ApiResult) {
                        Log.d(TAG, "" + response.toString())
                        hideLoading()
                        if (response.isSuccess) {
                            // Only the first data element is used. SERVERNAME, IPADDRESS and
                            // SERVERURL are read without a presence check, while SENDERID is
                            // optional and keeps the default when absent.
                            val `object` = response.data[0]
                            val serverName = `object`["SERVERNAME"].asString
                            val ipAddress = `object`["IPADDRESS"].asString
                            var senderId = "YOUR_FCM_SENDER_ID"
                            if (`object`.has("SENDERID")) {
                                senderId = `object`["SENDERID"].asString
                            }
                            // Clearing the cached Retrofit makes the next call rebuild it against
                            // the new BASE_URL.
                            MyRetrofit.retrofit = null
                            MyRetrofit.BASE_URL = `object`["SERVERURL"].asString
                            helper!!.setBaseUrl(`object`["SERVERURL"].asString)
                            helper!!.addServerDetail(
                                activationKey.trim { it <= ' ' }, serverName, ipAddress, senderId
                            )
                            openNewActivity(LoginActivity::class.java)
                            finish()
                        } else {
                            MyRetrofit.retrofit = null
                            // Only exception results trigger the fallback walk; other failures are
                            // reported as an invalid server name.
                            if (response.isException()) {
                                Log.d(TAG, "onNext: " + counterServerUrls)
                                // Fall back to the next configured server before giving up
                                if (counterServerUrls < BuildConfig.SERVER_URL_ARRAY.size) {
                                    helper!!.setBaseUrl(
                                        BuildConfig.SERVER_URL_ARRAY.get(
                                            counterServerUrls
                                        )
                                    )
                                    // The counter is raised before the retry, so the retry's own
                                    // onNext sees the next index.
                                    counterServerUrls++
                                    getToConnectStatus(activationKey)
                                    Log.d(TAG, "onNext: " + counterServerUrls)
                                } else {
                                    hideLoading()
                                    counterServerUrls = 0
                                    // Restores a fixed base URL so the next attempt starts from
                                    // the default server.
                                    helper!!.setBaseUrl("https://server.example/")

                                    showServerUnreachableDialog()
                                    makeToast(getString(R.string.oops_something_wrong_server))
                                }
                            } else {
                                hideLoading()
                                makeToast(getString(R.string.invalid_server_name))
                            }
                        }
                    }

                    override fun onError(@NonNull e: Throwable) {
                    }

                    override fun onComplete() {}
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        // Trimming first means a key of only spaces counts as empty below.
        sActivationKey = binding.edActivationKey.text.toString().trim { it <= ' ' }
        if (isInternetAvailable()) {
            if (sActivationKey == "") {
                makeToast(getString(R.string.please_enter_activation_key))
            } else {
                callActivationUrlTask()
            }
        } else {
            openSettingDialog()
        }
    }


    private fun showServerUnreachableDialog() {
        try {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.server_unreachable))
                .setMessage(getString(R.string.server_is_out_of_reach_please_try_again_later))
                .setPositiveButton(getString(R.string.re_try)) { dialog, which ->
                    if (isInternetAvailable()) {
                        // The retry sends the fixed key, not the typed one, and starts a full
                        // fallback pass because the counter was reset to 0.
                        getToConnectStatus("ExampleGPSTracker")
                    } else {
                        // Without internet the retry closes the screen instead of sending again.
                        this.finish()
                        makeToast(getString(R.string.internet_connection_not_available))
                    }
                    dialog.dismiss()
                }.setNegativeButton(getString(R.string.close)) { dialog, which ->
                    dialog.dismiss()
                    this.finish()
                }
            val alertDialog = builder.create()
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from the update flow closes this screen; only an in-app update failure also
        // shows a toast.
        if (requestCode == REQUEST_CODE_UPDATE_APP) {
            if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                makeToast(getString(R.string.oops_something_wrong_server_internet))
            }
            finish()
        }
    }

    companion object {
        /**
         * Holds the activity most recently created, set in onCreate.
         */
        var instance: ActivationActivity? = null
        private const val TAG = "Activation"
        private const val REQUEST_PERMISSION = 1
        /**
         * Passed to startUpdateFlowForResult and matched in onActivityResult to recognise the
         * update flow's result.
         */
        private const val REQUEST_CODE_UPDATE_APP = 1001
    }
}
