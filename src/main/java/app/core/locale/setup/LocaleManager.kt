/*
 * Applies the saved app language to a given context. It sets the process-wide default locale and
 * that context's resource configuration, then returns a context built from that configuration.
 */
package app.core.locale.setup

import android.content.Context
import java.util.Locale

/**
 * Applies the language stored under "language_key" (MainActivity's language spinner writes it).
 */
class LocaleManager(private val context: Context) {

    fun setLocale(target: Context): Context {
        // Reads the preference through the constructor's context, not target. With no saved value,
        // the default "my" is used.
        val language = context.getSharedPreferences("myplatfo_pref", Context.MODE_PRIVATE)
            .getString("language_key", "my")!!
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = target.resources.configuration
        configuration.setLocale(locale)
        target.resources.updateConfiguration(configuration, target.resources.displayMetrics)
        return target.createConfigurationContext(configuration)
    }
}
