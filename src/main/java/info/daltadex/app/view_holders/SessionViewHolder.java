/*
 * Binds one session row showing the object's name and address, the session date and how many of
 * its lines were sent. When the session is linked to a task object, the name and address are
 * looked up through DatabaseHelper. Otherwise the unrecognized name and address stored on the
 * session are used. Tapping the row reports the session's guid.
 */
package info.daltadex.app.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.helpers.DateHelper;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.Session;

public class SessionViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private TextView sync;
    private TextView date;
    private TextView address;

    public SessionViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_session));
        this.name = itemView.findViewById(R.id.name);
        this.sync = itemView.findViewById(R.id.sync);
        this.date = itemView.findViewById(R.id.date);
        this.address = itemView.findViewById(R.id.address);
    }

    public void bind(final Session session, final OnAction onAction) {

        // A non-null task object id selects the database lookup, so the database is queried from
        // inside bind. A null id falls back to the names the session carries itself.
        String objectName = session.getTask_object_id() != null ? DatabaseHelper.getObjectsName(session.getTask_object_id())
                : session.getUnrecognized_object_name();

        String objectAddress = session.getTask_object_id() != null ? DatabaseHelper.getObjectsAddress(session.getTask_object_id())
                : session.getUnrecognized_object_address();

        this.address.setText(objectAddress);
        this.name.setText(objectName);
        this.date.setText(DateHelper.formatDateForScreen(session.getTimestamp()));
        // The text is built from the synced line count and the total line count. With 3 of 5 lines
        // synced, the row reads "Отправлено 3 из 5".
        this.sync.setText("Отправлено " + session.getSyncCountLine() + " из " + session.getCountLine());

        this.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onAction != null) {
                    // The guid identifies the session, not a numeric id.
                    onAction.onClick(session.getGuid());
                }
            }

        });

    }

    public interface OnAction {
        void onClick(String guid);
    }

}
