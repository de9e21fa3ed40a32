/*
 * Lists Session rows and String section headers kept together in one untyped list, and picks the
 * holder by whether each entry is a Session. Anything that is not a Session is cast to String when
 * bound.
 */
package info.daltadex.app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.Session;
import info.daltadex.app.view_holders.SessionHeaderViewHolder;
import info.daltadex.app.view_holders.SessionViewHolder;

import java.util.List;

public class SessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List items;
    private SessionViewHolder.OnAction onAction;
    /**
     * Session rows use 0 and headers use 1.
     */
    private int TYPE_ITEMS = 0;
    private int TYPE_HEADER = 1;

    private LayoutInflater inflater;

    public SessionAdapter() {
        inflater = ViewHelper.getInflater();
    }

    public void setOnAction(SessionViewHolder.OnAction onAction) {
        this.onAction = onAction;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_ITEMS ? new SessionViewHolder(inflater, parent) :
                new SessionHeaderViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEMS) {
            ((SessionViewHolder) holder).bind((Session) items.get(position), onAction);
        } else {
            ((SessionHeaderViewHolder) holder).bind((String) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof Session ? TYPE_ITEMS : TYPE_HEADER;
    }

    /**
     * Takes a list in which one entry has already moved to the end and animates that move by
     * removing the row at position and inserting one at the last index.
     */
    public void updateWithAnimation(List items, int position) {
        // Ignores null or empty lists and positions outside the new list.
        if (items == null || items.isEmpty() || items.size() <= position) return;
        this.items = items;
        // Example: a new list of 5 with position 1 notifies a removal at 1 and an insertion at 4.
        // The list must be the same length as before for the row counts to agree.
        notifyItemRemoved(position);
        notifyItemInserted(items.size() - 1);
    }

}
