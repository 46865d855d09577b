package welratec.flion

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (README): the host's part only. Starts the stand-in server, lets Robolectric create the
 * application and the manifest's launcher activity, follows every activity the app starts (built from the
 * started intent and resumed, as Android would), and prints each screen reached, with a PNG under target/screens.
 * Run it by name: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        StandIn.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var intent: Intent? = launch.setClassName(app, launch.component?.className
            ?: app.packageManager.queryIntentActivities(launch, 0)[0].activityInfo.name)
        var n = 0
        while (intent != null && n < 20) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            intent = null
            for (wait in 0 until 30) {   // up to 30 s of app time for the screen to start the next one
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
                Thread.sleep(100)
                ShadowLooper.idleMainLooper()
                intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
                if (intent != null && intent.component != null) break
                intent = null
            }
            show(activity, ++n)
        }
    }

    private fun show(activity: Activity, n: Int) {
        val root = activity.window.decorView
        val texts = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && (v.text.isNotBlank() || !v.hint.isNullOrBlank())) texts += (v.text.ifBlank { "[${v.hint}]" }).toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        println("SCREEN $n: ${activity.javaClass.simpleName} \"${activity.title}\" texts=$texts")
        val w = root.width.coerceAtLeast(1); val h = root.height.coerceAtLeast(1)
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bmp))
        val dir = File("target/screens").apply { mkdirs() }
        FileOutputStream(File(dir, "%02d-%s.png".format(n, activity.javaClass.simpleName))).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
