/*
 * Binds one object row showing its name, its address and an approximate distance. Tapping the row
 * passes the object's id to the OnAction callback.
 */
package info.daltadex.app.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ViewHelper;

public class ObjectViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private TextView address;
    private TextView distance;

    public ObjectViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_object));
        this.name = itemView.findViewById(R.id.name);
        this.address = itemView.findViewById(R.id.address);
        this.distance = itemView.findViewById(R.id.distance);

    }

    public void bind(final info.daltadex.app.models.Object object, final OnAction onAction) {
        this.name.setText(object.getName());
        this.address.setText(object.getAddress());
        // A distance of 1.234 is shown as "~1.23 км от вас". String.format uses the default
        // locale, so the decimal separator can be a comma. A null distance sets the text to null,
        // which leaves the view empty.
        this.distance.setText(object.getDistance() != null ? "~"
                + String.format("%.02f", object.getDistance())
                + " км от вас" : null);

        this.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored when no callback was given.
                if (onAction != null) {
                    onAction.onClick(object.getId());
                }
            }

        });

    }

    public interface OnAction {
        void onClick(int id);
        void onEditClick(int id);
    }

}
