/*
 * Shows the immobilize and security state of one vehicle, taken from the intent, and lets the user
 * change either one or view its history. onCreate sets up the views and subscribes to the timer
 * view model. Each value it publishes starts getStatusCommand, unless a poll is still in flight. A
 * poll stores the two sections in stImmo and stSec, and updateUI renders them. The command buttons
 * send the value that stImmo or stSec reports through sendNewCommandStatus, so a command can only
 * go out after a poll has filled that section. The history icons load rows into a bottom sheet.
 */
package welratec.flion.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.adapter.HistoryAdapter
import welratec.flion.base.BaseParameter
import welratec.flion.databinding.ActivationImmobilizeBinding
import welratec.flion.extra.Utility
import welratec.flion.models.HistoryBean
import welratec.flion.models.StatusCommandBean
import welratec.flion.models.VehicleListItem
import welratec.flion.remote.ApiResponse
import welratec.flion.viewmodel.TimerViewModel
import welratec.flion.widget.BaseActivity

/**
 * The activity is its own click listener for the two command buttons, the two history icons and
 * the sheet's close icon, and onClick routes them by view id.
 */
class ImmobilizeActivity :
    BaseActivity<ActivationImmobilizeBinding>(ActivationImmobilizeBinding::inflate),
    View.OnClickListener {

    /**
     * Read from the intent's vehicle item and sent as imei_no with every command.
     */
    private var sImeiNo = ""
    /**
     * Sent with all three remote calls, and stays 0 until onCreate reads the intent.
     */
    private var vehicleId: Int = 0
    private var bsHistory: BottomSheetBehavior<*>? = null
    private var adHistory: HistoryAdapter? = null
    private var mTimerViewModel: TimerViewModel? = null
    /**
     * Time of the last swipe that actually started a poll. It starts at 0, so the first swipe
     * always passes the 30 second check.
     */
    private var lastTimeApiSwipe: Long = 0
    /**
     * The loading spinner is shown for a poll only while this is true. It is cleared by the first
     * response and set again when the server reports failure or the call errors, so the next poll
     * shows the spinner again.
     */
    private var bFirstCall = true
    /**
     * Keeps timer ticks from stacking requests. It is cleared when a tick starts a poll and set
     * again when that poll succeeds or fails. If the device is offline it stays true, so the next
     * tick tries again.
     */
    private var isRepeatApiCall = true

    /**
     * Latest immobilize status from a poll. It is null until a poll returns one, and while it is
     * null applyLockUnlockCommand sends nothing.
     */
    private var stImmo: StatusCommandBean.Status? = null

    /**
     * Latest security status from a poll, with the same null rule as stImmo.
     */
    private var stSec: StatusCommandBean.Status? = null

    private lateinit var mContext: Context

    companion object {
        private val gson: Gson? = null
        private const val TAG = "IMB"


        /**
         * Section codes. They pick the section in updateUI and onClick, and they are sent to the
         * server as type or forWhat.
         */
        private const val S = "S"
        private const val I = "I"

        /**
         * Status values that updateUI compares, ignoring case, to decide which views are visible.
         */
        private const val INACTIVE = "inactive"
        private const val OK = "ok"
        private const val SUCCESS = "success"
        private const val FAIL = "fail"
        private const val SEND = "send"
        private const val DESS = "--"


        /**
         * Period in milliseconds passed to startTimer, here 10 000.
         */
        private const val REFRESH_INTERVAL: Long = 10 * 1000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mContext = this

        bindToolBar()
        displayHomeButton()

        // mTimerViewModel is assigned only inside this block, and the observer setup below
        // dereferences it with !!. A missing vehicleItem extra throws at the !! on the next line.
        intent?.let {
            val vehicleItem = intent.getSerializableExtra("vehicleItem") as VehicleListItem?
            sImeiNo = vehicleItem!!.imeino
            vehicleId = vehicleItem.vehicleId
            val sVehicleLabel = vehicleItem.vehicleNumber

            val isActiveImb = intent.getBooleanExtra("isImmobilize", false)
            val isActiveSecurity = intent.getBooleanExtra("isSecurity", false)

            setToolbarTitle(sVehicleLabel)

            // Hiding a panel does not stop polling; updateUI still fills both sections.
            binding.panelIMB.visibility = if (isActiveImb) View.VISIBLE else View.GONE

            binding.panelSEC.visibility = if (isActiveSecurity) View.VISIBLE else View.GONE


            mTimerViewModel = ViewModelProvider(this).get(TimerViewModel::class.java)

        }
        bsHistory = BottomSheetBehavior.from(binding.panelHistory.root)

        adHistory = HistoryAdapter(this)
        binding.panelHistory.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.panelHistory.rvHistory.adapter = adHistory

        // The refresh indicator is cleared at once, and the poll runs without it. For example, a
        // swipe 20 s after the last one that fired gives 20 000, which is not above 30 000, so it
        // is silently ignored.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            // Manual refresh is allowed at most once every 30 seconds
            if (System.currentTimeMillis() - lastTimeApiSwipe > (30 * 1000)) {
                lastTimeApiSwipe = System.currentTimeMillis()
                getStatusCommand()
            }
        }

        // The emitted elapsed time is not used; only the fact that a tick arrived matters, and the
        // isRepeatApiCall gate allows one poll at a time.
        mTimerViewModel!!.mElapsedTime.observe(this, Observer<Long?> {
            if (isRepeatApiCall) {
                if (isInternetAvailable()) {
                    getStatusCommand()
                    isRepeatApiCall = false
                }

            }
        })
        mTimerViewModel!!.startTimer(0, REFRESH_INTERVAL)

        binding.imgImbHistory.setOnClickListener(this)
        binding.imgSecHistory.setOnClickListener(this)
        binding.panelHistory.imgCloseHistory.setOnClickListener(this)

        binding.btnImb.setOnClickListener(this)
        binding.btnSec.setOnClickListener(this)
    }


    @SuppressLint("CheckResult")
    private fun getHistoryData(forWhat: String) {

        if (isInternetAvailable()) {

            showLoading()

            remote.getImmobilizeAndSecurityHistory(
                "getImmobilizeAndSecurityHistory",
                helper.userId,
                vehicleId,
                forWhat
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<ArrayList<HistoryBean>>> {
                    override fun onSuccess(response: ApiResponse<ArrayList<HistoryBean>>) {
                        hideLoading()
                        if (response.isSuccess) {
                            adHistory?.addAll(response.data!!)

                            // The empty-state text is chosen from the adapter's item count after
                            // the add. INVISIBLE keeps the space it takes in the layout.
                            if (adHistory != null && adHistory!!.itemCount == 0) {
                                binding.panelHistory.tvNoData.visibility = View.VISIBLE
                            } else {
                                binding.panelHistory.tvNoData.visibility = View.INVISIBLE
                            }

                            // The sheet opens only after a successful response, and the list is
                            // scrolled back to its first row.
                            bsHistory?.state = BottomSheetBehavior.STATE_EXPANDED

                            binding.panelHistory.rvHistory.smoothScrollToPosition(0)
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    }

                    override fun onError(e: Throwable) {
                        makeToast(getString(R.string.oops_something_wrong_server))
                        hideLoading()
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Each subscription is handed to the base activity through
                        // addToDisposable.
                        addToDisposable(d)
                    }
                })

        } else {
            openSettingDialog()
        }
    }

    @SuppressLint("CheckResult")
    private fun applyLockUnlockCommand(from: String) {
        // Does nothing but show a toast until a status poll has filled the section asked for.
        if ((if (from.equals(I, true)) stImmo else stSec) != null) {
            showLoading()

            // This is the same value updateUI puts on the button label, so the label names exactly
            // what gets sent.
            val sStatus = if (from.equals(I, true))
                stImmo!!.sendNewCommandStatus()
            else
                stSec!!.sendNewCommandStatus()

            // The request body is built from six key/value pairs by BaseParameter.getJsonProperty.
            remote.applyImmobilizeCommand(
                BaseParameter.getJsonProperty(
                    Pair("user_id", helper.userId),
                    Pair("vehicle_id", vehicleId),
                    Pair("project_id", helper.projectId),
                    Pair("imei_no", sImeiNo),
                    Pair("type", from),
                    Pair("status", sStatus)
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<ApiResponse<JsonObject>> {
                    override fun onSubscribe(d: Disposable) {
                        addToDisposable(d)
                    }

                    override fun onNext(response: ApiResponse<JsonObject>) {
                        hideLoading()
                        Log.e(TAG, "" + response.toString())
                        // After an accepted command the button is disabled to block repeat sends.
                        // It becomes enabled again only when a later poll's isSwitchEnable turns
                        // it on in updateUI.
                        if (response.isSuccess) {
                            if (from == I) {
                                binding.btnImb.isEnabled = false
                            } else {
                                binding.btnSec.isEnabled = false
                            }
                        } else {
                            makeToast(response.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        makeToast(getString(R.string.try_again))
                        Log.e(TAG, "Error : ${e.message}")
                    }

                    override fun onComplete() {

                    }
                })

        } else {
            makeToast(getString(R.string.try_again))
        }
    }

    /**
     * The command buttons check connectivity here, while the history icons leave that check to
     * getHistoryData.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_imb -> {
                if (isInternetAvailable()) {
                    applyLockUnlockCommand(I)
                } else {
                    openSettingDialog()
                }
            }

            R.id.btn_sec -> {
                if (isInternetAvailable()) {
                    applyLockUnlockCommand(S)
                } else {
                    openSettingDialog()
                }
            }

            R.id.img_imb_history -> {
                getHistoryData(I)
            }
            R.id.img_sec_history -> {
                getHistoryData(S)
            }

            // The close icon collapses the history sheet without clearing its rows.
            R.id.img_close_history -> {
                bsHistory!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("CheckResult")
    private fun getStatusCommand() {
        // The spinner appears only for the first poll, or the first one after a failure, and only
        // when online.
        if (bFirstCall && isInternetAvailable()) showLoading()

        // When offline it returns without a request or a toast, and isRepeatApiCall is left
        // unchanged.
        if (isInternetAvailable()) {

            remote.getStatusCommand("getCommandStatus", helper.userId, vehicleId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<StatusCommandBean>> {
                    override fun onSuccess(response: ApiResponse<StatusCommandBean>) {
                        // The flags are reset before the data is checked, so even the No Data path
                        // below lets the next tick poll again.
                        bFirstCall = false
                        isRepeatApiCall = true
                        hideLoading()

                        if (response.isSuccess) {
                            // If both sections are missing, the previous stImmo and stSec are
                            // kept. If only one is missing, that field becomes null, updateUI
                            // skips it so its old text stays, and its command button will send
                            // nothing.
                            if (response.data == null || (response.data!!.statusImmobilize == null && response.data!!.statusSecurity == null)) {
                                makeLongToast("No Data")
                                return
                            }

                            stImmo = response.data!!.statusImmobilize
                            stSec = response.data!!.statusSecurity

                            updateUI(I)
                            updateUI(S)

                        } else {
                            // A failure reported by the server brings the spinner back for the
                            // next poll.
                            bFirstCall = true
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    }

                    override fun onError(e: Throwable) {
                        bFirstCall = true
                        isRepeatApiCall = true
                        hideLoading()
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }

                    override fun onSubscribe(d: Disposable) {
                        addToDisposable(d)
                    }
                })
        }
    }


    @SuppressLint("SetTextI18n")
    private fun updateUI(forWhat: String) {
        if (forWhat == I) {
            if (stImmo != null) {
                binding.apply {
                    tvImbMsg.text = "${getString(R.string.status)} - ${stImmo!!.message}"
                    tvImmobilize.text = getString(R.string.immobilize) + " " + Utility.getOnOffFromLanguage(mContext,stImmo!!.currentStatus)
                    tvImbLastSendCommand.text =
                        "${getString(R.string.command_sent)} - ${getString(R.string.immobilize)} ${Utility.getOnOffFromLanguage(mContext,stImmo!!.lastAction)}"
                       btnImb.text = "${getString(R.string.turn)} ${Utility.getOnOffFromLanguage(mContext,stImmo!!.sendNewCommandStatus())} ${getString(
                            R.string.immobilize)}"
                    // isSwitchEnable from the poll overrides any disabling done after a command
                    // was sent.
                    btnImb.isEnabled = stImmo!!.isSwitchEnable

                    val sStatus = stImmo!!.status
                    // For inactive, the message moves to its own view and the last-activity panel
                    // is hidden. No branch of the chain below matches, so the button keeps its
                    // previous visibility.
                    if (sStatus.equals(INACTIVE, true)) {
                        tvImbInactive.visibility = View.VISIBLE
                        tvImbInactive.text = stImmo!!.message
                        tvImbMsg.visibility = View.GONE
                        panelImbLastActivity.visibility = View.GONE

                    } else {

                        tvImbMsg.visibility = View.VISIBLE
                        tvImbInactive.visibility = View.GONE
                    }

                    // Example: status OK shows the last-activity panel and the message and hides
                    // the button with GONE. Success, fail and send show all three.
                    if (sStatus.equals(OK, true)) {
                        panelImbLastActivity.visibility = View.VISIBLE
                        tvImbMsg.visibility = View.VISIBLE
                        btnImb.visibility = View.GONE
                    } else if (sStatus.equals(SUCCESS, true)) {
                        panelImbLastActivity.visibility = View.VISIBLE
                        tvImbMsg.visibility = View.VISIBLE
                        btnImb.visibility = View.VISIBLE
                    } else if (sStatus.equals(FAIL, true)) {

                        panelImbLastActivity.visibility = View.VISIBLE
                        tvImbMsg.visibility = View.VISIBLE
                        btnImb.visibility = View.VISIBLE
                    } else if (sStatus.equals(SEND, true)) {
                        panelImbLastActivity.visibility = View.VISIBLE
                        tvImbMsg.visibility = View.VISIBLE

                        btnImb.visibility = View.VISIBLE
                    } else if (sStatus.equals(DESS, true)) {
                        panelImbLastActivity.visibility = View.GONE
                        tvImbMsg.visibility = View.GONE
                        btnImb.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // The security section follows the same steps as the immobilize section above.
            if (stSec != null) {
                binding.apply {
                    tvSecMsg.text = "${getString(R.string.status)} - ${stSec!!.message}"
                    tvSecurity.text = getString(R.string.security) + " " + Utility.getOnOffFromLanguage(mContext,stSec!!.currentStatus)
                    tvSecLastSendCommand.text =
                        "${getString(R.string.command_sent)} - ${getString(R.string.security)} ${Utility.getOnOffFromLanguage(mContext,stSec!!.lastAction)}"
                       btnSec.text = "${getString(R.string.turn)} ${Utility.getOnOffFromLanguage(mContext,stSec!!.sendNewCommandStatus())} ${getString(
                            R.string.security)}"
                    btnSec.isEnabled = stSec!!.isSwitchEnable

                    val sStatus = stSec!!.status

                    if (sStatus.equals(INACTIVE, true)) {
                        tvSecInactive.visibility = View.VISIBLE
                        tvSecInactive.text = stSec!!.message
                        tvSecMsg.visibility = View.GONE
                        panelSecLastActivity.visibility = View.GONE
                    } else {
                        tvSecMsg.visibility = View.VISIBLE
                        tvSecInactive.visibility = View.GONE
                    }

                    if (sStatus.equals(OK, true)) {
                        panelSecLastActivity.visibility = View.VISIBLE
                        tvSecMsg.visibility = View.VISIBLE
                        // Unlike the immobilize section, the button is made INVISIBLE here, so it
                        // keeps its space in the layout.
                        btnSec.visibility = View.INVISIBLE
                    } else if (sStatus.equals(SUCCESS, true)) {
                        panelSecLastActivity.visibility = View.VISIBLE
                        tvSecMsg.visibility = View.VISIBLE
                        btnSec.visibility = View.VISIBLE
                    } else if (sStatus.equals(FAIL, true)) {
                        panelSecLastActivity.visibility = View.VISIBLE
                        tvSecMsg.visibility = View.VISIBLE
                        btnSec.visibility = View.VISIBLE
                    } else if (sStatus.equals(SEND, true)) {
                        panelSecLastActivity.visibility = View.VISIBLE
                        tvSecMsg.visibility = View.VISIBLE
                        btnSec.visibility = View.VISIBLE
                    } else if (sStatus.equals(DESS, true)) {
                        panelSecLastActivity.visibility = View.GONE
                        tvSecMsg.visibility = View.GONE
                        btnSec.visibility = View.VISIBLE
                    }
                }
            }


        }


    }

    override fun onBackPressed() {
        // While the history sheet is expanded, back collapses it instead of leaving the screen.
        if (bsHistory!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            bsHistory!!.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            super.onBackPressed()
        }
    }

}
