/*
 * Shows the privacy policy in a WebView under a toolbar. The page loads only when the network is
 * reachable; otherwise the settings dialog opens. The toolbar menu leads to the alert screen.
 */
package welratec.flion.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import welratec.flion.R
import welratec.flion.databinding.FragmentPrivacyPolicyBinding
import welratec.flion.extra.Constants
import welratec.flion.widget.BaseActivity

class PrivacyPolicyActivity : BaseActivity<FragmentPrivacyPolicyBinding>(FragmentPrivacyPolicyBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolBar()
        displayHomeButton()
        val title = getString(R.string.privacy_policy)
        setToolbarTitle(title)
        if (isInternetAvailable()) {
            binding.webView.loadUrl(Constants.URL_PRIVACY_POLICY)
        } else {
            openSettingDialog()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        // Reuses the report menu resource, which supplies the notification action handled below.
        inflater.inflate(R.menu.menu_report, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_notification -> {
                val intent = Intent(this, AlertActivity::class.java)
                startActivity(intent)
            }
        }
        // Always defers to super, even after starting AlertActivity, so the base class can still
        // handle other items such as the home button.
        return super.onOptionsItemSelected(item)
    }
}
