package info.daltadex.app.view_holders.fields;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.LineField;
import info.daltadex.app.views.InfoButtonView;

/**
 * Row for the location field. The value is "lat;lon;accuracy;koeff"; the state says whether the
 * fix is being looked for, found, forbidden or not found. Forbidden or not found, a tap asks
 * again.
 */
public class LocationViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private TextView location;
    private View progress;
    private View warning;
    private InfoButtonView infoButtonView;

    public LocationViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_location_field));
        name = itemView.findViewById(R.id.name);
        location = itemView.findViewById(R.id.location);
        progress = itemView.findViewById(R.id.location_progress);
        warning = itemView.findViewById(R.id.location_warning);
        infoButtonView = new InfoButtonView((ViewGroup) itemView);
    }

    public void bind(final LineField item, final OnActions onActions, InfoButtonView.InfoButtonViewListener infoButtonViewListener) {
        name.setText(item.getName());
        String value = item.getValue();
        String state = item.getLocationStateType();
        // Any non-empty value counts as found, whatever the state says; the state matters only
        // while the value is empty.
        boolean found = value != null && !value.isEmpty();
        boolean locating = !found && LineField.LOCATION_STATE_TYPE_LOCATING.equals(state);
        // A retry is offered only for the forbidden and not-found states, and never on a read-only
        // row.
        boolean canRetry = !found && !locating && onActions != null;

        if (found) {
            location.setText(formatLocation(value));
        } else if (locating) {
            location.setText(R.string.session_location_locating);
        } else if (LineField.LOCATION_STATE_TYPE_FORBID.equals(state)) {
            location.setText(R.string.session_location_forbid);
        } else {
            // Any other state, null included, shows "not found".
            location.setText(R.string.session_location_not_found);
        }
        progress.setVisibility(locating ? View.VISIBLE : View.GONE);
        // An error (even an empty one) marks a fix too far from the object for its accuracy.
        warning.setVisibility(found && item.getError() != null ? View.VISIBLE : View.GONE);

        itemView.setOnClickListener(!canRetry ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both forbidden and not-found retries go through onForbid.
                onActions.onForbid();
            }
        });
        itemView.setClickable(canRetry);
        infoButtonView.bindShowInfoButton(item, infoButtonViewListener);
    }

    /**
     * "55.75;37.61;5.0;1.0" is shown as "55.75, 37.61 (±5 м)"; a value of another form as it is.
     */
    private String formatLocation(String value) {
        String[] parts = value.split(";");
        // split drops trailing empty parts, so "55.75;37.61;" has 2 parts and is shown raw. The
        // fourth part, koeff, is never shown.
        if (parts.length < 3) {
            return value;
        }
        try {
            return itemView.getContext().getString(R.string.session_location_found,
                    parts[0], parts[1], Math.round(Float.parseFloat(parts[2])));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public interface OnActions {

        void onForbid();

    }

}
