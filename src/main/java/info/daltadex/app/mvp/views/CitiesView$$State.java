/*
 * Mirrors the CitiesView calls through a Moxy view state. Each method wraps its arguments in a
 * command and queues it in mViewCommands. It then forwards the call to each view in mViews and
 * lets the command's strategy finish in afterApply. beforeApply runs before the empty check, so a
 * call made while no view is attached is still recorded and replayed when one attaches. The nested
 * command classes hold the arguments and re-issue the call on replay.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import info.daltadex.app.models.City;

import java.util.List;

public class CitiesView$$State extends MvpViewState<CitiesView> implements CitiesView {

  @Override
  public void setData(List<City> data) {
    SetDataCommand setDataCommand = new SetDataCommand(data);
    // AddToEndSingleStrategy drops any earlier SetDataCommand and appends this one, so the queue
    // holds only the latest list for a view that attaches later.
    mViewCommands.beforeApply(setDataCommand);

    // With no view attached the method stops here and skips afterApply, leaving the command queued
    // for the next view that attaches.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (CitiesView view : mViews) {
      view.setData(data);
    }

    // afterApply runs only after every attached view has received the call; the strategy decides
    // here whether the command stays queued.
    mViewCommands.afterApply(setDataCommand);
  }

  @Override
  public void setVisibilityLoading(boolean visibility) {
    SetVisibilityLoadingCommand setVisibilityLoadingCommand = new SetVisibilityLoadingCommand(visibility);
    mViewCommands.beforeApply(setVisibilityLoadingCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (CitiesView view : mViews) {
      view.setVisibilityLoading(visibility);
    }

    mViewCommands.afterApply(setVisibilityLoadingCommand);
  }

  @Override
  public void setVisibilityContent(boolean visibility) {
    SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
    mViewCommands.beforeApply(setVisibilityContentCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (CitiesView view : mViews) {
      view.setVisibilityContent(visibility);
    }

    mViewCommands.afterApply(setVisibilityContentCommand);
  }

  @Override
  public void showError(String message) {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
    mViewCommands.beforeApply(showErrorCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (CitiesView view : mViews) {
      view.showError(message);
    }

    mViewCommands.afterApply(showErrorCommand);
  }

  public class SetDataCommand extends ViewCommand<CitiesView> {
    /**
     * Holds the caller's list reference as passed, so changes made to that list after the call
     * show up when the command is replayed.
     */
    public final List<City> data;

    SetDataCommand(List<City> data) {
      super("setData", AddToEndSingleStrategy.class);
      this.data = data;
    }

    @Override
    public void apply(CitiesView mvpView) {
      mvpView.setData(data);
    }
  }

  public class SetVisibilityLoadingCommand extends ViewCommand<CitiesView> {
    public final boolean visibility;

    SetVisibilityLoadingCommand(boolean visibility) {
      super("setVisibilityLoading", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(CitiesView mvpView) {
      mvpView.setVisibilityLoading(visibility);
    }
  }

  public class SetVisibilityContentCommand extends ViewCommand<CitiesView> {
    public final boolean visibility;

    SetVisibilityContentCommand(boolean visibility) {
      super("setVisibilityContent", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(CitiesView mvpView) {
      mvpView.setVisibilityContent(visibility);
    }
  }

  public class ShowErrorCommand extends ViewCommand<CitiesView> {
    public final String error;

    ShowErrorCommand(String error) {
      // OneExecutionStateStrategy removes the command in afterApply, so an error already shown is
      // not replayed; one raised with no view attached stays queued until a view takes it.
      super("showError", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(CitiesView mvpView) {
      mvpView.showError(error);
    }
  }
}
