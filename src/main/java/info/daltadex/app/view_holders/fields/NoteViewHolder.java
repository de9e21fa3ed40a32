/*
 * Binds a row with no callback: the LineField's name goes into the note view and the info button
 * gets the item and listener, so the row has nothing to save and changes only when rebound.
 */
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
 * Row for a note: the field's name is the text shown; it takes no value.
 */
public class NoteViewHolder extends RecyclerView.ViewHolder {

    private TextView note;
    private InfoButtonView infoButtonView;

    public NoteViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_note_field));
        note = itemView.findViewById(R.id.note);
        infoButtonView = new InfoButtonView((ViewGroup) itemView);
    }

    public void bind(LineField item, InfoButtonView.InfoButtonViewListener infoButtonViewListener) {
        note.setText(item.getName());
        infoButtonView.bindShowInfoButton(item, infoButtonViewListener);
    }

}
