/*
 * Sits between a presenter and the attached task-info views. Each call becomes a command that goes
 * into the view-state queue and is then forwarded to every view in mViews. Because commands stay
 * queued under their strategy, a view that attaches later is brought up to date by replaying them.
 * The queue and mViews are the state that both methods share.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import info.daltadex.app.models.Task;

public class TaskInfoView$$State extends MvpViewState<TaskInfoView> implements TaskInfoView {

    @Override
    public void showTask(Task task) {
        ShowTaskCommand showTaskCommand = new ShowTaskCommand(task);
        // beforeApply runs before the empty check so the command is queued even when no view is
        // attached; that queued copy is what a view receives when it attaches later.
        mViewCommands.beforeApply(showTaskCommand);

        // Returning here skips afterApply. For the one-shot error command this means it stays
        // queued until a view attaches and applies it.
        if (mViews == null || mViews.isEmpty()) return;

        for (TaskInfoView view : mViews) {
            view.showTask(task);
        }

        mViewCommands.afterApply(showTaskCommand);
    }

    @Override
    public void showError(String error) {
        // showError is not declared in TaskInfoView itself but is overridden here, so it must come
        // from the parent view interface.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        mViewCommands.beforeApply(showErrorCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (TaskInfoView view : mViews) {
            view.showError(error);
        }

        mViewCommands.afterApply(showErrorCommand);
    }

    public class ShowTaskCommand extends ViewCommand<TaskInfoView> {
        public final Task task;

        ShowTaskCommand(Task task) {
            super("showTask", AddToEndSingleStrategy.class);
            this.task = task;
        }

        @Override
        public void apply(TaskInfoView mvpView) {
            mvpView.showTask(task);
        }
    }

    public class ShowErrorCommand extends ViewCommand<TaskInfoView> {
        public final String error;

        ShowErrorCommand(String error) {
            // OneExecutionStateStrategy queues the command, and afterApply drops it once views
            // have shown it, so a reattaching view does not see the same error again.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TaskInfoView mvpView) {
            mvpView.showError(error);
        }
    }

}
