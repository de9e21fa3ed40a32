/*
 * Lists sync sessions and drives their upload through SessionHistoryPresenter. The list
 * scaffolding and layout id hook come from ListFragment. This class supplies a SessionAdapter
 * whose item clicks open session details, and wires the update button and the options-menu delete
 * to the presenter. It also shows the presenter's loading and waiting states as dialogs. The
 * AUTO_START_SYNC argument set by instance goes to the presenter, and when it is true, leaving the
 * screen opens the tasks screen with a cleared stack.
 */
package info.daltadex.app.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import info.daltadex.app.R;
import info.daltadex.app.activities.SessionInfoActivity;
import info.daltadex.app.activities.TasksActivity;
import info.daltadex.app.adapters.SessionAdapter;
import info.daltadex.app.fragments.dialog.ConfirmFragmentDialog;
import info.daltadex.app.mvp.models.SessionModelProd;
import info.daltadex.app.mvp.presenters.SessionHistoryPresenter;
import info.daltadex.app.mvp.views.SessionHistoryView;
import info.daltadex.app.view_holders.SessionViewHolder;

import java.util.List;

public class SessionHistoryFragment extends ListFragment implements SessionHistoryView,
        SessionViewHolder.OnAction,
        ConfirmFragmentDialog.ConfirmationAction {

    public static final String AUTO_START_SYNC = "AutoStartSync";

    @InjectPresenter
    public SessionHistoryPresenter presenter;

    private SessionAdapter adapter;
    private ProgressDialog syncDialog;

    @ProvidePresenter
    SessionHistoryPresenter provideSessionHistoryPresenter() {
        SessionHistoryPresenter sessionHistoryPresenter = new SessionHistoryPresenter();
        sessionHistoryPresenter.setAutoStartSync(getArguments().getBoolean(AUTO_START_SYNC));
        sessionHistoryPresenter.setSessionModel(new SessionModelProd());
        return sessionHistoryPresenter;
    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws a NullPointerException.
     */
    public static SessionHistoryFragment instance(Boolean autoStartSync) {
        SessionHistoryFragment fragment = new SessionHistoryFragment();
        Bundle args = new Bundle();
        args.putBoolean(AUTO_START_SYNC, autoStartSync);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(@NonNull View view) {
        super.initViews(view);

        view.findViewById(R.id.update)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.update();
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Created once and reused. setData and updateDataWithAnimation use the adapter field
        // directly, so they need getAdapter to have run first.
        if (adapter == null) {
            adapter = new SessionAdapter();
            adapter.setOnAction(this);
        }

        return adapter;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.session);
    }

    @Override
    public void setData(List items) {
        adapter.setItems(items);
    }

    @Override
    public void setVisibilityLoadingDialog(boolean visibility) {
        // Any RuntimeException from showing or dismissing the dialog is caught and printed, so a
        // dialog failure does not crash the screen.
        try {
            if (visibility) {
                if (syncDialog == null) {
                    initDialog();
                } else if (syncDialog.isShowing()) {
                    syncDialog.dismiss();
                }

                syncDialog.show();
            } else if (syncDialog != null) {
                if (syncDialog.isShowing()) {
                    syncDialog.dismiss();
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVisibilityWaitingDialog(boolean visibility) {
        if (visibility) {
            // The waiting state uses the base class's progress dialog, which is separate from
            // syncDialog.
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    @Override
    public void updateDataWithAnimation(List items, int index) {
        adapter.updateWithAnimation(items, index);
    }

    private void initDialog() {
        syncDialog = new ProgressDialog(getActivity());
        syncDialog.setMessage("Синхронизация");
        // Back presses cannot close the sync dialog; it closes only through a false visibility
        // call.
        syncDialog.setCancelable(false);
        // The empty Message only makes the positive button exist. The real handler is set in
        // onShow, where getButton returns the created button. Replacing the click listener this
        // way keeps the tap from closing the dialog, which leaves hiding it to the presenter.
        syncDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Отмена", new Message());
        syncDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                syncDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.stopUpdate();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(String session) {
        SessionInfoActivity.open(session);
    }

    @Override
    protected void onFinishScreen() {
        super.onFinishScreen();

        // Only an auto-started sync sends the user to the tasks screen, with the stack cleared so
        // this screen is not returned to.
        if (getArguments().getBoolean(AUTO_START_SYNC)) {
            TasksActivity.openWithClearAllStack();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.session_history_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            // Deletion is not immediate: a confirmation dialog is shown first, and the presenter
            // is asked to delete only from onDelete.
            showConfirm();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showConfirm() {
        ConfirmFragmentDialog confirmFragmentDialog = new ConfirmFragmentDialog();
        confirmFragmentDialog.show(getChildFragmentManager(), ConfirmFragmentDialog.class.getName());
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDelete() {
        presenter.deleteUploadedSessions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_session_history;
    }
}
