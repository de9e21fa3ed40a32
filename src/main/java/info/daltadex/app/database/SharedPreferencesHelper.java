/*
 * Stores login state, push-token state, sync timestamps and small per-user settings as key/value
 * pairs in one private preferences file. Every access goes through init, which asks the
 * application context for the file. Each setter opens an editor, puts one value and applies it,
 * while getters supply a default for missing keys. logout and the two restore methods batch
 * several removals into one editor, and Migration calls the restore methods while upgrading the
 * database.
 */
package info.daltadex.app.database;

import android.content.Context;
import android.content.SharedPreferences;

import info.daltadex.app.app.AppApplication;

/**
 * Static wrapper over the single private "Daltadex" preferences file; every setter writes
 * asynchronously through apply, so a read straight after a write in another process may not see
 * it.
 */
public class SharedPreferencesHelper {
    /**
     * Name of the preferences file; changing it would leave every stored value behind in the old
     * file.
     */
    public static final String APP_PREF = "Daltadex";
    public static final String PREF_AUTH_TOKEN = "AuthToken";
    public static final String PREF_LOGIN = "Login";
    public static final String PREF_CITY_ID = "CityId";
    public static final String PREF_PUSH_TOKEN = "PushToken";
    public static final String PREF_PUSH_TOKEN_SYNC = "PushTokenSync";
    /**
     * Key names differ from method names: setLastRequestStores and getLastRequestStores use this
     * Objects key.
     */
    public static final String PREF_LAST_REQUEST_OBJECTS = "LastRequestObjects";
    public static final String PREF_LAST_REQUEST_TASK = "LastRequestTask";
    public static final String PREF_LAST_REQUEST_CITIES = "LastRequestCities";
    public static final String PREF_LAST_REQUEST_TYPES = "LastRequestTypes";
    public static final String PREF_LAST_REQUEST_TEMPLATES = "LastRequestTemplates";
    public static final String PREF_LAST_REQUEST_PRODUCTS = "LastRequestProducts";
    /**
     * Only ever set to true here; neither logout nor any restore method removes it.
     */
    public static final String PREF_RESTORE = "Restore";
    public static final String PREF_NEW_PASSWORD_CLICKED_TIME = "NewPasswordClickedTime";
    public static final String PREF_LOCATION_KOEFF = "LocationKoeff";
    /**
     * This is a format pattern, not a key: the task id fills %s, so task 42 uses
     * NeedsShowUsageDescription42, giving one key per task.
     */
    public static final String PREF_NEEDS_SHOW_USAGE_DESCRIPTION = "NeedsShowUsageDescription%s";

    /**
     * Called anew for every access; Android caches the instance per file name, so repeated calls
     * return the same object.
     */
    private static SharedPreferences init() {
        return AppApplication.getContext().getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
    }

    public static void setAuthToken(String authToken) {
        SharedPreferences.Editor editor = init().edit();
        editor.putString(PREF_AUTH_TOKEN, authToken);
        editor.apply();
    }

    public static void setLogin(String login) {
        SharedPreferences.Editor editor = init().edit();
        editor.putString(PREF_LOGIN, login);
        editor.apply();
    }

    public static void setCityId(Integer cityId) {
        SharedPreferences.Editor editor = init().edit();
        editor.putInt(PREF_CITY_ID, cityId);
        editor.apply();
    }

    public static void setLastRequestStores(Long timestamp) {
        SharedPreferences.Editor editor = init().edit();
        editor.putLong(PREF_LAST_REQUEST_OBJECTS, timestamp);
        editor.apply();
    }

    public static void setPrefLastRequestTask(Long timestamp) {
        SharedPreferences.Editor editor = init().edit();
        editor.putLong(PREF_LAST_REQUEST_TASK, timestamp);
        editor.apply();
    }

    public static void setPrefLastRequestCities(Long timestamp) {
        SharedPreferences.Editor editor = init().edit();
        editor.putLong(PREF_LAST_REQUEST_CITIES, timestamp);
        editor.apply();
    }

    public static void setPrefLastRequestTypes(Long timestamp) {
        SharedPreferences.Editor editor = init().edit();
        editor.putLong(PREF_LAST_REQUEST_TYPES, timestamp);
        editor.apply();
    }

    public static void setPrefLastRequestTemplates(Long timestamp) {
        SharedPreferences.Editor editor = init().edit();
        editor.putLong(PREF_LAST_REQUEST_TEMPLATES, timestamp);
        editor.apply();
    }

    public static void setPrefLastRequestProducts(Long timestamp) {
        SharedPreferences.Editor editor = init().edit();
        editor.putLong(PREF_LAST_REQUEST_PRODUCTS, timestamp);
        editor.apply();
    }

    public static void setPushToken(String pushToken) {
        SharedPreferences.Editor editor = init().edit();
        editor.putString(PREF_PUSH_TOKEN, pushToken);
        editor.apply();
    }

    public static void setPushTokenSync(Boolean sync) {
        SharedPreferences.Editor editor = init().edit();
        editor.putBoolean(PREF_PUSH_TOKEN_SYNC, sync);
        editor.apply();
    }

    public static void setRestore() {
        SharedPreferences.Editor editor = init().edit();
        editor.putBoolean(PREF_RESTORE, true);
        editor.apply();
    }

    public static void setOnNewPasswordClickedTime(long time) {
        SharedPreferences.Editor editor = init().edit();
        editor.putLong(PREF_NEW_PASSWORD_CLICKED_TIME, time);
        editor.apply();
    }

    public static void setLocationKoeff(float value) {
        SharedPreferences.Editor editor = init().edit();
        editor.putFloat(PREF_LOCATION_KOEFF, value);
        editor.apply();
    }

    /**
     * Storing false for a task hides its usage description from needsShowUsageDescription; true,
     * or never setting it, means show it.
     */
    public static void setNeedsShowUsageDescription(int taskId, boolean value) {
        SharedPreferences.Editor editor = init().edit();
        editor.putBoolean(getNeedsShowUsageDescriptionKey(taskId), value);
        editor.apply();
    }

    public static String getLogin() {
        return init().getString(PREF_LOGIN, null);
    }

    /**
     * Returns -1 when no city was stored, including after logout.
     */
    public static Integer getCityId() {
        return init().getInt(PREF_CITY_ID, -1);
    }

    public static String getAuthToken() {
        return init().getString(PREF_AUTH_TOKEN, null);
    }

    /**
     * Logged in means an auth token is stored; logout removes the token, which makes this false.
     */
    public static boolean isAuth() {
        return getAuthToken() != null;
    }

    public static String getPushToken() {
        return init().getString(PREF_PUSH_TOKEN, null);
    }

    /**
     * Defaults to false, so a token counts as unsynced until a registration call succeeds.
     */
    public static Boolean getPushTokenSync() {
        return init().getBoolean(PREF_PUSH_TOKEN_SYNC, false);
    }

    /**
     * Each last-request getter returns 0 when its key is missing, as after logout, after
     * restoreLastRequest or on first install.
     */
    public static Long getLastRequestStores() {
        return init().getLong(PREF_LAST_REQUEST_OBJECTS, 0L);
    }

    public static Long getLastRequestTask() {
        return init().getLong(PREF_LAST_REQUEST_TASK, 0L);
    }

    public static Long getLastRequestCities() {
        return init().getLong(PREF_LAST_REQUEST_CITIES, 0L);
    }

    public static Long getLastRequestTypes() {
        return init().getLong(PREF_LAST_REQUEST_TYPES, 0L);
    }

    public static Long getLastRequestTemplates() {
        return init().getLong(PREF_LAST_REQUEST_TEMPLATES, 0L);
    }

    public static Long getLastRequestProducts() {
        return init().getLong(PREF_LAST_REQUEST_PRODUCTS, 0L);
    }

    public static Boolean getRestore() {
        return init().getBoolean(PREF_RESTORE, false);
    }

    public static long getNewPasswordClickedTime() {
        return init().getLong(PREF_NEW_PASSWORD_CLICKED_TIME, 0);
    }

    /**
     * Defaults to 1 when unset.
     */
    public static float getLocationKoeff() {
        return init().getFloat(PREF_LOCATION_KOEFF, 1f);
    }

    public static boolean needsShowUsageDescription(int taskId) {
        // Defaults to true, so a task shows its usage description until
        // setNeedsShowUsageDescription stores false for it.
        return init().getBoolean(getNeedsShowUsageDescriptionKey(taskId), true);
    }

    private static String getNeedsShowUsageDescriptionKey(int taskId) {
        return String.format(PREF_NEEDS_SHOW_USAGE_DESCRIPTION, taskId);
    }

    /**
     * Removes the session and cached settings in one apply. The push token, the restore flag and
     * every per-task usage-description key stay in place, so they survive into the next login.
     */
    public static void logout() {
        SharedPreferences.Editor editor = init().edit();
        editor.remove(PREF_AUTH_TOKEN);
        editor.remove(PREF_LOGIN);
        editor.remove(PREF_LAST_REQUEST_OBJECTS);
        editor.remove(PREF_LAST_REQUEST_TASK);
        editor.remove(PREF_LAST_REQUEST_CITIES);
        editor.remove(PREF_LAST_REQUEST_TYPES);
        editor.remove(PREF_LAST_REQUEST_TEMPLATES);
        editor.remove(PREF_LAST_REQUEST_PRODUCTS);
        editor.remove(PREF_CITY_ID);
        editor.remove(PREF_PUSH_TOKEN_SYNC);
        editor.remove(PREF_NEW_PASSWORD_CLICKED_TIME);
        editor.remove(PREF_LOCATION_KOEFF);
        editor.apply();
    }

    /**
     * Clears all six last-request timestamps in one apply, so each getter falls back to 0;
     * Migration calls this at versions 1 and 6.
     */
    public static void restoreLastRequest() {
        SharedPreferences.Editor editor = init().edit();
        editor.remove(PREF_LAST_REQUEST_OBJECTS);
        editor.remove(PREF_LAST_REQUEST_TASK);
        editor.remove(PREF_LAST_REQUEST_CITIES);
        editor.remove(PREF_LAST_REQUEST_TYPES);
        editor.remove(PREF_LAST_REQUEST_TEMPLATES);
        editor.remove(PREF_LAST_REQUEST_PRODUCTS);
        editor.apply();
    }

    /**
     * Clears only the task and template timestamps and leaves the other four; Migration calls this
     * at version 9.
     */
    public static void restoreLastRequestsForTasksAndTemplates() {
        SharedPreferences.Editor editor = init().edit();
        editor.remove(PREF_LAST_REQUEST_TASK);
        editor.remove(PREF_LAST_REQUEST_TEMPLATES);
        editor.apply();
    }
}
