/*
 * Records and forwards LoginView calls through a Moxy view state, so the login screen can be
 * restored when its view detaches and re-attaches. Each method queues a command built from its
 * arguments and hands the same call to every attached view. It then runs afterApply so the
 * strategy can keep or drop the command. The progress dialog, send toggle, timer and successful
 * authentication commands are replayed with their latest arguments. showError is delivered once.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class LoginView$$State extends MvpViewState<LoginView> implements LoginView {

  @Override
  public void setVisibilityProgressDialog(boolean state) {
    SetVisibilityProgressDialogCommand setVisibilityProgressDialogCommand = new SetVisibilityProgressDialogCommand(state);
    mViewCommands.beforeApply(setVisibilityProgressDialogCommand);

    // No attached view means afterApply is skipped and the command waits in the queue for the next
    // view.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (LoginView view : mViews) {
      view.setVisibilityProgressDialog(state);
    }

    mViewCommands.afterApply(setVisibilityProgressDialogCommand);
  }

  @Override
  public void successAuth() {
    SuccessAuthCommand successAuthCommand = new SuccessAuthCommand();
    // SuccessAuthCommand uses AddToEndSingleStrategy, so it stays queued after delivery, and every
    // view that attaches later receives successAuth again.
    mViewCommands.beforeApply(successAuthCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (LoginView view : mViews) {
      view.successAuth();
    }

    mViewCommands.afterApply(successAuthCommand);
  }

  @Override
  public void setEnableSend(boolean isEnableSend) {
    SetEnableSendCommand setEnableSendCommand = new SetEnableSendCommand(isEnableSend);
    mViewCommands.beforeApply(setEnableSendCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (LoginView view : mViews) {
      view.setEnableSend(isEnableSend);
    }

    mViewCommands.afterApply(setEnableSendCommand);
  }

  @Override
  public void setTimerState(boolean isTimerRun, long value) {
    // Only the last timer state is queued, with the millisecond value given at that call. After
    // setTimerState(true, 60000) and a ten second detach, the re-attached view still receives
    // 60000, not the time left.
    SetTimerStateCommand setTimerStateCommand = new SetTimerStateCommand(isTimerRun, value);
    mViewCommands.beforeApply(setTimerStateCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (LoginView view : mViews) {
      view.setTimerState(isTimerRun, value);
    }

    mViewCommands.afterApply(setTimerStateCommand);
  }

  @Override
  public void showError(String message) {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
    mViewCommands.beforeApply(showErrorCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (LoginView view : mViews) {
      view.showError(message);
    }

    mViewCommands.afterApply(showErrorCommand);
  }

  public class SetVisibilityProgressDialogCommand extends ViewCommand<LoginView> {
    public final boolean state;

    SetVisibilityProgressDialogCommand(boolean state) {
      // Repeated calls replace the earlier command, so a re-attached view sees only the last shown
      // or hidden state of the progress dialog.
      super("setVisibilityProgressDialog", AddToEndSingleStrategy.class);
      this.state = state;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.setVisibilityProgressDialog(state);
    }
  }

  public class SuccessAuthCommand extends ViewCommand<LoginView> {
    SuccessAuthCommand() {
      super("successAuth", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.successAuth();
    }
  }

  public class SetEnableSendCommand extends ViewCommand<LoginView> {
    public final boolean enable;

    SetEnableSendCommand(boolean enable) {
      super("setEnableSend", AddToEndSingleStrategy.class);
      this.enable = enable;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.setEnableSend(enable);
    }
  }

  public class SetTimerStateCommand extends ViewCommand<LoginView> {
    public final boolean state;
    /**
     * The timer value passed to setTimerState as value, in milliseconds, replayed unchanged.
     */
    public final long millis;

    SetTimerStateCommand(boolean state, long millis) {
      super("setTimerState", AddToEndSingleStrategy.class);
      this.state = state;
      this.millis = millis;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.setTimerState(state, millis);
    }
  }

  public class ShowErrorCommand extends ViewCommand<LoginView> {
    public final String error;

    ShowErrorCommand(String error) {
      // One-shot: dropped after attached views show it, so a re-attached login view does not
      // repeat an old error.
      super("showError", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(LoginView mvpView) {
      mvpView.showError(error);
    }
  }
}
