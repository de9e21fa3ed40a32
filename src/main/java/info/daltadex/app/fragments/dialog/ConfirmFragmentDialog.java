/*
 * Two-button delete confirmation. onAttach takes the parent fragment as the ConfirmationAction
 * listener and throws if the parent does not implement it, so the dialog must be shown from a
 * fragment's child fragment manager. Each button dismisses the dialog and then reports onDelete or
 * onCancel. onDetach clears the listener.
 */
package info.daltadex.app.fragments.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import info.daltadex.app.R;

/**
 * Asks before deleting; the parent fragment receives the choice.
 */
public class ConfirmFragmentDialog extends DialogFragment {

    private ConfirmationAction listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getParentFragment() instanceof ConfirmationAction) {
            listener = ((ConfirmationAction) getParentFragment());
        } else {
            throw new RuntimeException("ParentFragment must implement ConfirmationAction");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the title bar; requestFeature must run before the window content is set, which is
        // why it comes here before the layout is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The null check covers a click handled after onDetach has cleared the listener.
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Same guard as the delete button, here for onCancel.
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface ConfirmationAction {
        void onCancel();

        void onDelete();
    }
}
