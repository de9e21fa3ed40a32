/*
 * Binds one template row showing its name and an optional description. Tapping the row passes the
 * template's id to the OnActions callback.
 */
package info.daltadex.app.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.Template;

public class TemplateViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private TextView description;

    public TemplateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_template));
        this.name = itemView.findViewById(R.id.name);
        this.description = itemView.findViewById(R.id.description);

    }

    public void bind(final Template template, final OnActions onActions) {
        this.name.setText(template.getName());
        this.description.setText(template.getDescription());
        // The visibility is set on every bind, so a recycled row never shows an empty description
        // from a template that has none.
        this.description.setVisibility(template.getDescription() != null && !template.getDescription().isEmpty() ? View.VISIBLE : View.GONE);

        this.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The id is read from the template when the row is tapped, and the tap is ignored
                // when the callback is null.
                if (onActions != null) onActions.onClick(template.getId());
            }

        });
    }

    public interface OnActions {
        void onClick(int id);
    }

}
