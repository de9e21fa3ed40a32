/*
 * Gives TemplatesPresenter its view state object, a new TemplatesView$$State, which takes
 * TemplatesView commands on behalf of the attached view.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import info.daltadex.app.mvp.views.TemplatesView$$State;

public class TemplatesPresenter$$ViewStateProvider
        extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TemplatesView$$State();
    }
}
