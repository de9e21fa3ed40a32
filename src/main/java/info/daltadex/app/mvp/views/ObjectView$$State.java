/*
 * Records the calls a presenter makes on an object list screen so they can be replayed, and
 * forwards each call to every attached view. Each interface method wraps its arguments in a nested
 * command and passes it to the inherited queue mViewCommands through beforeApply. It then calls
 * the same method on each view in mViews and finishes with afterApply. The strategy class in each
 * command's constructor decides what the queue keeps. AddToEndSingleStrategy keeps only the newest
 * command of its kind, so a later view is brought up to date. OneExecutionStateStrategy commands
 * leave the queue once they reach a view.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

public class ObjectView$$State extends MvpViewState<info.daltadex.app.mvp.views.ObjectView> implements info.daltadex.app.mvp.views.ObjectView {

    @Override
    public void setData(List<info.daltadex.app.models.Object> data) {
        info.daltadex.app.mvp.views.ObjectView$$State.SetDataCommand setDataCommand
                = new info.daltadex.app.mvp.views.ObjectView$$State.SetDataCommand(data);
        // The command enters the queue before the view check. A call made while no view is
        // attached is therefore still recorded and reaches the next view that attaches.
        mViewCommands.beforeApply(setDataCommand);

        // With no view attached, the method returns before afterApply. A OneExecutionStateStrategy
        // command therefore stays queued until a later view receives it.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.ObjectView view : mViews) {
            // Every attached view receives the same list object; the method makes no copy.
            view.setData(data);
        }

        // afterApply runs only after all views have been called. For OneExecutionStateStrategy
        // commands, this step removes them from the queue.
        mViewCommands.afterApply(setDataCommand);
    }

    @Override
    public void showFilters(String cities, String types) {
        info.daltadex.app.mvp.views.ObjectView$$State.ShowFiltersCommand showFiltersCommand
                = new info.daltadex.app.mvp.views.ObjectView$$State.ShowFiltersCommand(cities, types);
        // Both filter strings travel in one command. A replay restores cities and types together
        // as the most recent pair, never one string from an older call.
        mViewCommands.beforeApply(showFiltersCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.ObjectView view : mViews) {
            view.showFilters(cities, types);
        }

        mViewCommands.afterApply(showFiltersCommand);
    }

    @Override
    public void clearSearch() {
        info.daltadex.app.mvp.views.ObjectView$$State.ClearSearchCommand clearSearchCommand
                = new info.daltadex.app.mvp.views.ObjectView$$State.ClearSearchCommand();
        // If a view is attached, the search is cleared once and the command is dropped at
        // afterApply. If no view is attached, the command waits and runs on the first view to
        // attach, not on every later one.
        mViewCommands.beforeApply(clearSearchCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.ObjectView view : mViews) {
            view.clearSearch();
        }

        mViewCommands.afterApply(clearSearchCommand);
    }

    @Override
    public void setChooseCityImageVisibility(boolean isVisible) {
        info.daltadex.app.mvp.views.ObjectView$$State.SetChooseCityImageVisibilityCommand setChooseCityImageVisibilityCommand
                = new info.daltadex.app.mvp.views.ObjectView$$State.SetChooseCityImageVisibilityCommand(isVisible);
        // The latest visibility flag replaces any earlier one. For example, calling this with true
        // and then false leaves only the false command to replay.
        mViewCommands.beforeApply(setChooseCityImageVisibilityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.ObjectView view : mViews) {
            view.setChooseCityImageVisibility(isVisible);
        }

        mViewCommands.afterApply(setChooseCityImageVisibilityCommand);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        info.daltadex.app.mvp.views.ObjectView$$State.SetVisibilityLoadingCommand setVisibilityLoadingCommand
                = new info.daltadex.app.mvp.views.ObjectView$$State.SetVisibilityLoadingCommand(visibility);
        mViewCommands.beforeApply(setVisibilityLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.ObjectView view : mViews) {
            view.setVisibilityLoading(visibility);
        }

        mViewCommands.afterApply(setVisibilityLoadingCommand);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        info.daltadex.app.mvp.views.ObjectView$$State.SetVisibilityContentCommand setVisibilityContentCommand
                = new info.daltadex.app.mvp.views.ObjectView$$State.SetVisibilityContentCommand(visibility);
        // Loading and content visibility are separate kinds of command, so the queue keeps the
        // newest value of each. After setVisibilityLoading(true) and then
        // setVisibilityContent(false), a new view receives both, in that order.
        mViewCommands.beforeApply(setVisibilityContentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.ObjectView view : mViews) {
            view.setVisibilityContent(visibility);
        }

        mViewCommands.afterApply(setVisibilityContentCommand);
    }

    @Override
    public void showError(String error) {
        info.daltadex.app.mvp.views.ObjectView$$State.ShowErrorCommand showErrorCommand
                = new info.daltadex.app.mvp.views.ObjectView$$State.ShowErrorCommand(error);
        // Errors use OneExecutionStateStrategy, so a message is shown once and is not shown again
        // to a view that attaches afterwards.
        mViewCommands.beforeApply(showErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.ObjectView view : mViews) {
            view.showError(error);
        }

        mViewCommands.afterApply(showErrorCommand);
    }

    public class SetDataCommand extends ViewCommand<info.daltadex.app.mvp.views.ObjectView> {

        /**
         * Stores the caller's list reference. Any change made to that list after the call is what
         * a replay shows.
         */
        public final List<info.daltadex.app.models.Object> data;

        SetDataCommand(List<info.daltadex.app.models.Object> data) {
            // AddToEndSingleStrategy removes any earlier SetDataCommand from the queue and appends
            // this one, so only the newest list is replayed.
            super("setData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.ObjectView mvpView)
        {
            // The queue calls apply when it replays this command onto a view that attaches after
            // the original call.
            mvpView.setData(data);
        }
    }
    public class ShowFiltersCommand extends ViewCommand<info.daltadex.app.mvp.views.ObjectView> {

        public final String cities;
        public final String types;

        ShowFiltersCommand(String cities, String types) {
            super("showFilters", AddToEndSingleStrategy.class);
            this.cities = cities;
            this.types = types;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.ObjectView mvpView)
        {
            mvpView.showFilters(cities, types);
        }
    }
    public class ClearSearchCommand extends ViewCommand<info.daltadex.app.mvp.views.ObjectView> {
        ClearSearchCommand() {
            // This command has no arguments to keep. OneExecutionStateStrategy means it reaches a
            // view at most once.
            super("clearSearch", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.ObjectView mvpView)
        {
            mvpView.clearSearch();
        }
    }
    public class SetChooseCityImageVisibilityCommand extends ViewCommand<info.daltadex.app.mvp.views.ObjectView> {

        public final boolean isVisible;

        SetChooseCityImageVisibilityCommand(boolean isVisible) {
            super("setChooseCityImageVisibility", AddToEndSingleStrategy.class);
            // Each new call replaces the previously kept flag, so a replay restores only the
            // latest image visibility.
            this.isVisible = isVisible;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.ObjectView mvpView)
        {
            mvpView.setChooseCityImageVisibility(isVisible);
        }
    }
    public class SetVisibilityLoadingCommand extends ViewCommand<info.daltadex.app.mvp.views.ObjectView> {

        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.ObjectView mvpView)
        {
            mvpView.setVisibilityLoading(visibility);
        }
    }
    public class SetVisibilityContentCommand extends ViewCommand<info.daltadex.app.mvp.views.ObjectView> {

        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.ObjectView mvpView)
        {
            mvpView.setVisibilityContent(visibility);
        }
    }
    public class ShowErrorCommand extends ViewCommand<info.daltadex.app.mvp.views.ObjectView> {

        public final String error;

        ShowErrorCommand(String error) {
            // ClearSearchCommand and ShowErrorCommand are the only commands in this class that the
            // queue discards after one delivery.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.ObjectView mvpView)
        {
            mvpView.showError(error);
        }
    }
}
