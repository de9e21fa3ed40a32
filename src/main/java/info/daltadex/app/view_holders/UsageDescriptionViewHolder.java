/*
 * Shows one usage description's text as a row. On a tap, the row passes the whole UsageDescription
 * object, not just an id, to the listener.
 */
package info.daltadex.app.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.UsageDescription;

public class UsageDescriptionViewHolder extends RecyclerView.ViewHolder {

    private TextView text;

    public UsageDescriptionViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_usage_description));
        this.text = itemView.findViewById(R.id.usage_description_text);
    }

    /**
     * The click handler is attached even when the listener is null. It checks for null on every
     * tap, so a tap with no listener does nothing.
     */
    public void bind(final UsageDescription usageDescription, final UsageDescriptionListener listener) {
        this.text.setText(usageDescription.getText());

        this.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) listener.onUsageDescriptionClicked(usageDescription);
            }

        });

    }

    public interface UsageDescriptionListener {
        void onUsageDescriptionClicked(UsageDescription usageDescription);
    }

}
