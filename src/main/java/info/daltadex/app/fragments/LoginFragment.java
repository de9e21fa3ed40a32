/*
 * Two-step phone login screen. Every change to the masked phone field or to the password runs
 * validate, which sends the phone digits and the password to the presenter; the presenter answers
 * through setEnableSend. The send button calls onSend. The presenter then drives setTimerState,
 * which starts a countdown and shows the password step, and that step ends when the timer finishes
 * or a new state arrives. On successAuth the tasks screen opens with the back stack cleared.
 */
package info.daltadex.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.redmadrobot.inputmask.helper.Mask;
import com.redmadrobot.inputmask.model.CaretString;

import info.daltadex.app.R;
import info.daltadex.app.activities.TasksActivity;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.app.PresentersManager;
import info.daltadex.app.helpers.DateHelper;
import info.daltadex.app.helpers.ResourcesHelper;
import info.daltadex.app.mvp.presenters.LoginPresenter;
import info.daltadex.app.mvp.views.LoginView;
import info.daltadex.app.timer.Timer;
import info.daltadex.app.watcher.SimpleWatcher;

public class LoginFragment extends AppFragment implements LoginView, Timer.TimerListener {

    @InjectPresenter
    public LoginPresenter presenter;
    /**
     * Digits go into the bracketed slots and the rest is fixed text; "+7 " lies outside any
     * bracket, so it is not part of the extracted value.
     */
    private String maskFormat = "+7 ([000]) [000]-[00]-[00]";
    private TextView title;
    private Button send;
    private EditText phone;
    private EditText password;
    private View passwordContainer;
    private TextView gotNewPassword;
    private Timer timer;

    @ProvidePresenter
    LoginPresenter provideLoginPresenter() {
        // The instance is obtained from PresentersManager instead of a new one being built here.
        return PresentersManager.provideLoginPresenter();
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected boolean getToolbarVisibility() {
        return false;
    }

    @Override
    protected boolean getVisibilityHome() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    private void initViews(View view) {
        title = view.findViewById(R.id.login_title);
        send = view.findViewById(R.id.send);
        passwordContainer = view.findViewById(R.id.password_container);
        password = view.findViewById(R.id.password);
        phone = view.findViewById(R.id.phone);
        gotNewPassword = view.findViewById(R.id.got_new_password_from_server);
    }

    private void setListeners() {
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onSend(getExtraPhone(), password.getText().toString());
            }
        });
        password.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validate();
            }
        });
        phoneParams();
    }

    private void phoneParams() {
        MaskedTextChangedListener maskFilledListener = initMaskListener(phone);
        // One listener serves as both text watcher and focus listener, and it also supplies the
        // hint in the shape of the mask.
        phone.addTextChangedListener(maskFilledListener);
        phone.setOnFocusChangeListener(maskFilledListener);
        phone.setHint(maskFilledListener.placeholder());
    }

    private MaskedTextChangedListener initMaskListener(EditText editText) {
        // The true argument turns on autocomplete, and null means no extra text watcher is
        // chained. The value listener re-runs validate on every change, whether the mask is full
        // or not.
        return new MaskedTextChangedListener(
                maskFormat, // "+7 ([000]) [000]-[00]-[00]"
                true,
                editText,
                null,
                new MaskedTextChangedListener.ValueListener() {

                    @Override
                    public void onTextChanged(boolean maskFilled, @NonNull String extractedValue) {
                        validate();
                    }
                }
        );
    }

    private void validate() {
        presenter.validate(getExtraPhone(), password.getText().toString());
    }

    private String getExtraPhone() {
        Mask mask = new Mask(maskFormat);
        String phoneText = phone.getText().toString();
        // The mask is applied again to the whole text with the caret at the end, and only the
        // characters in bracketed slots are kept, e.g. "+7 (912) 345-67-89" gives "9123456789".
        Mask.Result result = mask.apply(new CaretString(phoneText, phoneText.length()), true);
        return result.getExtractedValue();
    }

    @Override
    public void setVisibilityProgressDialog(boolean visible) {
        if (visible)
            showProgressDialog();
        else
            hideProgressDialog();
    }

    @Override
    public void successAuth() {
        TasksActivity.openWithClearAllStack();
    }

    @Override
    public void setEnableSend(boolean enable) {
        send.setEnabled(enable);
        // A disabled button is dimmed to half opacity.
        send.setAlpha(enable ? 1 : 0.5f);
    }

    public void onTimerStarting(boolean running) {
        title.setVisibility(!running ? View.VISIBLE : View.GONE);
        gotNewPassword.setVisibility(running ? View.VISIBLE : View.GONE);
        passwordContainer.setVisibility(running ? View.VISIBLE : View.GONE);
        // The password is cleared both on entering and on leaving the password step.
        password.setText(null);
        if (running)
            passwordContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded())
                        password.requestFocus();
                }
            });
        else
            phone.requestFocus();
    }

    @Override
    public void setTimerState(boolean enable, long timeInMillis) {
        // An earlier timer is stopped, so only the newest one can end the password step.
        if (timer != null)
            timer.cancel();
        if (enable) {
            // Ticks once per second for timeInMillis.
            timer = new Timer(timeInMillis, 1000L);
            timer.setListener(this);
            timer.start();
        }
        // Runs for both values, so a disabled state also returns the screen to the phone step.
        onTimerStarting(enable);
    }

    @Override
    public void onDestroyView() {
        // The view's timer goes with it; a new view gets the timer state again from the presenter.
        if (timer != null)
            timer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onTickTimer(long millisUntilFinished) {
        // The label text is followed by the remaining time as formatted by DateHelper.getMinutes.
        gotNewPassword.setText(ResourcesHelper.getText(R.string.clicked_get_new_password) +
                " " + DateHelper.getMinutes(millisUntilFinished));
    }

    @Override
    public void onFinishTimer() {
        // When the countdown ends, the screen goes back to the phone step.
        onTimerStarting(false);
    }
}
