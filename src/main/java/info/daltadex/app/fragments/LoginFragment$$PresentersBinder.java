/*
 * Tells the MVP library how to fill LoginFragment's presenter field: one LOCAL field descriptor is
 * returned, its presenter comes from the fragment's provideLoginPresenter, and bind casts it and
 * stores it in the public presenter field.
 */
package info.daltadex.app.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import info.daltadex.app.mvp.presenters.LoginPresenter;

import java.util.ArrayList;
import java.util.List;

public class LoginFragment$$PresentersBinder extends PresenterBinder<LoginFragment> {

    @Override
    public List<PresenterField<LoginFragment>> getPresenterFields() {
        List<PresenterField<LoginFragment>> presenters = new ArrayList<>(1);

        presenters.add(new presenterBinder());

        return presenters;
    }

    public class presenterBinder extends PresenterField<LoginFragment> {

        public presenterBinder() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, LoginPresenter.class);
        }

        @Override
        public void bind(LoginFragment target, MvpPresenter presenter) {
            target.presenter = (LoginPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginFragment target) {
            // provideLoginPresenter is package-private; this class can call it because it is in
            // the same package.
            return target.provideLoginPresenter();
        }
    }
}
