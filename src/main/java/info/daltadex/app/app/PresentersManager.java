/*
 * Builds the login presenter with the production auth model injected through its setter.
 */
package info.daltadex.app.app;

import info.daltadex.app.mvp.models.prod.AuthModelProd;
import info.daltadex.app.mvp.presenters.LoginPresenter;

/**
 * Builds presenters with their production models.
 */
public class PresentersManager {

    public static LoginPresenter provideLoginPresenter() {
        LoginPresenter presenter = new LoginPresenter();
        presenter.setAuthModel(new AuthModelProd());
        return presenter;
    }
}
