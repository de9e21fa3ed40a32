package info.daltadex.app.view_holders.fields;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ViewHelper;

/**
 * Zero-height row for a hidden field or a field type this app does not know.
 */
public class EmptyFieldViewHolder extends RecyclerView.ViewHolder {

    /**
     * There is no bind: the row shows nothing, so a recycled row needs no reset.
     */
    public EmptyFieldViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_empty_field));
    }

}
