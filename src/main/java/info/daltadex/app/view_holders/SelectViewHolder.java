/*
 * Provides a single row holder for several kinds of selectable item: object types, cities, plain
 * strings and options. Each bind overload sets the name and the check mark, then attaches a tap
 * handler. The handler reports either the item's id and then its name, or only a name, through one
 * OnAction callback.
 */
package info.daltadex.app.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.City;
import info.daltadex.app.models.ObjectType;
import info.daltadex.app.models.Option;

public class SelectViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private View done;

    public SelectViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_select_holder));
        this.name = itemView.findViewById(R.id.name);
        this.done = itemView.findViewById(R.id.done);
    }

    /**
     * On a tap, onClick(int) with the type's id is called first, then onClick(String) with its
     * name. A callback can therefore store the id before it reacts to the name.
     */
    public void bind(final ObjectType objectType, final OnAction onAction) {
        this.name.setText(objectType.getName());
        this.done.setVisibility(objectType.getDone() ? View.VISIBLE : View.GONE);
        this.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onAction != null) {
                    onAction.onClick(objectType.getId());
                    onAction.onClick(objectType.getName());
                }
            }

        });
    }

    /**
     * This works the same as the object-type overload: the city id is reported first, then the
     * city name.
     */
    public void bind(final City city, final OnAction onAction) {
        this.name.setText(city.getName());
        this.done.setVisibility(city.getDone() ? View.VISIBLE : View.GONE);
        this.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onAction != null) {
                    onAction.onClick(city.getId());
                    onAction.onClick(city.getName());
                }
            }

        });
    }

    /**
     * A plain string has no done state, so the check mark is always hidden, and only the name
     * callback fires.
     */
    public void bind(final String name, final OnAction onAction) {
        this.name.setText(name);
        this.done.setVisibility(View.GONE);
        this.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onAction != null) {
                    onAction.onClick(name);
                }
            }

        });
    }

    /**
     * An Option has no id, so only onClick(String) fires, with the option text.
     */
    public void bind(final Option option, final OnAction onAction) {
        this.name.setText(option.getOption());
        this.done.setVisibility(option.getDone() ? View.VISIBLE : View.GONE);
        this.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onAction != null) {
                    onAction.onClick(option.getOption());
                }
            }

        });
    }

    /**
     * Which methods fire depends on the bind overload used: the ObjectType and City overloads call
     * both, while the String and Option overloads call only onClick(String).
     */
    public interface OnAction {
        void onClick(int id);
        void onClick(String name);
    }

}
