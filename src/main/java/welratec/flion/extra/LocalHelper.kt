/*
 * It sets both the JVM default locale and the given context's resource configuration to the
 * language code, so strings later loaded through that context follow the language.
 */
package welratec.flion.extra

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Applies an app language to a context's resources. */
class LocalHelper {
    fun setLocal(context: Context, lang: String) {
        val locale = Locale(lang)
        Locale.setDefault(locale)
        // It copies the existing configuration so that only the locale changes and the other
        // settings are kept.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
}
