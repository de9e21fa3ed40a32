/*
 * Fetches settings from the API asynchronously through Retrofit and stores the geoposition
 * coefficient in shared preferences; getLocationKoeff reads that stored value, so it reflects the
 * last successful load.
 */
package info.daltadex.app.mvp.models;

import info.daltadex.app.database.SharedPreferencesHelper;
import info.daltadex.app.models.SettingsData;
import info.daltadex.app.network.RetrofitCallBackResponse;
import info.daltadex.app.network.RetrofitManager;

public class SettingsModelProd implements SettingsModel{

    @Override
    public void onLoadSettings(final OnLoadSettingsCallback callback) {
        RetrofitCallBackResponse<SettingsData> callBackResponse = new RetrofitCallBackResponse<SettingsData>() {
            @Override
            public void onSuccess(SettingsData response) {
                // Stored before notifying the caller so that getLocationKoeff already returns the
                // new value inside onSuccess.
                SharedPreferencesHelper.setLocationKoeff(response.getGeopositionKoeff());
                callback.onSuccess();
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        };

        // enqueue returns at once; the request runs in the background and its result arrives later
        // through callBackResponse.
        RetrofitManager.getApiService().settings().enqueue(callBackResponse);
    }

    @Override
    public float getLocationKoeff() {
        return SharedPreferencesHelper.getLocationKoeff();
    }
}
