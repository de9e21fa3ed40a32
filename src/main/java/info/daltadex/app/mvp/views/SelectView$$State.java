/*
 * Records and forwards a presenter's calls to a selection list screen. Every method follows the
 * same order: build a command, queue it with beforeApply, call each attached view, then
 * afterApply. When no view is attached, the method returns after queueing, and the command waits
 * for the next view. Most commands use AddToEndSingleStrategy, so the newest options, title and
 * visibility flags are what a later view receives. ShowErrorCommand is the one that is dropped
 * after one delivery.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import info.daltadex.app.models.Option;

import java.util.List;

/**
 * Implements SelectView and the methods it takes from ListView. The strategy given to each command
 * for SelectView's own methods matches that method's annotation.
 */
public class SelectView$$State extends MvpViewState<info.daltadex.app.mvp.views.SelectView> implements info.daltadex.app.mvp.views.SelectView {

    @Override
    public void setData(List<Option> data) {
        info.daltadex.app.mvp.views.SelectView$$State.SetDataCommand setDataCommand
                = new info.daltadex.app.mvp.views.SelectView$$State.SetDataCommand(data);
        // Queueing comes first, so the options list is kept even when no view is attached to
        // receive it now.
        mViewCommands.beforeApply(setDataCommand);

        // An empty or null view set stops here before afterApply, which leaves the queue as
        // beforeApply made it.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.SelectView view : mViews) {
            view.setData(data);
        }

        // Reached only after every attached view has been called.
        mViewCommands.afterApply(setDataCommand);
    }

    @Override
    public void setTitleActivity(String name) {
        info.daltadex.app.mvp.views.SelectView$$State.SetTitleActivityCommand setTitleActivityCommand
                = new info.daltadex.app.mvp.views.SelectView$$State.SetTitleActivityCommand(name);
        // The latest title replaces any earlier one in the queue. For example, setting "A" and
        // then "B" replays only "B".
        mViewCommands.beforeApply(setTitleActivityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.SelectView view : mViews) {
            view.setTitleActivity(name);
        }

        mViewCommands.afterApply(setTitleActivityCommand);
    }

    @Override
    public void setVisibilityAddCustomValue(boolean visibility) {
        info.daltadex.app.mvp.views.SelectView$$State.SetVisibilityAddCustomValueCommand setVisibilityAddCustomValueCommand
                = new info.daltadex.app.mvp.views.SelectView$$State.SetVisibilityAddCustomValueCommand(visibility);
        // The custom value option's visibility is kept apart from the loading and content flags,
        // so each keeps its own latest value.
        mViewCommands.beforeApply(setVisibilityAddCustomValueCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.SelectView view : mViews) {
            view.setVisibilityAddCustomValue(visibility);
        }

        mViewCommands.afterApply(setVisibilityAddCustomValueCommand);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        info.daltadex.app.mvp.views.SelectView$$State.SetVisibilityLoadingCommand setVisibilityLoadingCommand
                = new info.daltadex.app.mvp.views.SelectView$$State.SetVisibilityLoadingCommand(visibility);
        mViewCommands.beforeApply(setVisibilityLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.SelectView view : mViews) {
            view.setVisibilityLoading(visibility);
        }

        mViewCommands.afterApply(setVisibilityLoadingCommand);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        info.daltadex.app.mvp.views.SelectView$$State.SetVisibilityContentCommand setVisibilityContentCommand
                = new info.daltadex.app.mvp.views.SelectView$$State.SetVisibilityContentCommand(visibility);
        // Loading and content visibility are separate commands. A reattached view gets both last
        // values, applied in the order they were last called.
        mViewCommands.beforeApply(setVisibilityContentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.SelectView view : mViews) {
            view.setVisibilityContent(visibility);
        }

        mViewCommands.afterApply(setVisibilityContentCommand);
    }

    @Override
    public void showError(String error) {
        info.daltadex.app.mvp.views.SelectView$$State.ShowErrorCommand showErrorCommand
                = new info.daltadex.app.mvp.views.SelectView$$State.ShowErrorCommand(error);
        // An error shown with no view attached waits in the queue. It is shown once on the next
        // view and then removed.
        mViewCommands.beforeApply(showErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.SelectView view : mViews) {
            view.showError(error);
        }

        mViewCommands.afterApply(showErrorCommand);
    }

    public class SetDataCommand extends ViewCommand<info.daltadex.app.mvp.views.SelectView> {

        /**
         * Keeps the caller's list reference, so later changes to that list affect what a replay
         * shows.
         */
        public final List<Option> data;

        SetDataCommand(List<Option> data) {
            // A newer SetDataCommand removes the older one, so only the most recent option list is
            // replayed.
            super("setData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.SelectView mvpView)
        {
            mvpView.setData(data);
        }
    }
    public class SetTitleActivityCommand extends ViewCommand<info.daltadex.app.mvp.views.SelectView> {

        public final String name;

        SetTitleActivityCommand(String name) {
            super("setTitleActivity", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.SelectView mvpView)
        {
            mvpView.setTitleActivity(name);
        }
    }
    public class SetVisibilityAddCustomValueCommand extends ViewCommand<info.daltadex.app.mvp.views.SelectView> {

        public final boolean visibility;

        SetVisibilityAddCustomValueCommand(boolean visibility) {
            super("setVisibilityAddCustomValue", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.SelectView mvpView)
        {
            mvpView.setVisibilityAddCustomValue(visibility);
        }
    }
    public class SetVisibilityLoadingCommand extends ViewCommand<info.daltadex.app.mvp.views.SelectView> {

        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.SelectView mvpView)
        {
            mvpView.setVisibilityLoading(visibility);
        }
    }
    public class SetVisibilityContentCommand extends ViewCommand<info.daltadex.app.mvp.views.SelectView> {

        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.SelectView mvpView)
        {
            mvpView.setVisibilityContent(visibility);
        }
    }
    public class ShowErrorCommand extends ViewCommand<info.daltadex.app.mvp.views.SelectView> {

        public final String error;

        ShowErrorCommand(String error) {
            // OneExecutionStateStrategy keeps an error from being shown again on views that attach
            // after it was delivered.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.SelectView mvpView)
        {
            mvpView.showError(error);
        }
    }
}
