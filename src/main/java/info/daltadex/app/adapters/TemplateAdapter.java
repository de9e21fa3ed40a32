/*
 * Shows Template items with one TemplateViewHolder per row, inflated through the inherited
 * inflater, and hands the constructor's action callbacks to each holder on bind.
 */
package info.daltadex.app.adapters;

import android.view.ViewGroup;

import info.daltadex.app.models.Template;
import info.daltadex.app.view_holders.TemplateViewHolder;

public class TemplateAdapter extends ListAdapter<Template, TemplateViewHolder> {

    /**
     * Set once in the constructor and passed to every bound row.
     */
    private TemplateViewHolder.OnActions onActions;

    public TemplateAdapter(TemplateViewHolder.OnActions onActions) {
        this.onActions = onActions;
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TemplateViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(TemplateViewHolder holder, int position) {
        holder.bind(items.get(position), onActions);
    }

}
