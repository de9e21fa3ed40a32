/*
 * Base adapter that holds a list of items and an inflater for its subclasses; getItemCount treats
 * a null list as empty.
 */
package info.daltadex.app.adapters;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.helpers.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter<O, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<O> items;
    protected LayoutInflater inflater = ViewHelper.getInflater();

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    protected O getItem(int position) {
        return items.get(position);
    }

    /**
     * Keeps the caller's list itself, so later edits made through this adapter, such as
     * setItemsWithCopy, change that list too.
     */
    public void setItems(List<O> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends instead of replacing: calling it twice with the same three items leaves six; a null
     * argument only triggers a refresh.
     */
    public void setItemsWithCopy(List<O> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<O> getItems() {
        return items;
    }

}
