/*
 * Records every call aimed at a tasks view as a command, forwards it to each attached TasksView,
 * and keeps it in the view-state queue. A view that attaches or reattaches is then replayed the
 * latest list, announcements, empty-task flag, unread count, and loading and content visibility.
 * Every method except showError uses single-per-tag replacement, so the queue holds at most one
 * command per method; errors are one-shot. Each method follows the same order: queue, check for
 * views, forward, then afterApply.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import info.daltadex.app.models.Announcement;
import info.daltadex.app.models.Task;

import java.util.List;

public class TasksView$$State extends MvpViewState<TasksView> implements TasksView {

    @Override
    public void setData(List<Task> data) {
        SetDataCommand setDataCommand = new SetDataCommand(data);
        // Under AddToEndSingleStrategy the queue first drops any earlier command tagged "setData",
        // then appends this one, so only the newest list survives for replay.
        mViewCommands.beforeApply(setDataCommand);

        // With no views attached the call ends here, but the command is already queued, so data
        // set while the view is away still reaches it when it returns.
        if (mViews == null || mViews.isEmpty()) return;

        for (TasksView view : mViews) {
            view.setData(data);
        }

        mViewCommands.afterApply(setDataCommand);
    }

    @Override
    public void showAnnouncement(List<Announcement> announcement) {
        ShowAnnouncementCommand showAnnouncementCommand = new ShowAnnouncementCommand(announcement);
        mViewCommands.beforeApply(showAnnouncementCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (TasksView view : mViews) {
            view.showAnnouncement(announcement);
        }

        mViewCommands.afterApply(showAnnouncementCommand);
    }

    @Override
    public void setStateWithoutTask(boolean state) {
        SetStateWithoutTaskCommand setStateWithoutTaskCommand = new SetStateWithoutTaskCommand(state);
        // For example, setStateWithoutTask(true) followed by setStateWithoutTask(false) leaves
        // only the false command queued, so a reattaching view never sees true.
        mViewCommands.beforeApply(setStateWithoutTaskCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (TasksView view : mViews) {
            view.setStateWithoutTask(state);
        }

        mViewCommands.afterApply(setStateWithoutTaskCommand);
    }

    @Override
    public void showNumberOfUnreadMessages(int number) {
        ShowNumberOfUnreadMessagesCommand showNumberOfUnreadMessagesCommand = new ShowNumberOfUnreadMessagesCommand(number);
        mViewCommands.beforeApply(showNumberOfUnreadMessagesCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (TasksView view : mViews) {
            view.showNumberOfUnreadMessages(number);
        }

        mViewCommands.afterApply(showNumberOfUnreadMessagesCommand);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        // Loading and content visibility use separate tags, so each keeps its own latest value.
        // After setVisibilityLoading(true) then setVisibilityContent(false), both commands stay
        // queued and replay in that order.
        SetVisibilityLoadingCommand setVisibilityLoadingCommand = new SetVisibilityLoadingCommand(visibility);
        mViewCommands.beforeApply(setVisibilityLoadingCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (TasksView view : mViews) {
            view.setVisibilityLoading(visibility);
        }

        mViewCommands.afterApply(setVisibilityLoadingCommand);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
        mViewCommands.beforeApply(setVisibilityContentCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (TasksView view : mViews) {
            view.setVisibilityContent(visibility);
        }

        mViewCommands.afterApply(setVisibilityContentCommand);
    }

    @Override
    public void showError(String error) {
        // showError is one-shot: it is queued here and removed by afterApply once attached views
        // have shown it.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        mViewCommands.beforeApply(showErrorCommand);

        // With no view attached, afterApply is never reached, so the error waits in the queue and
        // is shown once by the next view that attaches.
        if (mViews == null || mViews.isEmpty()) return;

        for (TasksView view : mViews) {
            view.showError(error);
        }

        mViewCommands.afterApply(showErrorCommand);
    }

    /**
     * Holds one setData call for replay. The tag passed to super is what single-per-tag
     * replacement matches on.
     */
    public class SetDataCommand extends ViewCommand<TasksView> {
        public final List<Task> data;

        SetDataCommand(List<Task> data) {
            super("setData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(TasksView mvpView) {
            mvpView.setData(data);
        }
    }

    public class ShowAnnouncementCommand extends ViewCommand<TasksView> {
        /**
         * The list reference is kept as passed in, so a replay shows that list object in whatever
         * state it is in at replay time.
         */
        public final List<Announcement> announcements;

        ShowAnnouncementCommand(List<Announcement> announcements) {
            super("showAnnouncement", AddToEndSingleStrategy.class);
            this.announcements = announcements;
        }

        @Override
        public void apply(TasksView mvpView) {
            mvpView.showAnnouncement(announcements);
        }
    }

    public class SetStateWithoutTaskCommand extends ViewCommand<TasksView> {
        public final boolean state;

        SetStateWithoutTaskCommand(boolean state) {
            super("setStateWithoutTask", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(TasksView mvpView) {
            mvpView.setStateWithoutTask(state);
        }
    }

    public class ShowNumberOfUnreadMessagesCommand extends ViewCommand<TasksView> {
        public final int count;

        ShowNumberOfUnreadMessagesCommand(int count) {
            // This strategy must match the one declared on TasksView.showNumberOfUnreadMessages,
            // or replays would differ from what the interface declares.
            super("showNumberOfUnreadMessages", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(TasksView mvpView) {
            mvpView.showNumberOfUnreadMessages(count);
        }
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<TasksView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(TasksView mvpView) {
            mvpView.setVisibilityLoading(visibility);
        }
    }

    public class SetVisibilityContentCommand extends ViewCommand<TasksView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(TasksView mvpView) {
            mvpView.setVisibilityContent(visibility);
        }
    }

    /**
     * Unlike the other commands in this class, it is dropped from the queue after being applied
     * once.
     */
    public class ShowErrorCommand extends ViewCommand<TasksView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TasksView mvpView) {
            mvpView.showError(error);
        }
    }

}
