/*
 * Records calls aimed at an object-type list view, forwards them to every attached TypesView, and
 * keeps them queued for views that attach later. The data and the loading and content flags keep
 * one newest command per tag, while an error is one-shot. Each method queues its command first,
 * stops if no view is attached, and otherwise calls every view before afterApply lets the strategy
 * finish.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import info.daltadex.app.models.ObjectType;

import java.util.List;

public class TypesView$$State extends MvpViewState<TypesView> implements TypesView {

    @Override
    public void setData(List<ObjectType> data) {
        SetDataCommand setDataCommand = new SetDataCommand(data);
        // For example, setData(a) then setData(b) with no view attached leaves only the b command
        // queued, so an attaching view is handed b alone.
        mViewCommands.beforeApply(setDataCommand);

        // Returning early keeps any queued command in place; only the forwarding and afterApply
        // are skipped.
        if (mViews == null || mViews.isEmpty()) return;

        for (TypesView view : mViews) {
            view.setData(data);
        }

        mViewCommands.afterApply(setDataCommand);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        SetVisibilityLoadingCommand setVisibilityLoadingCommand = new SetVisibilityLoadingCommand(visibility);
        mViewCommands.beforeApply(setVisibilityLoadingCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (TypesView view : mViews) {
            // Views are called in mViews' iteration order, and each receives the same flag.
            view.setVisibilityLoading(visibility);
        }

        mViewCommands.afterApply(setVisibilityLoadingCommand);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
        mViewCommands.beforeApply(setVisibilityContentCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (TypesView view : mViews) {
            view.setVisibilityContent(visibility);
        }

        mViewCommands.afterApply(setVisibilityContentCommand);
    }

    @Override
    public void showError(String error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        mViewCommands.beforeApply(showErrorCommand);

        // If nothing is attached, the error stays queued and is shown once by the next view that
        // attaches.
        if (mViews == null || mViews.isEmpty()) return;

        for (TypesView view : mViews) {
            view.showError(error);
        }

        mViewCommands.afterApply(showErrorCommand);
    }

    public class SetDataCommand extends ViewCommand<TypesView> {
        public final List<ObjectType> data;

        SetDataCommand(List<ObjectType> data) {
            // The tag must stay unique among this class's commands, or single-per-tag replacement
            // would drop an unrelated command.
            super("setData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(TypesView mvpView) {
            mvpView.setData(data);
        }
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<TypesView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(TypesView mvpView) {
            mvpView.setVisibilityLoading(visibility);
        }
    }

    public class SetVisibilityContentCommand extends ViewCommand<TypesView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(TypesView mvpView) {
            mvpView.setVisibilityContent(visibility);
        }
    }

    public class ShowErrorCommand extends ViewCommand<TypesView> {
        public final String error;

        ShowErrorCommand(String error) {
            // Being one-shot, this command leaves the queue after its first application, so errors
            // are not replayed on reattach.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TypesView mvpView) {
            mvpView.showError(error);
        }
    }

}
