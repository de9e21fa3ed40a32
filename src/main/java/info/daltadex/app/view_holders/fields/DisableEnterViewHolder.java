package info.daltadex.app.view_holders.fields;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.LineField;
import info.daltadex.app.views.InfoButtonView;

/**
 * Read-only row for a text or number field of a saved line: the field name above its value.
 */
public class DisableEnterViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private TextView value;
    private InfoButtonView infoButtonView;

    public DisableEnterViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_disable_enter));
        name = itemView.findViewById(R.id.name);
        value = itemView.findViewById(R.id.value);
        infoButtonView = new InfoButtonView((ViewGroup) itemView);
    }

    /**
     * No listener is set on the row, so only the info button is bound.
     */
    public void bind(final LineField item, InfoButtonView.InfoButtonViewListener infoButtonViewListener) {
        name.setText(item.getName());
        // An empty value shows a dash, so the row never looks like a missing view.
        if (item.getValue() != null && !item.getValue().isEmpty()) {
            // A value of spaces only is not empty, so it is shown as it is instead of the dash.
            value.setText(item.getValue());
        } else {
            value.setText(R.string.history_empty_value);
        }
        infoButtonView.bindShowInfoButton(item, infoButtonViewListener);
    }

}
