/*
 * Exit dialog that reads the synchronization queue from the database when its view is built and
 * picks one of two messages. With an empty or missing queue it only offers removing all data.
 * Otherwise it warns about unsynchronized data and also shows a sync button that opens the session
 * history. Removing data calls the application's logout, and cancel just dismisses.
 */
package info.daltadex.app.fragments.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import info.daltadex.app.R;
import info.daltadex.app.activities.SessionHistoryActivity;
import info.daltadex.app.app.AppApplication;
import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.models.SynchronizationQueueItem;

import java.util.List;

public class ExitFragmentDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the layout is inflated, which removes the dialog's title bar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_exit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView info = view.findViewById(R.id.info);
        TextView sync = view.findViewById(R.id.sync);

        // Read once per view creation, so items queued while the dialog is open do not change what
        // it shows.
        List<SynchronizationQueueItem> queue = DatabaseHelper.getSynchronizationQueueItem();
        if (queue == null || queue.isEmpty()) {
            sync.setVisibility(View.GONE);
            info.setText(R.string.remove_all_data);
        } else {
            info.setText(R.string.not_sync_data);
            sync.setVisibility(View.VISIBLE);
        }

        sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionHistoryActivity.open(true);
                dismiss();
            }
        });

        view.findViewById(R.id.remove_all_data_and_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss follows here, unlike the other two buttons.
                AppApplication.logout();
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
