package welratec.flion

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import welratec.flion.ui.activity.LoginActivity
import welratec.flion.ui.activity.MainActivity

/** What the tests share: the stand-in server, waiting for the app's background calls, and the way in. */
object TestApp {
    /** Runs the main looper until [done] holds (background Rx/coroutine calls post back to it). */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** Lets the app's calls finish: the main looper idles for [ms] of wall time. */
    fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /** Builds and resumes the activity that [from] started last, as Android would. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        var intent: Intent? = null
        waitUntil { (shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            ?.also { intent = it }?.component?.className == cls.name }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Activation (automatic key) is done by the stand-in's answer; logs in through LoginActivity's own form. */
    fun login(loginId: String = "admin", password: String = "admin123"): MainActivity {
        StandIn.start()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.etLoginId.setText(loginId)
        login.binding.edPassword.setText(password)
        login.binding.btnLogin.performClick()
        return next(login, MainActivity::class.java).also { settle() }
    }

    /** Taps the drawer row whose title is [title] (the drawer's own click path). */
    fun drawer(main: MainActivity, title: String) {
        val rv = main.binding.rvDrawer
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 8000)
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).any { t -> t.startsWith(title) } }
        row.performClick()
        settle()
    }

    /** The visible texts under [v]. */
    fun texts(v: View): List<String> {
        if (v.visibility != View.VISIBLE) return emptyList()
        val own = if (v is TextView) listOf(v.text.toString()) else emptyList()
        return own + if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun rows(rv: RecyclerView): Int = rv.adapter?.itemCount ?: 0
}

/**
 * Base of the app's tests. Robolectric makes a new application per test in one process, so what the app keeps
 * statically for its process's life (Firebase's apps, the session singleton, the cached Retrofit, Rx timers) is dropped,
 * and the activities it left running are destroyed, as the process's end would.
 */
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
abstract class AppTest {
    private val live = ArrayList<Activity>()

    @org.junit.Before
    fun trackActivities() = RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(a: Activity, b: android.os.Bundle?) { live += a }
        override fun onActivityDestroyed(a: Activity) { live -= a }
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, b: android.os.Bundle) {}
    })

    @org.junit.After
    fun newProcess() {
        for (a in live.reversed()) try { org.robolectric.android.controller.ActivityController.of(a).pause().stop().destroy() } catch (e: Throwable) {}
        com.google.firebase.FirebaseApp.clearInstancesForTest()
        welratec.flion.extra.SessionHelper::class.java.getDeclaredField("mSessionHelper").apply { isAccessible = true }.set(null, null)
        welratec.flion.remote.MyRetrofit.retrofit = null
        io.reactivex.schedulers.Schedulers.shutdown()   // the last test's timers and polls end with its process
        io.reactivex.schedulers.Schedulers.start()
    }
}
