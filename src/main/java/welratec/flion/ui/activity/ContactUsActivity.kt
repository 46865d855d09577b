/*
 * Shows the support contact details stored in helper and turns each one into an action: composing
 * an email, opening a WhatsApp chat or opening the dialer. Tapping the profile picture opens a
 * full-screen image panel. The panel state lives in isFullScreenImageShows, which is shared by the
 * click handler, the toolbar home button and back handling. While the panel is open, home or back
 * closes it instead of leaving the screen.
 */
package welratec.flion.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import welratec.flion.R
import welratec.flion.databinding.ActivityContactUsBinding
import welratec.flion.extra.ImageHelper
import welratec.flion.widget.BaseActivity

class ContactUsActivity :
    BaseActivity<ActivityContactUsBinding>(ActivityContactUsBinding::inflate),
    View.OnClickListener {

    private lateinit var imageHelper: ImageHelper
    /**
     * True while the full-screen panel is visible; home and back read it to decide whether to
     * close the panel or leave.
     */
    private var isFullScreenImageShows = false
    /**
     * The stored WhatsApp number is appended directly after phone=.
     */
    private val whatsAppUri = "http://api.whatsapp.com/send?phone="

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        bindToolBar()
        displayHomeButton()
        setToolbarTitle(getString(R.string.contactUs))
        binding.ivSupportPersonProfile.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        imageHelper = ImageHelper(this)
        // A row gets its click listeners and value text only when its stored value is non-empty.
        // When the value is empty, the row keeps its layout text and tapping it does nothing.
        if (helper.supportMail != "") {
            binding.tvSupportEmail.setOnClickListener(this)
            binding.viewMailClick.setOnClickListener(this)
            binding.tvSupportMailValue.text = helper.supportMail
        }
        // The name is display-only and gets no listener.
        if (helper.supportName != "") {
            binding.tvSupportPersonName.text = helper.supportName
        }
        if (helper.supportWhatsappNumber != "") {
            binding.tvSupportWhatsApp.setOnClickListener(this)
            binding.viewWhatsAppClick.setOnClickListener(this)
            binding.tvSupportWhatsAppValue.text = helper.supportWhatsappNumber
        }
        if (helper.supportCall != "") {
            binding.tvSupportMobile.setOnClickListener(this)
            binding.viewMobileClick.setOnClickListener(this)
            binding.tvSupportMobileValue.text = helper.supportCall
        }
        // The profile image is loaded whether or not supportLogo is set.
        imageHelper.loadImageFromJsp(
            this,
            binding.ivSupportPersonProfile,
            helper.supportLogo
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvSupportEmail, R.id.viewMailClick -> {
                // The mailto URI addresses the message to the support address, so only
                // mail-capable apps can take this intent.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.type = "text/plain"
                intent.data = Uri.parse("mailto:" + helper.supportMail)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            R.id.tvSupportWhatsApp, R.id.viewWhatsAppClick -> {
                // Checks that the WhatsApp package exists before launching, so the view intent is
                // sent only when it can be handled.
                if (whatsappInstalledOrNot()) {
                    intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse(whatsAppUri + helper.supportWhatsappNumber)
                    startActivity(intent)

                } else {
                    Toast.makeText(this, "WhatApp not installed", Toast.LENGTH_SHORT).show()
                }
            }

            R.id.tvSupportMobile, R.id.viewMobileClick -> {
                val uri = "tel:" + helper.supportCall
                // ACTION_DIAL only opens the dialer with the number filled in. It places no call,
                // so no call permission is needed.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(uri))
                startActivity(intent)
            }

            R.id.ivSupportPersonProfile -> {
                isFullScreenImageShows = true
                // The progress view is shown before loading starts and is passed to
                // loadFullScreenImageFromJsp with the target view.
                binding.imageProgress.visibility = View.VISIBLE
                binding.panelImageFullScreen.visibility = View.VISIBLE
                imageHelper.loadFullScreenImageFromJsp(
                    this,
                    binding.ivFullScreen,
                    binding.imageProgress,
                    helper.supportLogo
                )
            }

            R.id.ivClose -> {
                // Closing hides both the panel and its progress view and clears the flag so back
                // leaves normally again.
                isFullScreenImageShows = false
                binding.imageProgress.visibility = View.GONE
                binding.panelImageFullScreen.visibility = View.GONE
            }
        }
    }

    /**
     * Reuses the notification menu layout but hides its delete action, which has no use on this
     * screen.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_notification, menu)
        val notificationDeleteItem = menu.findItem(R.id.action_notificationdelete)
        notificationDeleteItem.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home mirrors back: the first press closes an open image panel, and only a press with no
        // panel open finishes the activity.
        if (item.itemId == android.R.id.home) {
            if (isFullScreenImageShows) {
                binding.panelImageFullScreen.visibility = View.GONE
                isFullScreenImageShows = false
            } else {
                finish()
            }
        }
        return false
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent. The exception is
     * logged and the method returns false.
     */
    private fun whatsappInstalledOrNot(): Boolean {
        val pm: PackageManager = packageManager
        try {
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("TAG", "appInstalledOrNot: ", e)
        }

        return false
    }

    /**
     * Back is handled the same way as the toolbar home button, so the panel closes before the
     * activity can be left.
     */
    override fun onBackPressed() {
        if (isFullScreenImageShows) {
            binding.panelImageFullScreen.visibility = View.GONE
            isFullScreenImageShows = false
        } else {
            super.onBackPressed()
        }
    }
}
