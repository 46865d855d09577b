package welratec.flion.ui.fragments.tracking

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import welratec.flion.databinding.LayPopUpWindowBinding
import welratec.flion.models.LiveTrackingModel
import welratec.flion.models.TooltipItem
import welratec.flion.widget.BaseActivity

/**
 * The floating window that keeps following one vehicle over other apps: it polls the vehicle's tooltip
 * every 5 s, shows its number and speed, opens the vehicle's tracking screen on a tap and closes on ivClose.
 */
class PopUpWindow(private val activity: BaseActivity<*>) {
    interface ClickIntegration {
        fun onCloseClick(tooltipItem: TooltipItem?)
    }

    /** "0" while no vehicle is followed. */
    var vehicleId = "0"
        private set
    var vehicleNumber: String? = null
        private set
    var alTooltipData = ArrayList<TooltipItem>()
        private set
    var tooltipItem: TooltipItem? = null
        private set
    private var clickIntegration: ClickIntegration? = null
    private var binding: LayPopUpWindowBinding? = null
    private var poll: Disposable? = null
    private val windowManager = activity.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    fun setClickIntegration(clickIntegration: ClickIntegration?) {
        this.clickIntegration = clickIntegration
    }

    fun setFollowData(tooltipItem: TooltipItem?, alTooltipData: ArrayList<TooltipItem>) {
        val item = tooltipItem ?: return
        followStop()
        this.tooltipItem = item
        this.alTooltipData = ArrayList(alTooltipData)
        vehicleId = item.vehicleId.toString()
        vehicleNumber = item.vehicleNumber
        show()
        poll = Observable.interval(5, TimeUnit.SECONDS)
            .flatMap {
                activity.remote.getToolTip("getToolTipData", activity.helper.userId.toInt(), vehicleId, "26", "VTS", "SingleVehicle", false)
                    .subscribeOn(Schedulers.io()).onErrorResumeNext(Observable.empty())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { response ->
                response.data?.firstOrNull()?.let {
                    this.tooltipItem = it
                    this.alTooltipData.add(it)
                    update()
                }
            }
    }

    fun followStop() {
        poll?.dispose()
        poll = null
        binding?.let { windowManager.removeView(it.root) }
        binding = null
        vehicleId = "0"
        vehicleNumber = null
    }

    /** The window shows no map of its own, so there is no map type to switch. */
    fun setCheckMapType() {}

    fun terminate() {
        followStop()
        clickIntegration = null
        alTooltipData = ArrayList()
        tooltipItem = null
    }

    private fun show() {
        val context = activity.applicationContext
        val b = LayPopUpWindowBinding.inflate(android.view.LayoutInflater.from(context))
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP or Gravity.END }
        b.ivClose.setOnClickListener {
            val item = tooltipItem
            clickIntegration?.onCloseClick(item)
            followStop()
        }
        b.viewTouch.setOnClickListener { openVehicle(context) }
        windowManager.addView(b.root, params)
        binding = b
        update()
    }

    private fun update() {
        val item = tooltipItem ?: return
        binding?.tvVehicleNo?.text = item.vehicleNumber
        binding?.tvVehicleSpeed?.text = listOfNotNull(item.speed, item.speedUnit).joinToString(" ")
    }

    private fun openVehicle(context: Context) {
        val item = tooltipItem ?: return
        val model = LiveTrackingModel().apply {
            setVehicleId(item.vehicleId)
            setVehicleNumber(item.vehicleNumber)
            setVehicletype(item.vehicleType)
            setLat(item.lat)
            setLon(item.lon)
        }
        context.startActivity(
            Intent(context, SingleVehicleActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("openFromWindow", true).putExtra("openTooltipModel", model)
        )
    }
}
