/*
 * Records and forwards MessagesView calls through a Moxy view state, keeping the commands needed
 * to rebuild the message list screen when a view attaches. Each method wraps its arguments in a
 * command, queues it with beforeApply, forwards the call to each attached view, then calls
 * afterApply. The full message list, page loading and the list loading and content flags are kept
 * with their latest values. Appended pages, the session and errors are delivered once and then
 * dropped from the queue.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import info.daltadex.app.models.Message;
import info.daltadex.app.models.Session;

import java.util.List;

public class MessagesView$$State extends MvpViewState<MessagesView> implements MessagesView {

  @Override
  public void showMessages(List<Message> messages) {
    ShowMessagesCommand showMessagesCommand = new ShowMessagesCommand(messages);
    // A new full list removes any earlier ShowMessagesCommand from the queue and takes its place
    // at the end, so replay shows only the latest full list.
    mViewCommands.beforeApply(showMessagesCommand);

    // Stopping before afterApply keeps even one-shot commands, such as appended pages or the
    // session, queued until a view attaches.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (MessagesView view : mViews) {
      view.showMessages(messages);
    }

    mViewCommands.afterApply(showMessagesCommand);
  }

  @Override
  public void addMessages(List<Message> messages) {
    AddMessagesCommand addMessagesCommand = new AddMessagesCommand(messages);
    // AddMessagesCommand is one-shot, so once attached views have the page, afterApply removes it.
    // Example: after showMessages(page 1), addMessages(page 2) and a re-attach, the view receives
    // page 1 only. A page sent while no view is attached stays queued and is replayed after the
    // list.
    mViewCommands.beforeApply(addMessagesCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (MessagesView view : mViews) {
      view.addMessages(messages);
    }

    mViewCommands.afterApply(addMessagesCommand);
  }

  @Override
  public void setPageLoadingVisibility(boolean visibility) {
    SetPageLoadingVisibilityCommand setPageLoadingVisibilityCommand = new SetPageLoadingVisibilityCommand(visibility);
    mViewCommands.beforeApply(setPageLoadingVisibilityCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (MessagesView view : mViews) {
      view.setPageLoadingVisibility(visibility);
    }

    mViewCommands.afterApply(setPageLoadingVisibilityCommand);
  }

  @Override
  public void showSession(Session session) {
    ShowSessionCommand showSessionCommand = new ShowSessionCommand(session);
    // The session is queued one-shot, so it reaches the views attached now or, if none are, is
    // held until a view attaches.
    mViewCommands.beforeApply(showSessionCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (MessagesView view : mViews) {
      view.showSession(session);
    }

    mViewCommands.afterApply(showSessionCommand);
  }

  @Override
  public void setVisibilityLoading(boolean visibility) {
    SetVisibilityLoadingCommand setVisibilityLoadingCommand = new SetVisibilityLoadingCommand(visibility);
    mViewCommands.beforeApply(setVisibilityLoadingCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (MessagesView view : mViews) {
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

    for (MessagesView view : mViews) {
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

    for (MessagesView view : mViews) {
      view.showError(message);
    }

    mViewCommands.afterApply(showErrorCommand);
  }

  public class ShowMessagesCommand extends ViewCommand<MessagesView> {
    /**
     * Holds the caller's list reference, so a replay shows the list as it is at replay time rather
     * than at call time.
     */
    public final List<Message> messages;

    ShowMessagesCommand(List<Message> messages) {
      super("showMessages", AddToEndSingleStrategy.class);
      this.messages = messages;
    }

    @Override
    public void apply(MessagesView mvpView) {
      mvpView.showMessages(messages);
    }
  }

  public class AddMessagesCommand extends ViewCommand<MessagesView> {
    public final List<Message> messages;

    AddMessagesCommand(List<Message> messages) {
      super("addMessages", OneExecutionStateStrategy.class);
      this.messages = messages;
    }

    @Override
    public void apply(MessagesView mvpView) {
      mvpView.addMessages(messages);
    }
  }

  public class SetPageLoadingVisibilityCommand extends ViewCommand<MessagesView> {
    /**
     * Drives the extra page loading indicator, kept apart from the list-wide loading flag so that
     * each keeps its own latest value.
     */
    public final boolean visibility;

    SetPageLoadingVisibilityCommand(boolean visibility) {
      super("setPageLoadingVisibility", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(MessagesView mvpView) {
      mvpView.setPageLoadingVisibility(visibility);
    }
  }

  public class ShowSessionCommand extends ViewCommand<MessagesView> {
    public final Session session;

    ShowSessionCommand(Session session) {
      super("showSession", OneExecutionStateStrategy.class);
      this.session = session;
    }

    @Override
    public void apply(MessagesView mvpView) {
      mvpView.showSession(session);
    }
  }

  public class SetVisibilityLoadingCommand extends ViewCommand<MessagesView> {
    public final boolean visibility;

    SetVisibilityLoadingCommand(boolean visibility) {
      super("setVisibilityLoading", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(MessagesView mvpView) {
      mvpView.setVisibilityLoading(visibility);
    }
  }

  public class SetVisibilityContentCommand extends ViewCommand<MessagesView> {
    public final boolean visibility;

    /**
     * Replaced on each call, so a re-attached view gets the last choice between showing the data
     * and the empty-list message.
     */
    SetVisibilityContentCommand(boolean visibility) {
      super("setVisibilityContent", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(MessagesView mvpView) {
      mvpView.setVisibilityContent(visibility);
    }
  }

  public class ShowErrorCommand extends ViewCommand<MessagesView> {
    public final String error;

    ShowErrorCommand(String error) {
      // One-shot like the session: an error reaches the current views once and is not shown again
      // on re-attach.
      super("showError", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(MessagesView mvpView) {
      mvpView.showError(error);
    }
  }
}
