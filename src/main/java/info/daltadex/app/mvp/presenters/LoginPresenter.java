package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import info.daltadex.app.mvp.models.AuthModel;
import info.daltadex.app.mvp.views.LoginView;

/**
 * Login in two steps: Send with the phone requests an SMS code; while that code is alive, Send
 * with the code logs in. The step follows AuthModel.isSmsReceived(), which is time based.
 */
@InjectViewState
public class LoginPresenter extends MvpPresenter<LoginView> {

    /**
     * The phone is the 10 digits the mask extracts.
     */
    private static final int PHONE_LENGTH = 10;

    /**
     * Must be set before the first view attaches, since onFirstViewAttach reads it.
     */
    private AuthModel authModel;

    public void setAuthModel(AuthModel authModel) {
        this.authModel = authModel;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // A code requested before the screen was (re)opened keeps the password step until it expires.
        if (authModel.isSmsReceived())
            getViewState().setTimerState(true, authModel.getStartTimerTime());
        else
            getViewState().setTimerState(false, 0);
        // Send starts disabled until validate sees a complete phone.
        getViewState().setEnableSend(false);
    }

    public void validate(String phone, String password) {
        // The phone must be exactly 10 characters, and in the code step the code must not be
        // empty; a 9-digit phone keeps Send disabled.
        getViewState().setEnableSend(phone.length() == PHONE_LENGTH
                && (!authModel.isSmsReceived() || !password.isEmpty()));
    }

    public void onSend(String phone, String password) {
        // Shown before the request; both callbacks of each request hide it again.
        getViewState().setVisibilityProgressDialog(true);
        // Checked at send time, so a code that expired since the last validate makes Send request
        // a new one.
        if (!authModel.isSmsReceived())
            requestSms(phone);
        else
            auth(phone, password);
    }

    private void requestSms(String phone) {
        authModel.smsRequest(phone, new AuthModel.AuthCallback() {
            @Override
            public void onSuccess() {
                getViewState().setVisibilityProgressDialog(false);
                // Starts the timer from the model's start time, so the code step lasts as long as
                // the code.
                getViewState().setTimerState(true, authModel.getStartTimerTime());
            }

            @Override
            public void onError(String message) {
                getViewState().setVisibilityProgressDialog(false);
                getViewState().showError(message);
            }
        });
    }

    private void auth(String phone, String password) {
        authModel.auth(phone, password, new AuthModel.AuthCallback() {
            @Override
            public void onSuccess() {
                getViewState().setVisibilityProgressDialog(false);
                getViewState().successAuth();
            }

            @Override
            public void onError(String message) {
                getViewState().setVisibilityProgressDialog(false);
                getViewState().showError(message);
            }
        });
    }
}
