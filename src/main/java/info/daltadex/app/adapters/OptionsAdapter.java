/*
 * Lists Option rows in two layouts: options with a non-negative id use SelectViewHolder and the
 * rest use CustomSelectViewHolder, each with its own callback from the setters.
 */
package info.daltadex.app.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.models.Option;
import info.daltadex.app.view_holders.CustomSelectViewHolder;
import info.daltadex.app.view_holders.SelectViewHolder;

public class OptionsAdapter extends ListAdapter<Option, RecyclerView.ViewHolder> {

    private SelectViewHolder.OnAction onAction;
    private CustomSelectViewHolder.OnActions onCustomAction;

    private final int SELECT_FIELD = 0;
    private final int CUSTOM_FIELD = 1;

    /**
     * Set both callbacks before items are bound, otherwise rows are bound with a null callback.
     */
    public void setOnAction(SelectViewHolder.OnAction onAction) {
        this.onAction = onAction;
    }

    public void setOnCustomAction(CustomSelectViewHolder.OnActions onCustomAction) {
        this.onCustomAction = onCustomAction;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == CUSTOM_FIELD ? new CustomSelectViewHolder(inflater, parent) :
                new SelectViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Option option = items.get(position);
        switch (holder.getItemViewType()) {
            case SELECT_FIELD:
                ((SelectViewHolder) holder).bind(option, onAction);
                break;
            case CUSTOM_FIELD:
                ((CustomSelectViewHolder) holder).bind(option, onCustomAction);
                break;
        }
    }

    /**
     * Example: id 5 gives SELECT_FIELD (0) and id -1 gives CUSTOM_FIELD (1). onCreateViewHolder
     * and onBindViewHolder rely on this same split, so the cast in each case matches the holder
     * that was built.
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Options with a negative id are custom entries
        return items.get(position).getId() >= 0 ? SELECT_FIELD : CUSTOM_FIELD;
    }

}
