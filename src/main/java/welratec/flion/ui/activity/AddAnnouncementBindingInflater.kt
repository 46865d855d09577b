/*
 * Provides a singleton function object that maps a LayoutInflater to a new
 * ActivityAddAnnouncementBinding via its generated inflate call.
 */
package welratec.flion.ui.activity

import android.view.LayoutInflater
import welratec.flion.databinding.ActivityAddAnnouncementBinding

internal object AddAnnouncementBindingInflater : (LayoutInflater) -> ActivityAddAnnouncementBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityAddAnnouncementBinding =
        ActivityAddAnnouncementBinding.inflate(layoutInflater)
}
