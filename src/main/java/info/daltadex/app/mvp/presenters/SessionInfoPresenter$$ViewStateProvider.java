/*
 * Supplies the view state for SessionInfoPresenter: every call to getViewState builds and returns
 * a new SessionInfoView$$State.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import info.daltadex.app.mvp.views.SessionInfoView$$State;

public class SessionInfoPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SessionInfoView$$State();
    }
}
