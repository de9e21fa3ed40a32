/*
 * Records and forwards LineFieldDescriptionView calls through a Moxy view state, so a view that
 * attaches or re-attaches sees the current description and progress or content state. Each method
 * builds a command, queues it with beforeApply and calls the same method on each attached view. It
 * then calls afterApply so the command's strategy can drop or keep the command. Description,
 * progress and content commands are kept for replay, one per kind. The two error commands are
 * removed once attached views have received them.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class LineFieldDescriptionView$$State extends MvpViewState<LineFieldDescriptionView> implements LineFieldDescriptionView {

  @Override
  public void showLineFieldDescription(String description) {
    ShowLineFieldDescriptionCommand showLineFieldDescriptionCommand = new ShowLineFieldDescriptionCommand(description);
    mViewCommands.beforeApply(showLineFieldDescriptionCommand);

    // Returning before afterApply leaves one-shot commands such as the errors in the queue, so
    // they are delivered when a view next attaches.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (LineFieldDescriptionView view : mViews) {
      view.showLineFieldDescription(description);
    }

    mViewCommands.afterApply(showLineFieldDescriptionCommand);
  }

  @Override
  public void showLineFieldNotFoundError() {
    // With OneExecutionStateStrategy this command is removed after reaching the attached views, so
    // a later re-attach does not show the not-found error again.
    ShowLineFieldNotFoundErrorCommand showLineFieldNotFoundErrorCommand = new ShowLineFieldNotFoundErrorCommand();
    mViewCommands.beforeApply(showLineFieldNotFoundErrorCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (LineFieldDescriptionView view : mViews) {
      view.showLineFieldNotFoundError();
    }

    mViewCommands.afterApply(showLineFieldNotFoundErrorCommand);
  }

  @Override
  public void showProgress() {
    ShowProgressCommand showProgressCommand = new ShowProgressCommand();
    mViewCommands.beforeApply(showProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (LineFieldDescriptionView view : mViews) {
      view.showProgress();
    }

    mViewCommands.afterApply(showProgressCommand);
  }

  @Override
  public void showContent() {
    // Content and progress are different command kinds, so both stay queued, ordered by their last
    // call. After showProgress, showContent, showProgress, the queue holds content then progress,
    // and a new view gets them in that order.
    ShowContentCommand showContentCommand = new ShowContentCommand();
    mViewCommands.beforeApply(showContentCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (LineFieldDescriptionView view : mViews) {
      view.showContent();
    }

    mViewCommands.afterApply(showContentCommand);
  }

  @Override
  public void showError(String message) {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
    mViewCommands.beforeApply(showErrorCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (LineFieldDescriptionView view : mViews) {
      view.showError(message);
    }

    mViewCommands.afterApply(showErrorCommand);
  }

  public class ShowErrorCommand extends ViewCommand<LineFieldDescriptionView> {
    public final String error;

    ShowErrorCommand(String error) {
      // Because the strategy is one-shot, the message reaches the views attached at call time, or
      // waits in the queue if none are.
      super("showError", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(LineFieldDescriptionView mvpView) {
      mvpView.showError(error);
    }
  }

  public class ShowContentCommand extends ViewCommand<LineFieldDescriptionView> {
    ShowContentCommand() {
      super("showContent", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(LineFieldDescriptionView mvpView) {
      mvpView.showContent();
    }
  }

  public class ShowProgressCommand extends ViewCommand<LineFieldDescriptionView> {
    ShowProgressCommand() {
      super("showProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(LineFieldDescriptionView mvpView) {
      mvpView.showProgress();
    }
  }

  public class ShowLineFieldNotFoundErrorCommand extends ViewCommand<LineFieldDescriptionView> {
    ShowLineFieldNotFoundErrorCommand() {
      super("showLineFieldNotFoundError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(LineFieldDescriptionView mvpView) {
      mvpView.showLineFieldNotFoundError();
    }
  }

  public class ShowLineFieldDescriptionCommand extends ViewCommand<LineFieldDescriptionView> {
    public final String description;

    ShowLineFieldDescriptionCommand(String description) {
      // A second showLineFieldDescription call removes this command from the queue and appends the
      // new one, so only the newest description is replayed.
      super("showLineFieldDescription", AddToEndSingleStrategy.class);
      this.description = description;
    }

    @Override
    public void apply(LineFieldDescriptionView mvpView) {
      mvpView.showLineFieldDescription(description);
    }
  }
}
