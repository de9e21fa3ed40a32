package info.daltadex.app.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import info.daltadex.app.app.AppActivity;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.fragments.LoginFragment;
import info.daltadex.app.mvp.models.prod.AuthModelProd;

/**
 * The launcher: the login screen, or straight on to the tasks when a token is stored.
 */
public class LoginActivity extends AppActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login fragment is already added by super.onCreate; finish() closes this screen as
        // the tasks open.
        if (new AuthModelProd().isAuth()) {
            TasksActivity.openWithClearAllStack();
            finish();
        }
    }

    @Override
    protected AppFragment createFragment() {
        return new LoginFragment();
    }
}
