package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import info.daltadex.app.mvp.views.LoginView$$State;

/**
 * Supplies the view state that queues and replays LoginView commands across view reattachment.
 */
public class LoginPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // A new state for each presenter; it keeps the commands sent while no view is attached.
        return new LoginView$$State();
    }
}
