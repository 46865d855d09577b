/*
 * Checks the splash hand-off by driving the main looper's clock under Robolectric. After 1400 ms
 * nothing may have been started. After 200 ms more, ActivationActivity must be the started intent
 * and the splash must be finishing.
 */
package welratec.flion

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import welratec.flion.ui.activity.ActivationActivity
import welratec.flion.ui.activity.SplashActivity

@RunWith(RobolectricTestRunner::class)
class SplashTest : AppTest() {
    /** J01: the launcher splash shows, and after 1.5 s hands on to ActivationActivity and finishes. */
    @Test
    fun splashStartsActivationAfterDelay() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 1400 ms is just under the delay, so no activity has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400))
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        // 1400 + 200 = 1600 ms, which passes the delay, so the start has been posted and run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(ActivationActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }
}
