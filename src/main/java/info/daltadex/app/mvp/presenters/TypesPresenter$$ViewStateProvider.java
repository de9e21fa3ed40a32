/*
 * Gives TypesPresenter its view state object, a new TypesView$$State, which takes TypesView
 * commands on behalf of the attached view.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import info.daltadex.app.mvp.views.TypesView$$State;

public class TypesPresenter$$ViewStateProvider
        extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TypesView$$State();
    }
}
