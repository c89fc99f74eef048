package norteto.tz.com.config;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the language chosen on the login screen (preferences "languageToLoad", key "lang") to
 * an activity's base context.
 */
public class LocaleHelper {

    /**
     * Returns the context with the saved language; "not-set" or nothing saved keeps the
     * context's own language.
     */
    public static Context onAttach(Context context) {
        String lang = context.getSharedPreferences("languageToLoad", Context.MODE_PRIVATE)
                .getString("lang", "not-set");
        // "not-set" is the default for a missing key; an empty saved value is treated the same.
        if (lang.isEmpty() || lang.equals("not-set")) {
            return context;
        }
        NorteToApp.appLang = lang;
        Locale locale = new Locale(lang);
        // Changes the default locale of the whole process; formatting without an explicit locale
        // then follows it.
        Locale.setDefault(locale);
        // In place, as setLanguageForApp does; a createConfigurationContext copy is shared per
        // configuration, so a later switch would change that copy's language too.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return context;
    }
}
