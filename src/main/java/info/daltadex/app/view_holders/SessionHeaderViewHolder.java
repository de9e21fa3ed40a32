/*
 * Shows a section header row in the session list, with a single text label.
 */
package info.daltadex.app.view_holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ViewHelper;

public class SessionHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView name;

    public SessionHeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_session_header));
        this.name = itemView.findViewById(R.id.name);
    }

    /**
     * The label is replaced on every bind, and a null text clears it.
     */
    public void bind(final String text) {
        this.name.setText(text);
    }

}
