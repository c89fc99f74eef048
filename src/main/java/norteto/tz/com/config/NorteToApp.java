/*
 * Application subclass that, on start, stores itself and its base context in static fields, opens
 * the greenDAO database "norteto-db" into one DaoSession, and applies the app language through
 * updateLanguage. Other screens reach this state through getInstance, getAppContext and
 * getDaoSession, which return null until onCreate has run. The public static fields hold values
 * shared by screens for the life of the process. logoutMethod clears saved login data and returns
 * the user to LoginActivity.
 */
package norteto.tz.com.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import norteto.tz.com.farmsurvey.models.DaoMaster;
import norteto.tz.com.farmsurvey.models.DaoSession;
import norteto.tz.com.fcc.activity.LoginActivity;

import java.util.Locale;

import org.greenrobot.greendao.database.Database;

public class NorteToApp extends Application {

    public static final boolean ENCRYPTED = true;

    private DaoSession daoSession;

    private static NorteToApp sInstance;

    private Locale locale;

    private static Context context;

    public static Bitmap signature;

    public static String newUserProfile;

    public static String newUserSignature;

    public static Integer getDistrictLocation;

    public static String appLang = "en";

    public static String card_no;

    public static String userType = "";

    public static synchronized NorteToApp getInstance() {
        return sInstance;
    }

    // Activity images
    public static int imageSrc = 1;

    public static boolean isProductTableCreated = false;

    public static boolean isWardTableCreated = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the database is opened, so isOnline, which reads sInstance, works from this
        // point on.
        sInstance = this;
        context = getBaseContext();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "norteto-db");
        // Opening the writable database here creates or upgrades the schema at start-up. The
        // session built from it is reused for every later getDaoSession call.
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();

        updateLanguage(context, appLang);
    }

    /**
     * Returns true if the lookup throws, for example when called before onCreate has set
     * sInstance. Only a null or disconnected active network gives false.
     */
    public static boolean isOnline() {
        // Reports online unless the active network is known to be disconnected
        boolean online = true;
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) sInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null &&
                    activeNetwork.isConnected()) {
                Log.i("successNet?: ", String.valueOf(true));
            } else {
                online = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return online;
    }

    public static Context getAppContext() {
        return NorteToApp.context;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static void updateLanguage(Context ctx, String lang) {
        // An empty or null lang falls back to the device default locale. With appLang at its
        // initial "en", resources resolve to English.
        Configuration cfg = new Configuration();
        if (!TextUtils.isEmpty(lang))
            cfg.locale = new Locale(lang);
        else
            cfg.locale = Locale.getDefault();

        ctx.getResources().updateConfiguration(cfg, null);
        Log.d("App: ", "onConfigurationChanged: " + cfg.locale.getLanguage());
    }

    public static void logoutMethod(Activity activity) {
        SharedPreferences loginPreferences = activity.getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = loginPreferences.edit();
        // Clearing and applying before navigation means LoginActivity starts with no stored login
        // values.
        editor.clear();
        editor.apply();
        NortetoEndpoints.loggedIn = false;
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so Back
        // from LoginActivity cannot return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }


}
