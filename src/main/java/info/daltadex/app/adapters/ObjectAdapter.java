/*
 * Lists app Object models, binding each one to an ObjectViewHolder with the action callback given
 * at construction.
 */
package info.daltadex.app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.view_holders.ObjectViewHolder;

import java.util.List;

/**
 * Binds info.daltadex.app.models.Object, the app model, not java.lang.Object.
 */
public class ObjectAdapter extends RecyclerView.Adapter<ObjectViewHolder> {

    private LayoutInflater inflater;
    private List<info.daltadex.app.models.Object> items;
    private ObjectViewHolder.OnAction onAction;

    public ObjectAdapter(ObjectViewHolder.OnAction onAction) {
        this.onAction = onAction;
        inflater = ViewHelper.getInflater();
    }

    @Override
    public ObjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ObjectViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(ObjectViewHolder holder, int position) {
        // Only reached while items is non-null, because getItemCount returns 0 for a null list.
        holder.bind(items.get(position), onAction);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Holds the caller's list reference and redraws every row; later changes to that list show
     * only after another notify.
     */
    public void setItems(List<info.daltadex.app.models.Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
