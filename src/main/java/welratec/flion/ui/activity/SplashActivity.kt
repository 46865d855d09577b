/*
 * Shows the splash layout and adds one to the stored review counter on each launch. After 1500 ms
 * it opens the activation screen and finishes itself, so Back does not return here.
 */
package welratec.flion.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import welratec.flion.databinding.ActivitySplashBinding
import welratec.flion.widget.BaseActivity

class SplashActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper.imei
        helper.appReviewCount = helper.appReviewCount + 1
        helper.imei
        Handler().postDelayed({
            startActivity(Intent(this, ActivationActivity::class.java))
            finish()
        }, 1500)
    }
}
