/*
 * Supplies the view state for the messages presenter: each call returns a new MessagesView$$State
 * instance.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import info.daltadex.app.mvp.views.MessagesView$$State;

public class MessagesPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new MessagesView$$State();
  }
}
