/*
 * Inflates the loading row layout for a RecyclerView. The row has no data to bind and no click
 * handling.
 */
package info.daltadex.app.view_holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ViewHelper;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_loading));
    }

}
