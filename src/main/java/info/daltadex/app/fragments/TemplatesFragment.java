/*
 * Shows the list of templates inside the list screen that ListFragment provides. The presenter,
 * fed by a production templates model, pushes templates into setData, which fills a lazily created
 * adapter. Tapping a row reaches onClick, which opens ObjectsActivity for that template id and
 * then finishes the hosting activity.
 */
package info.daltadex.app.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import info.daltadex.app.R;
import info.daltadex.app.activities.ObjectsActivity;
import info.daltadex.app.adapters.TemplateAdapter;
import info.daltadex.app.models.Template;
import info.daltadex.app.mvp.models.TemplatesModelProd;
import info.daltadex.app.mvp.presenters.TemplatesPresenter;
import info.daltadex.app.mvp.views.TemplatesView;
import info.daltadex.app.view_holders.TemplateViewHolder;

import java.util.List;

public class TemplatesFragment extends ListFragment implements TemplatesView, TemplateViewHolder.OnActions {

    @InjectPresenter
    public TemplatesPresenter presenter;
    private TemplateAdapter adapter;

    @ProvidePresenter
    public TemplatesPresenter provideTemplatesPresenter() {
        // The model is attached before the presenter is returned, so it is in place before the
        // library starts using the presenter.
        TemplatesPresenter presenter = new TemplatesPresenter();
        presenter.setTemplatesModel(new TemplatesModelProd());
        return presenter;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        if (adapter == null) {
            adapter = new TemplateAdapter(this);
        }
        return adapter;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.templates);
    }

    @Override
    public void onClick(int id) {
        selectedTemplate(id);
    }

    @Override
    public void selectedTemplate(int id) {
        ObjectsActivity.openForTemplate(id);
        // Finishing the current activity means going back from ObjectsActivity does not return to
        // this list.
        getActivity().finish();
    }

    @Override
    public void setData(List<Template> templates) {
        // Assumes getAdapter has already run; until then the adapter field is null.
        adapter.setItems(templates);
    }
}
