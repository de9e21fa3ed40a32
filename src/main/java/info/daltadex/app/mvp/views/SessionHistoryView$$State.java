/*
 * Records and forwards a presenter's calls to a session history list screen. Each method wraps its
 * arguments in a command and queues it with beforeApply. It then calls the same method on every
 * attached view and ends with afterApply. Data updates, loading and waiting dialogs, and
 * visibility flags each keep only their newest command, so a later view receives the latest state
 * of each. Errors are dropped after one delivery. Different kinds of command stay queued side by
 * side and replay in the order they were last issued.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

/**
 * Implements SessionHistoryView along with the methods it takes from ListView. Each command's
 * strategy class matches the annotation on the interface method it mirrors.
 */
public class SessionHistoryView$$State extends MvpViewState<info.daltadex.app.mvp.views.SessionHistoryView> implements info.daltadex.app.mvp.views.SessionHistoryView {

    @Override
    public void setData(List<info.daltadex.app.models.Object> data) {
        info.daltadex.app.mvp.views.SessionHistoryView$$State.SetDataCommand setDataCommand
                = new info.daltadex.app.mvp.views.SessionHistoryView$$State.SetDataCommand(data);
        // The command is queued before checking for views, so calls made with no view attached
        // still reach the next view.
        mViewCommands.beforeApply(setDataCommand);

        // No attached view means an early return without afterApply.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.SessionHistoryView view : mViews) {
            view.setData(data);
        }

        // afterApply follows the loop so the strategy acts only after every view has been called.
        mViewCommands.afterApply(setDataCommand);
    }

    @Override
    public void setVisibilityLoadingDialog(boolean visibility) {
        info.daltadex.app.mvp.views.SessionHistoryView$$State.SetVisibilityLoadingDialogCommand setVisibilityLoadingDialogCommand
                = new info.daltadex.app.mvp.views.SessionHistoryView$$State.SetVisibilityLoadingDialogCommand(visibility);
        mViewCommands.beforeApply(setVisibilityLoadingDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.SessionHistoryView view : mViews) {
            view.setVisibilityLoadingDialog(visibility);
        }

        mViewCommands.afterApply(setVisibilityLoadingDialogCommand);
    }

    @Override
    public void updateDataWithAnimation(List<info.daltadex.app.models.Object> data, int position) {
        info.daltadex.app.mvp.views.SessionHistoryView$$State.UpdateDataWithAnimationCommand updateDataWithAnimationCommand
                = new info.daltadex.app.mvp.views.SessionHistoryView$$State.UpdateDataWithAnimationCommand(data, position);
        // This command and SetDataCommand are different kinds, so both can stay queued. After
        // setData(A) and then updateDataWithAnimation(B, 3), a new view gets setData(A) and then
        // updateDataWithAnimation(B, 3).
        mViewCommands.beforeApply(updateDataWithAnimationCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.SessionHistoryView view : mViews) {
            view.updateDataWithAnimation(data, position);
        }

        // For this AddToEndSingleStrategy command, the newest data and position pair is the one
        // left in the queue.
        mViewCommands.afterApply(updateDataWithAnimationCommand);
    }

    @Override
    public void setVisibilityWaitingDialog(boolean state) {
        info.daltadex.app.mvp.views.SessionHistoryView$$State.SetVisibilityWaitingDialogCommand setVisibilityWaitingDialogCommand
                = new info.daltadex.app.mvp.views.SessionHistoryView$$State.SetVisibilityWaitingDialogCommand(state);
        // The waiting dialog and the loading dialog are separate commands, so each keeps its own
        // latest flag for replay.
        mViewCommands.beforeApply(setVisibilityWaitingDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.SessionHistoryView view : mViews) {
            view.setVisibilityWaitingDialog(state);
        }

        mViewCommands.afterApply(setVisibilityWaitingDialogCommand);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        info.daltadex.app.mvp.views.SessionHistoryView$$State.SetVisibilityLoadingCommand setVisibilityLoadingCommand
                = new info.daltadex.app.mvp.views.SessionHistoryView$$State.SetVisibilityLoadingCommand(visibility);
        // Loading and content visibility are queued independently, and a new view receives the
        // last value of each.
        mViewCommands.beforeApply(setVisibilityLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.SessionHistoryView view : mViews) {
            view.setVisibilityLoading(visibility);
        }

        mViewCommands.afterApply(setVisibilityLoadingCommand);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        info.daltadex.app.mvp.views.SessionHistoryView$$State.SetVisibilityContentCommand setVisibilityContentCommand
                = new info.daltadex.app.mvp.views.SessionHistoryView$$State.SetVisibilityContentCommand(visibility);
        mViewCommands.beforeApply(setVisibilityContentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.SessionHistoryView view : mViews) {
            view.setVisibilityContent(visibility);
        }

        mViewCommands.afterApply(setVisibilityContentCommand);
    }

    @Override
    public void showError(String error) {
        info.daltadex.app.mvp.views.SessionHistoryView$$State.ShowErrorCommand showErrorCommand
                = new info.daltadex.app.mvp.views.SessionHistoryView$$State.ShowErrorCommand(error);
        // Errors use OneExecutionStateStrategy. A message waits in the queue only until one view
        // has received it.
        mViewCommands.beforeApply(showErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.SessionHistoryView view : mViews) {
            view.showError(error);
        }

        mViewCommands.afterApply(showErrorCommand);
    }

    public class SetDataCommand extends ViewCommand<info.daltadex.app.mvp.views.SessionHistoryView> {

        public final List<info.daltadex.app.models.Object> data;

        SetDataCommand(List<info.daltadex.app.models.Object> data) {
            super("setData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.SessionHistoryView mvpView)
        {
            mvpView.setData(data);
        }
    }
    public class SetVisibilityLoadingDialogCommand extends ViewCommand<info.daltadex.app.mvp.views.SessionHistoryView> {

        public final boolean visibility;

        SetVisibilityLoadingDialogCommand(boolean visibility) {
            super("setVisibilityLoadingDialog", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.SessionHistoryView mvpView)
        {
            mvpView.setVisibilityLoadingDialog(visibility);
        }
    }
    public class UpdateDataWithAnimationCommand extends ViewCommand<info.daltadex.app.mvp.views.SessionHistoryView> {

        /**
         * Holds the caller's list reference, so changes made to that list after the call show up
         * on replay.
         */
        public final List<info.daltadex.app.models.Object> data;
        /**
         * The position is passed to views unchanged; this class does no range check against the
         * list.
         */
        public final int position;

        UpdateDataWithAnimationCommand(List<info.daltadex.app.models.Object> data, int position) {
            // A newer UpdateDataWithAnimationCommand replaces the older one, so the list and
            // position are always replayed together as the latest pair.
            super("updateDataWithAnimation", AddToEndSingleStrategy.class);
            this.data = data;
            this.position = position;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.SessionHistoryView mvpView)
        {
            mvpView.updateDataWithAnimation(data, position);
        }
    }
    public class SetVisibilityWaitingDialogCommand extends ViewCommand<info.daltadex.app.mvp.views.SessionHistoryView> {

        /**
         * The last waiting dialog flag given; replay restores only this value.
         */
        public final boolean state;

        SetVisibilityWaitingDialogCommand(boolean state) {
            super("setVisibilityWaitingDialog", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.SessionHistoryView mvpView)
        {
            mvpView.setVisibilityWaitingDialog(state);
        }
    }
    public class SetVisibilityLoadingCommand extends ViewCommand<info.daltadex.app.mvp.views.SessionHistoryView> {

        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.SessionHistoryView mvpView)
        {
            mvpView.setVisibilityLoading(visibility);
        }
    }
    public class SetVisibilityContentCommand extends ViewCommand<info.daltadex.app.mvp.views.SessionHistoryView> {

        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.SessionHistoryView mvpView)
        {
            mvpView.setVisibilityContent(visibility);
        }
    }
    public class ShowErrorCommand extends ViewCommand<info.daltadex.app.mvp.views.SessionHistoryView> {

        public final String error;

        ShowErrorCommand(String error) {
            // This is the only command in this class that the queue discards after one delivery.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.SessionHistoryView mvpView)
        {
            mvpView.showError(error);
        }
    }
}
