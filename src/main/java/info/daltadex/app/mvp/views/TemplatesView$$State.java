/*
 * Records calls aimed at a template view, forwards them to every attached TemplatesView, and keeps
 * them queued so views that attach later are replayed. The list and the two visibility flags keep
 * only their newest value per tag. selectedTemplate and showError are one-shot: they are applied
 * once to the attached views, or held until a view attaches and then dropped. Each method queues
 * before checking for views, so nothing is lost while the view is detached.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import info.daltadex.app.models.Template;

import java.util.List;

public class TemplatesView$$State extends MvpViewState<TemplatesView> implements TemplatesView {

    @Override
    public void setData(List<Template> data) {
        SetDataCommand setDataCommand = new SetDataCommand(data);
        mViewCommands.beforeApply(setDataCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (TemplatesView view : mViews) {
            view.setData(data);
        }

        mViewCommands.afterApply(setDataCommand);
    }

    @Override
    public void selectedTemplate(int id) {
        // For example, selectedTemplate(5) made with no view attached stays queued. The next view
        // to attach receives it once, and later reattaches do not repeat it.
        SelectedTemplateCommand selectedTemplateCommand = new SelectedTemplateCommand(id);
        mViewCommands.beforeApply(selectedTemplateCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (TemplatesView view : mViews) {
            view.selectedTemplate(id);
        }

        // For this one-shot command, afterApply removes it now that the attached views have
        // handled it. setData, by contrast, stays queued.
        mViewCommands.afterApply(selectedTemplateCommand);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        SetVisibilityLoadingCommand setVisibilityLoadingCommand = new SetVisibilityLoadingCommand(visibility);
        mViewCommands.beforeApply(setVisibilityLoadingCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (TemplatesView view : mViews) {
            view.setVisibilityLoading(visibility);
        }

        mViewCommands.afterApply(setVisibilityLoadingCommand);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
        mViewCommands.beforeApply(setVisibilityContentCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (TemplatesView view : mViews) {
            view.setVisibilityContent(visibility);
        }

        mViewCommands.afterApply(setVisibilityContentCommand);
    }

    @Override
    public void showError(String error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        mViewCommands.beforeApply(showErrorCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (TemplatesView view : mViews) {
            view.showError(error);
        }

        mViewCommands.afterApply(showErrorCommand);
    }

    public class SetDataCommand extends ViewCommand<TemplatesView> {
        public final List<Template> data;

        SetDataCommand(List<Template> data) {
            // Tags are matched only within this instance's own mViewCommands, so "setData" here
            // never replaces a command in another view state.
            super("setData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(TemplatesView mvpView) {
            mvpView.setData(data);
        }
    }

    public class SelectedTemplateCommand extends ViewCommand<TemplatesView> {
        /**
         * The id is passed through unchanged; nothing here checks it against the current template
         * list.
         */
        public final int id;

        SelectedTemplateCommand(int id) {
            // This must stay one-shot to match TemplatesView.selectedTemplate. Under a
            // single-per-tag strategy, the last selection would be replayed on every reattach.
            super("selectedTemplate", OneExecutionStateStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(TemplatesView mvpView) {
            mvpView.selectedTemplate(id);
        }
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<TemplatesView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(TemplatesView mvpView) {
            mvpView.setVisibilityLoading(visibility);
        }
    }

    public class SetVisibilityContentCommand extends ViewCommand<TemplatesView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            // This is independent of the loading flag's tag, so showing content does not clear a
            // queued loading command; callers set both flags explicitly.
            this.visibility = visibility;
        }

        @Override
        public void apply(TemplatesView mvpView) {
            mvpView.setVisibilityContent(visibility);
        }
    }

    public class ShowErrorCommand extends ViewCommand<TemplatesView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TemplatesView mvpView) {
            mvpView.showError(error);
        }
    }

}
