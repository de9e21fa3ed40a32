/*
 * Application entry point. It keeps the application context in a static field and configures
 * Realm's default instance with the schema version and migration before any screen runs. Other
 * code reaches the context through getContext, builds the device registration body with
 * generationBody, and ends a session with logout, which clears the stores before relaunching the
 * launcher activity.
 */
package info.daltadex.app.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.database.Migration;
import info.daltadex.app.database.SharedPreferencesHelper;
import info.daltadex.app.models.Device;

public class AppApplication extends Application {

    /**
     * The application context is set once in onCreate and then lives as long as the process, so
     * holding it statically does not pin an activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Realm must be initialised before any getDefaultInstance call, and DatabaseHelper makes
        // such a call on every access.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(Migration.SCHEMA_VERSION)
                .migration(new Migration())
                .build());
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Body of the device registration: this device under the "device" key.
     */
    public static HashMap<String, Object> generationBody() {
        Device device = new Device();
        device.setIdentifier(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        device.setPlatform("android");
        device.setPush_token(SharedPreferencesHelper.getPushToken());
        device.setModel(Build.MANUFACTURER + " " + Build.MODEL);
        device.setPlatform_version(Build.VERSION.RELEASE);
        // True only for builds with the debuggable flag set.
        device.setDebug((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        HashMap<String, Object> body = new HashMap<>();
        body.put("device", device);
        return body;
    }

    /**
     * Forgets the user and the stored data, then opens the start screen in a new task.
     */
    public static void logout() {
        // Both preferences and the database are emptied before the relaunch, so the next screen
        // starts from cleared data.
        SharedPreferencesHelper.logout();
        DatabaseHelper.removeAll();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage can return null, in which case nothing is started.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
