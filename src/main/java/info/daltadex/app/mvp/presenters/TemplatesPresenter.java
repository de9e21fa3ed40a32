/*
 * Loads templates when the view first attaches. With more than one template it shows the list;
 * with exactly one it selects that template's id straight away; with none, or a null list, it
 * sends nothing.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import info.daltadex.app.models.Template;
import info.daltadex.app.mvp.models.TemplatesModel;
import info.daltadex.app.mvp.views.TemplatesView;

import java.util.List;

@InjectViewState
public class TemplatesPresenter extends MvpPresenter<TemplatesView> {

    private List<Template> items;

    private TemplatesModel templatesModel;

    @Override
    protected void onFirstViewAttach() {
        // templatesModel must be set through setTemplatesModel before the view first attaches,
        // because it is read here.
        items = templatesModel.getTemplates();

        super.onFirstViewAttach();

        if (items != null && items.size() > 1) {
            showData();

        } else if (items != null && !items.isEmpty()) {
            getViewState().selectedTemplate(items.get(0).getId());
        }
    }

    public void setTemplatesModel(TemplatesModel templatesModel) {
        this.templatesModel = templatesModel;
    }

    private void showData() {
        getViewState().setVisibilityLoading(false);
        getViewState().setVisibilityContent(true);
        getViewState().setData(items);
    }
}
