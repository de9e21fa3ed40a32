/*
 * Shows a selectable field as a row. The field name is the hint and the text is the value,
 * preferring getValueForScreen and falling back to the raw value. A tap reports the field id
 * through OnActions. The default InfoButtonView clears the row's right padding while the info
 * button is shown.
 */
package info.daltadex.app.view_holders.fields;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.LineField;
import info.daltadex.app.views.InfoButtonView;

public class SelectViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private InfoButtonView infoButtonView;

    public SelectViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(ViewHelper.createView(layoutInflater, viewGroup, R.layout.item_select));
        name = itemView.findViewById(R.id.name);
        infoButtonView = new InfoButtonView((ViewGroup) itemView);
    }

    public void bind(final LineField item, final OnActions onActions, InfoButtonView.InfoButtonViewListener infoButtonViewListener) {
        name.setHint(item.getName());
        // Example: with a value of null or "" the text is null, so the name hint shows. With value
        // "3" and a null getValueForScreen, the row shows "3".
        String value = null;
        if (item.getValue() != null && !item.getValue().isEmpty()) {
            value = item.getValueForScreen();
            if (value == null) {
                value = item.getValue();
            }
        }
        name.setText(value);
        // When onActions is null, taps are ignored.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActions != null) {
                    onActions.onClick(item.getId());
                }
            }
        });
        infoButtonView.bindShowInfoButton(item, infoButtonViewListener);
    }

    public interface OnActions {

        void onClick(int fieldId);

    }

}
