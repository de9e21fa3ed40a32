/*
 * Handles SMS-based login and the session data it leaves in SharedPreferencesHelper. smsRequest
 * asks the server for a code and stores the moment that code expires; isSmsReceived and
 * getStartTimerTime read that moment back for a countdown. auth sends phone and code, saves the
 * returned token, login and city, then chains into device registration. The caller hears success
 * only after that second step ends, whichever way it goes.
 */
package info.daltadex.app.mvp.models.prod;

import info.daltadex.app.app.AppApplication;
import info.daltadex.app.database.SharedPreferencesHelper;
import info.daltadex.app.models.Device;
import info.daltadex.app.models.SmsResponse;
import info.daltadex.app.models.User;
import info.daltadex.app.mvp.models.AuthModel;
import info.daltadex.app.network.RetrofitCallBackResponse;
import info.daltadex.app.network.RetrofitManager;

import java.util.HashMap;

/*
 * Модель, реализующая AuthModel
 */
public class AuthModelProd implements AuthModel {

    /**
     * Auth type sent with phone-and-code logins.
     */
    public static final String REQUEST_WORKER_SMS = "worker_sms";

    @Override
    public void saveAuthToken(String token) {
        SharedPreferencesHelper.setAuthToken(token);
    }

    @Override
    public String getAuthToken() {
        return SharedPreferencesHelper.getAuthToken();
    }

    private void saveLogin(String login) {
        SharedPreferencesHelper.setLogin(login);
    }

    private void saveCityId(Integer cityId) {
        SharedPreferencesHelper.setCityId(cityId);
    }

    private void savePushTokenSync(boolean sync) {
        SharedPreferencesHelper.setPushTokenSync(sync);
    }

    @Override
    public boolean isAuth() {
        return SharedPreferencesHelper.isAuth();
    }

    @Override
    public void auth(String phone, String sms, final AuthCallback callback) {
        User user = new User();
        user.setPassword(sms);
        user.setLogin(phone);
        user.setAuthType(REQUEST_WORKER_SMS);

        // The server expects the user object wrapped under the key user.
        HashMap<String, User> userMap = new HashMap<>();
        userMap.put("user", user);

        auth(userMap, callback);
    }

    private void auth(HashMap<String, User> userMap, final AuthCallback callback) {
        RetrofitManager.getApiService().login(userMap).enqueue(new RetrofitCallBackResponse<User>() {
            @Override
            public void onSuccess(User user) {
                // Token, login and city are stored before device is called, so they are saved even
                // though the caller still waits for that second request.
                saveAuthToken(user.getAuthToken());
                saveLogin(user.getLogin());
                saveCityId(user.getCityId());
                device(callback);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void device(final AuthCallback callback) {
        RetrofitManager.getApiService().device(AppApplication.generationBody()).enqueue(new RetrofitCallBackResponse<Device>() {
            @Override
            public void onSuccess(Device device) {
                // Records whether device registration succeeded; both this path and the error path
                // end in onSuccess.
                savePushTokenSync(true);
                callback.onSuccess();
            }

            @Override
            public void onError(String error) {
                savePushTokenSync(false);
                // device registration failure does not block the login
                callback.onSuccess();
            }
        });
    }

    @Override
    public void smsRequest(String phone, AuthCallback callback) {
        User user = new User();
        user.setLogin(phone);

        HashMap<String, User> userMap = new HashMap<>();
        userMap.put("user", user);

        smsRequest(userMap, callback);
    }

    private void smsRequest(HashMap<String, User> userMap, final AuthCallback callback) {
        RetrofitManager.getApiService().requestSms(userMap).enqueue(new RetrofitCallBackResponse<SmsResponse>() {
            @Override
            public void onSuccess(SmsResponse smsResponse) {

                String smsLifeTime = smsResponse.getLifetime();
                // Stores the absolute expiry time rather than the lifetime, so later checks only
                // compare it with the clock.
                SharedPreferencesHelper.setOnNewPasswordClickedTime(getNecessaryTime(smsLifeTime));
                callback.onSuccess();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    private long getNecessaryTime(String smsLifeTime) {
        // The lifetime is in seconds: a lifetime of "60" at clock 1,000,000 ms gives 1,060,000 ms.
        // Non-numeric text makes parseLong throw NumberFormatException inside the success
        // callback.
        return Long.parseLong(smsLifeTime) * 1000 + System.currentTimeMillis();
    }

    @Override
    public boolean isSmsReceived() {
        // True while the stored expiry is still ahead of the clock.
        return System.currentTimeMillis() < SharedPreferencesHelper.getNewPasswordClickedTime();
    }

    @Override
    public long getStartTimerTime() {
        long currentTime = System.currentTimeMillis();
        long newPasswordClickedTime = SharedPreferencesHelper.getNewPasswordClickedTime();

        // Milliseconds left on the code; negative once the expiry has passed, e.g. expiry
        // 1,060,000 at clock 1,070,000 gives -10,000.
        long millisUntilFinish = newPasswordClickedTime - currentTime;
        return millisUntilFinish;
    }
}
