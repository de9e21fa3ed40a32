/*
 * Contract for device registration, SMS code requests and phone-plus-code login, each reporting
 * via AuthCallback, plus accessors for the stored token, auth state and timer start time.
 */
package info.daltadex.app.mvp.models;

public interface AuthModel {
    void device(AuthCallback callback);

    void smsRequest(String phoneStr, AuthCallback callback);

    void auth(String phoneStr, String code, AuthCallback callback);

    String getAuthToken();

    void saveAuthToken(String authToken);

    boolean isAuth();

    boolean isSmsReceived();

    long getStartTimerTime();

    interface AuthCallback {
        void onSuccess();
        void onError(String message);
    }
}
