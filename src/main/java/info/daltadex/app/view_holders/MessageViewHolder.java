/*
 * Displays one message row: its text, the send date formatted by DateHelper, and an optional link
 * to its source. The source link is shown only when the message has a source, and tapping it
 * passes that source to the listener.
 */
package info.daltadex.app.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.DateHelper;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.Message;
import info.daltadex.app.models.Source;

public class MessageViewHolder extends RecyclerView.ViewHolder {

    private TextView text;
    private TextView date;
    private TextView sessionLink;

    public MessageViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_message));
        this.text = itemView.findViewById(R.id.text);
        this.date = itemView.findViewById(R.id.date);
        this.sessionLink = itemView.findViewById(R.id.session_link);

    }

    /**
     * Text, source and date are always set before the listener check, so the row content updates
     * even when there is no listener.
     */
    public void bind(final Message message, final MessageListener messageListener) {
        this.text.setText(message.getText());

        setSource(message.getSource());

        this.date.setText(DateHelper.getDateForMessage(message.getSentAt()));

        // With no listener, the method returns before any click handler is attached to the source
        // link.
        if (messageListener == null) return;

        this.sessionLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The source is read from the message when the link is clicked.
                messageListener.onSourceClick(message.getSource());
            }

        });
    }

    /**
     * When the source is null, the link text is cleared and the link view is removed from layout
     * with GONE. Otherwise the link shows the source's name.
     */
    private void setSource(Source source) {
        this.sessionLink.setText(source != null ? source.getName() : null);
        this.sessionLink.setVisibility(source != null ? View.VISIBLE : View.GONE);
    }

    public interface MessageListener {
        void onSourceClick(Source source);
    }

}
