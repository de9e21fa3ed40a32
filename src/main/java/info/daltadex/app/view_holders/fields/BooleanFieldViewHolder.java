/*
 * Binds a yes/no row: the name, a check box set from the value and the info button. With an
 * OnAction both the box and a tap anywhere on the row change the value through the callback.
 * Without one the box is disabled and the row is not clickable.
 */
package info.daltadex.app.view_holders.fields;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.LineField;
import info.daltadex.app.views.InfoButtonView;

/**
 * Row for a yes/no field: checked when the value is "true". A tap anywhere on the row toggles it.
 */
public class BooleanFieldViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private CheckBox check;
    private InfoButtonView infoButtonView;

    public BooleanFieldViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_boolean_field));
        name = itemView.findViewById(R.id.name);
        check = itemView.findViewById(R.id.check);
        infoButtonView = new InfoButtonView((ViewGroup) itemView);
    }

    public void bind(final LineField item, final OnAction onAction, InfoButtonView.InfoButtonViewListener infoButtonViewListener) {
        name.setText(item.getName());
        // The old listener comes off before the state is set, so binding reports nothing.
        check.setOnCheckedChangeListener(null);
        // Only the exact string "true" checks the box; null, empty or "false" leave it unchecked.
        check.setChecked("true".equals(item.getValue()));
        check.setEnabled(onAction != null);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onAction != null) {
                    // Unlike the action row, unchecking writes false rather than null.
                    onAction.onSetBooleanValue(item.getId(), isChecked);
                }
            }
        });
        // A row tap toggles the box, which fires the listener above, so the row and the box report
        // through the same path.
        itemView.setOnClickListener(onAction == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check.toggle();
            }
        });
        // setOnClickListener marks the view clickable even for a null listener, so clickable is
        // set after it to match whether a handler exists.
        itemView.setClickable(onAction != null);
        infoButtonView.bindShowInfoButton(item, infoButtonViewListener);
    }

    /**
     * Read-only form: the state is shown and cannot be changed.
     */
    public void bind(LineField item, InfoButtonView.InfoButtonViewListener infoButtonViewListener) {
        bind(item, null, infoButtonViewListener);
    }

    public interface OnAction {

        void onSetBooleanValue(Integer fieldId, Boolean value);

    }

}
