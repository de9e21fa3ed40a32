/*
 * Queues and forwards SessionView calls for a presenter: each method builds a ViewCommand carrying
 * its arguments, hands it to the inherited mViewCommands queue, calls the same method on every
 * view in mViews, and then reports completion to the queue. When no view is attached the call is
 * only queued, and the queue later replays it to a view that attaches. State that a returning
 * screen must show again, such as data, counts, names, validation and task-info visibility, uses
 * AddToEndSingleStrategy. One-off actions such as scans, focus changes, field updates, warnings
 * and closing use OneExecutionStateStrategy.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import info.daltadex.app.models.LineField;

import java.util.List;

/**
 * Acts as a SessionView itself, so the presenter's calls land here first and reach real screens
 * only through the loop in each method.
 */
public class SessionView$$State extends MvpViewState<SessionView> implements SessionView {

  @Override
  public void setData(List<LineField> fields) {

    // Building the command first means even a call made before any screen attaches is captured.
    ViewCommand<SessionView> command = new SetDataCommand(fields);
    mViewCommands.beforeApply(command);

    // With no attached view the method stops before afterApply, leaving the command queued for
    // replay.
    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.setData(fields);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void finishSession() {

    // finishSession carries no argument but is still kept under AddToEndSingleStrategy, so a view
    // attaching after the session finished is told so again.
    ViewCommand<SessionView> command = new FinishSessionCommand();
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.finishSession();
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showCount(Long count) {

    // The count is a boxed Long; it passes to each view and to the queued command unchanged, null
    // included.
    ViewCommand<SessionView> command = new ShowCountCommand(count);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.showCount(count);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showObjectName(String name) {

    // Only the newest object name stays queued, so a view attaching after several calls shows the
    // last name.
    ViewCommand<SessionView> command = new ShowObjectNameCommand(name);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.showObjectName(name);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void validate(boolean state) {

    // The validation flag is kept as state: after validate(true) then validate(false), only the
    // false call remains queued.
    ViewCommand<SessionView> command = new ValidateCommand(state);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.validate(state);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void fastLocation() {

    // fastLocation carries no data and is one-shot, so it triggers once per call rather than on
    // every attach.
    ViewCommand<SessionView> command = new FastLocationCommand();
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.fastLocation();
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void updateField(LineField field) {

    // Field updates are one-shot and never replace each other: updateField(a) then updateField(b)
    // while no view is attached queues both, and on attach they are applied in that order and
    // removed.
    ViewCommand<SessionView> command = new UpdateFieldCommand(field);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.updateField(field);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void setFocusState(boolean state) {

    // Although it takes a boolean, the focus state is one-shot, so a view attaching later gets
    // each queued call once rather than a kept value.
    ViewCommand<SessionView> command = new SetFocusStateCommand(state);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.setFocusState(state);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showScan(int id) {

    ViewCommand<SessionView> command = new ShowScanCommand(id);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.showScan(id);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void setVisibilityTaskInfo(boolean state) {

    // Task-info visibility is kept as state, so a reattached view restores the last shown or
    // hidden setting.
    ViewCommand<SessionView> command = new SetVisibilityTaskInfoCommand(state);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.setVisibilityTaskInfo(state);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showAttention() {

    // The attention prompt is one-shot: queued while no view is attached, shown once on attach,
    // then removed.
    ViewCommand<SessionView> command = new ShowAttentionCommand();
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.showAttention();
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showCloseSessionWarning() {

    // The close-session warning is delivered once; after afterApply a reattaching view does not
    // see it again.
    ViewCommand<SessionView> command = new ShowCloseSessionWarningCommand();
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.showCloseSessionWarning();
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void closeScreen() {

    // closeScreen is queued the same way, so a close requested while no view is attached runs on
    // the next attach.
    ViewCommand<SessionView> command = new CloseScreenCommand();
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.closeScreen();
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showUsageDescriptions(List<Integer> usageDescriptions) {

    // The list of integer ids is stored by reference and replayed as the latest set; an earlier
    // call's list is dropped from the queue.
    ViewCommand<SessionView> command = new ShowUsageDescriptionsCommand(usageDescriptions);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.showUsageDescriptions(usageDescriptions);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showFieldDescription(LineField field) {

    ViewCommand<SessionView> command = new ShowFieldDescriptionCommand(field);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.showFieldDescription(field);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void setVisibilityLoading(boolean isLoading) {

    // Loading and content visibility come through ListView and are kept as state, so a returning
    // view matches the last loading or content setting.
    ViewCommand<SessionView> command = new SetVisibilityLoadingCommand(isLoading);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.setVisibilityLoading(isLoading);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void setVisibilityContent(boolean isContent) {

    ViewCommand<SessionView> command = new SetVisibilityContentCommand(isContent);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.setVisibilityContent(isContent);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showError(String error) {

    ViewCommand<SessionView> command = new ShowErrorCommand(error);
    mViewCommands.beforeApply(command);

    if(mViews == null || mViews.isEmpty()) return;

    for(SessionView view : mViews) {
      view.showError(error);
    }

    // afterApply removes this one-execution error once every attached view has shown it.
    mViewCommands.afterApply(command);
  }

  /**
   * Each command pairs the method name as its tag with a strategy class and replays its stored
   * argument in apply.
   */
  public class ShowErrorCommand extends ViewCommand<SessionView> {

    public final String error;

    ShowErrorCommand(String error) {
      super("showError", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.showError(error);
    }
  }

  public class SetVisibilityContentCommand extends ViewCommand<SessionView> {

    public final boolean visibility;

    SetVisibilityContentCommand(boolean visibility) {
      super("setVisibilityContent", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.setVisibilityContent(visibility);
    }
  }

  public class SetVisibilityLoadingCommand extends ViewCommand<SessionView> {

    public final boolean visibility;

    SetVisibilityLoadingCommand(boolean visibility) {
      super("setVisibilityLoading", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.setVisibilityLoading(visibility);
    }
  }

  public class ShowFieldDescriptionCommand extends ViewCommand<SessionView> {

    public final LineField lineField;

    ShowFieldDescriptionCommand(LineField lineField) {
      super("showFieldDescription", OneExecutionStateStrategy.class);
      this.lineField = lineField;
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.showFieldDescription(lineField);
    }
  }

  /**
   * Holds the usage description ids; apply passes the same list to the view.
   */
  public class ShowUsageDescriptionsCommand extends ViewCommand<SessionView> {

    public final List<Integer> usageDescriptions;

    ShowUsageDescriptionsCommand(List<Integer> usageDescriptions) {
      super("showUsageDescriptions", AddToEndSingleStrategy.class);
      this.usageDescriptions = usageDescriptions;
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.showUsageDescriptions(usageDescriptions);
    }
  }

  /**
   * Commands for calls without arguments hold no fields; apply only repeats the call.
   */
  public class CloseScreenCommand extends ViewCommand<SessionView> {

    CloseScreenCommand() {
      super("closeScreen", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.closeScreen();
    }
  }

  public class ShowCloseSessionWarningCommand extends ViewCommand<SessionView> {

    ShowCloseSessionWarningCommand() {
      super("showCloseSessionWarning", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.showCloseSessionWarning();
    }
  }

  public class ShowAttentionCommand extends ViewCommand<SessionView> {

    ShowAttentionCommand() {
      super("showAttention", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.showAttention();
    }
  }

  public class SetVisibilityTaskInfoCommand extends ViewCommand<SessionView> {

    public final boolean visibility;

    SetVisibilityTaskInfoCommand(boolean visibility) {
      super("setVisibilityTaskInfo", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.setVisibilityTaskInfo(visibility);
    }
  }

  public class ShowScanCommand extends ViewCommand<SessionView> {

    public final int id;

    ShowScanCommand(int id) {
      super("showScan", OneExecutionStateStrategy.class);
      this.id = id;
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.showScan(id);
    }
  }

  /**
   * Unlike the other commands here that hold a boolean, this one is one-execution, matching
   * setFocusState in SessionView.
   */
  public class SetFocusStateCommand extends ViewCommand<SessionView> {

    public final boolean state;

    SetFocusStateCommand(boolean state) {
      super("setFocusState", OneExecutionStateStrategy.class);
      this.state = state;
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.setFocusState(state);
    }
  }

  /**
   * Stores the same LineField object given to updateField, so changes made to it before a replay
   * are visible to the view.
   */
  public class UpdateFieldCommand extends ViewCommand<SessionView> {

    public final LineField lineField;

    UpdateFieldCommand(LineField lineField) {
      super("updateField", OneExecutionStateStrategy.class);
      this.lineField = lineField;
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.updateField(lineField);
    }
  }

  public class FastLocationCommand extends ViewCommand<SessionView> {

    FastLocationCommand() {
      super("fastLocation", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.fastLocation();
    }
  }

  public class ValidateCommand extends ViewCommand<SessionView> {

    public final boolean state;

    ValidateCommand(boolean state) {
      super("validate", AddToEndSingleStrategy.class);
      this.state = state;
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.validate(state);
    }
  }

  public class ShowObjectNameCommand extends ViewCommand<SessionView> {

    public final String name;

    ShowObjectNameCommand(String name) {
      super("showObjectName", AddToEndSingleStrategy.class);
      this.name = name;
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.showObjectName(name);
    }
  }

  /**
   * count may be null since it is a Long; apply hands it over without unboxing.
   */
  public class ShowCountCommand extends ViewCommand<SessionView> {

    public final Long count;

    ShowCountCommand(Long count) {
      super("showCount", AddToEndSingleStrategy.class);
      this.count = count;
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.showCount(count);
    }
  }

  /**
   * Kept after execution by AddToEndSingleStrategy, so each view that attaches later also runs
   * finishSession.
   */
  public class FinishSessionCommand extends ViewCommand<SessionView> {

    FinishSessionCommand() {
      super("finishSession", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.finishSession();
    }
  }

  public class SetDataCommand extends ViewCommand<SessionView> {

    public final List<LineField> data;

    SetDataCommand(List<LineField> data) {
      super("setData", AddToEndSingleStrategy.class);
      // The list is stored as given; a later setData replaces this command in the queue rather
      // than adding another.
      this.data = data;
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.setData(data);
    }
  }
}
