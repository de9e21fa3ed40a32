/*
 * Supplies the view state for TaskInfoPresenter: every call to getViewState builds and returns a
 * new TaskInfoView$$State.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import info.daltadex.app.mvp.views.TaskInfoView$$State;

public class TaskInfoPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TaskInfoView$$State();
    }
}
