/*
 * Contract for loading remote settings and reading the stored location coefficient.
 */
package info.daltadex.app.mvp.models;

public interface SettingsModel {
    void onLoadSettings(OnLoadSettingsCallback callback);

    float getLocationKoeff();

    interface OnLoadSettingsCallback {
        void onSuccess();
        void onError(String message);
    }
}
