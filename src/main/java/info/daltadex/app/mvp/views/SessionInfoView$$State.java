/*
 * Stands between a presenter and the SessionInfoView screens attached to it: each view method
 * wraps its argument in a ViewCommand, gives it to the inherited mViewCommands queue, forwards the
 * call to every view in mViews, then reports back to the queue. What stays queued is replayed to a
 * view that attaches later, so the strategy on each command decides what a returning screen sees.
 * Data, count, name, button and visibility calls use AddToEndSingleStrategy and keep only their
 * newest value, while errors and field descriptions use OneExecutionStateStrategy and are
 * delivered once. Every method keeps the same record, forward, confirm order.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import info.daltadex.app.models.LineField;

import java.util.List;

/**
 * Implements SessionInfoView so a presenter can call it as if it were a screen;
 * setVisibilityLoading, setVisibilityContent and showError come through ListView rather than
 * SessionInfoView.
 */
public class SessionInfoView$$State extends MvpViewState<SessionInfoView> implements SessionInfoView {

  @Override
  public void setData(List<LineField> fields) {

    // The command is built and queued before the view check so the call is recorded even when no
    // screen is attached.
    ViewCommand<SessionInfoView> command = new SessionInfoView$$State.SetDataCommand(fields);
    // With AddToEndSingleStrategy, queuing replaces an earlier setData command: after setData(a)
    // and setData(b) with no view attached, only b is replayed on attach.
    mViewCommands.beforeApply(command);

    // Returning here skips afterApply, so the command stays queued for the next attach instead of
    // being lost.
    if(mViews == null || mViews.isEmpty()) return;

    for(SessionInfoView view : mViews) {
      view.setData(fields);
    }

    // afterApply comes only after every attached view has run the call; for this strategy the
    // command remains queued, keeping the latest list for later views.
    mViewCommands.afterApply(command);
  }

  @Override
  public void setVisibilityButtons(boolean state) {

    ViewCommand<SessionInfoView> command = new SessionInfoView$$State.SetVisibilityButtonsCommand(state);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionInfoView view : mViews) {
      view.setVisibilityButtons(state);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void setEnableNext(boolean state) {

    ViewCommand<SessionInfoView> command = new SessionInfoView$$State.SetEnableNextCommand(state);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionInfoView view : mViews) {
      view.setEnableNext(state);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void setEnablePreview(boolean state) {

    ViewCommand<SessionInfoView> command = new SessionInfoView$$State.SetEnablePreviewCommand(state);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionInfoView view : mViews) {
      view.setEnablePreview(state);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showCount(String count) {

    // The count arrives here already as a String, so any formatting happens before this call.
    ViewCommand<SessionInfoView> command = new SessionInfoView$$State.ShowCountCommand(count);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionInfoView view : mViews) {
      view.showCount(count);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showObjectName(String name) {

    ViewCommand<SessionInfoView> command = new SessionInfoView$$State.ShowObjectNameCommand(name);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionInfoView view : mViews) {
      view.showObjectName(name);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showFieldDescription(LineField field) {

    // Field descriptions are one-shot: if this is called while no view is attached, the command
    // waits and is shown once on the next attach.
    ViewCommand<SessionInfoView> command = new SessionInfoView$$State.ShowFieldDescriptionCommand(field);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionInfoView view : mViews) {
      view.showFieldDescription(field);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void setVisibilityLoading(boolean isLoading) {

    ViewCommand<SessionInfoView> command = new SessionInfoView$$State.SetVisibilityLoadingCommand(isLoading);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionInfoView view : mViews) {
      view.setVisibilityLoading(isLoading);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void setVisibilityContent(boolean isContent) {

    ViewCommand<SessionInfoView> command = new SessionInfoView$$State.SetVisibilityContentCommand(isContent);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionInfoView view : mViews) {
      view.setVisibilityContent(isContent);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showError(String error) {

    ViewCommand<SessionInfoView> command = new SessionInfoView$$State.ShowErrorCommand(error);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionInfoView view : mViews) {
      view.showError(error);
    }

    // For this one-execution command, afterApply is what removes it, so the same error is not
    // shown again on a later attach.
    mViewCommands.afterApply(command);
  }

  /**
   * Each command stores the call's argument, passes its tag and strategy class to ViewCommand, and
   * in apply replays that argument onto one view.
   */
  public class ShowErrorCommand extends ViewCommand<SessionInfoView> {

    public final String error;

    ShowErrorCommand(String error) {
      super("showError", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(SessionInfoView mvpView) {
      mvpView.showError(error);
    }
  }

  /**
   * Keeps the last content-visibility flag so a view attaching later shows or hides its content to
   * match.
   */
  public class SetVisibilityContentCommand extends ViewCommand<SessionInfoView> {

    public final boolean visibility;

    SetVisibilityContentCommand(boolean visibility) {
      super("setVisibilityContent", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(SessionInfoView mvpView) {
      mvpView.setVisibilityContent(visibility);
    }
  }

  public class SetVisibilityLoadingCommand extends ViewCommand<SessionInfoView> {

    public final boolean visibility;

    SetVisibilityLoadingCommand(boolean visibility) {
      super("setVisibilityLoading", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(SessionInfoView mvpView) {
      mvpView.setVisibilityLoading(visibility);
    }
  }

  /**
   * Queued under OneExecutionStateStrategy, so if several descriptions are requested while no view
   * is attached, each is delivered in order on attach and then dropped.
   */
  public class ShowFieldDescriptionCommand extends ViewCommand<SessionInfoView> {

    public final LineField lineField;

    ShowFieldDescriptionCommand(LineField lineField) {
      super("showFieldDescription", OneExecutionStateStrategy.class);
      this.lineField = lineField;
    }

    @Override
    public void apply(SessionInfoView mvpView) {
      mvpView.showFieldDescription(lineField);
    }
  }

  public class ShowObjectNameCommand extends ViewCommand<SessionInfoView> {

    public final String name;

    ShowObjectNameCommand(String name) {
      super("showObjectName", AddToEndSingleStrategy.class);
      this.name = name;
    }

    @Override
    public void apply(SessionInfoView mvpView) {
      mvpView.showObjectName(name);
    }
  }

  /**
   * The field named text holds the count string passed to showCount.
   */
  public class ShowCountCommand extends ViewCommand<SessionInfoView> {

    public final String text;

    ShowCountCommand(String text) {
      super("showCount", AddToEndSingleStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(SessionInfoView mvpView) {
      mvpView.showCount(text);
    }
  }

  public class SetEnablePreviewCommand extends ViewCommand<SessionInfoView> {

    public final boolean enable;

    SetEnablePreviewCommand(boolean enable) {
      super("setEnablePreview", AddToEndSingleStrategy.class);
      this.enable = enable;
    }

    @Override
    public void apply(SessionInfoView mvpView) {
      mvpView.setEnablePreview(enable);
    }
  }

  public class SetEnableNextCommand extends ViewCommand<SessionInfoView> {

    public final boolean enable;

    SetEnableNextCommand(boolean enable) {
      super("setEnableNext", AddToEndSingleStrategy.class);
      this.enable = enable;
    }

    @Override
    public void apply(SessionInfoView mvpView) {
      mvpView.setEnableNext(enable);
    }
  }

  public class SetVisibilityButtonsCommand extends ViewCommand<SessionInfoView> {

    public final boolean visibility;

    SetVisibilityButtonsCommand(boolean visibility) {
      super("setVisibilityButtons", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(SessionInfoView mvpView) {
      mvpView.setVisibilityButtons(visibility);
    }
  }

  public class SetDataCommand extends ViewCommand<SessionInfoView> {

    public final List<LineField> data;

    SetDataCommand(List<LineField> data) {
      super("setData", AddToEndSingleStrategy.class);
      // The list reference is stored as given, so changes to that list after setData also reach a
      // view that gets the replayed command.
      this.data = data;
    }

    @Override
    public void apply(SessionInfoView mvpView) {
      mvpView.setData(data);
    }
  }
}
