/*
 * Gives TemplatePresenter its view state object, a new SessionView$$State, which takes SessionView
 * commands on behalf of the attached view.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import info.daltadex.app.mvp.views.SessionView$$State;

public class TemplatePresenter$$ViewStateProvider
        extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SessionView$$State();
    }
}
