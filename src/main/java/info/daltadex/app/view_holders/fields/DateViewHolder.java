/*
 * Binds a date row: the name and the stored text as the date. When OnActions is given, a row tap
 * passes the field id and the current text to changeDate so the caller can ask for a new date. The
 * text is shown as stored, with no parsing here.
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

/**
 * Row for a date field (dd.MM.yyyy); a tap asks for a date, starting from the one shown.
 */
public class DateViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private TextView date;
    private InfoButtonView infoButtonView;

    public DateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_date_field));
        name = itemView.findViewById(R.id.name);
        date = itemView.findViewById(R.id.date);
        infoButtonView = new InfoButtonView((ViewGroup) itemView);
    }

    /**
     * With null actions (a saved session) the row only shows the date.
     */
    public void bind(final LineField item, final OnActions onActions, InfoButtonView.InfoButtonViewListener infoButtonViewListener) {
        name.setText(item.getName());
        date.setText(item.getValue());
        itemView.setOnClickListener(onActions == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read at tap time, so a write to the same LineField since the bind
                // is what the caller gets.
                onActions.changeDate(item.getId(), item.getValue());
            }
        });
        // Reset after the listener, because setOnClickListener marks the view clickable even for
        // null.
        itemView.setClickable(onActions != null);
        infoButtonView.bindShowInfoButton(item, infoButtonViewListener);
    }

    public interface OnActions {

        void changeDate(int fieldId, String currentValue);

    }

}
