/*
 * Shows City and ObjectType items in SelectViewHolder rows and picks the bind overload from each
 * item's runtime class.
 */
package info.daltadex.app.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.City;
import info.daltadex.app.models.ObjectType;
import info.daltadex.app.view_holders.SelectViewHolder;

public class ItemsAdapter<I> extends ListAdapter<I, SelectViewHolder> {

    /**
     * View type codes; 0 is left for any other item class.
     */
    private final int CITY = 1;
    private final int OBJECT_TYPE = 2;

    private SelectViewHolder.OnAction onAction;

    public ItemsAdapter(SelectViewHolder.OnAction onAction) {
        this.inflater = ViewHelper.getInflater();
        this.onAction = onAction;
    }

    @Override
    @NonNull
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectViewHolder holder, int position) {
        I item = items.get(position);

        // Items of any other class get view type 0, match no case and are left unbound.
        switch (holder.getItemViewType()) {
            case CITY:
                holder.bind((City) item, onAction);
                break;
            case OBJECT_TYPE:
                holder.bind((ObjectType) item, onAction);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        I item = items.get(position);
        // Example: a City at position 3 returns 1, so onBindViewHolder casts it to City.
        if (item instanceof City) {
            return CITY;
        } else if (item instanceof ObjectType) {
            return OBJECT_TYPE;
        }
        return 0;
    }
}
