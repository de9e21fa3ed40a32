/*
 * Dialog that asks for one line of text and hands it to the parent fragment, which must implement
 * CustomOptionAction or onAttach throws. The view is inflated and wired by hand inside
 * onCreateDialog, so the AlertDialog owns it. The OK button starts disabled and half transparent,
 * and it is active only while the field is non-empty. Pressing it passes the text to the parent,
 * hides the keyboard and dismisses the dialog.
 */
package info.daltadex.app.fragments.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import info.daltadex.app.R;
import info.daltadex.app.helpers.KeyboardHelper;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.watcher.SimpleWatcher;

public class AddCustomOptionDialogFragment extends DialogFragment {

    private EditText value;
    private View addCustomOption;
    private CustomOptionAction action;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the parent fragment is checked, so hosting this dialog directly from an activity
        // fails here.
        if (getParentFragment() instanceof CustomOptionAction) {
            action = ((CustomOptionAction) getParentFragment());
        } else {
            throw new RuntimeException("ParentFragment must implement CustomOptionAction");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = onCreateView();
        onViewCreated(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    private View onCreateView() {
        return ViewHelper.getInflater().inflate(R.layout.dialog_add_custom_option, null);
    }

    private void onViewCreated(View view) {
        value = view.findViewById(R.id.value);
        // Posted because the dialog is not yet shown at this point; focus and keyboard are
        // requested once the view is attached.
        value.post(new Runnable() {
            @Override
            public void run() {
                value.requestFocus();
                KeyboardHelper.showKeyboard(getActivity());
            }
        });
        addCustomOption = view.findViewById(R.id.ok);
        setEnable(false);
        value.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Input made only of spaces still counts as non-empty and enables the button.
                setEnable(!charSequence.toString().isEmpty());
            }
        });
        addCustomOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action.addCustomOption(value.getText().toString());
                KeyboardHelper.hideKeyboardWithoutInput(getActivity());
                dismiss();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void setEnable(boolean enable) {
        addCustomOption.setEnabled(enable);
        // Alpha 0.5 while disabled and 1 while enabled gives the visual cue; setEnabled alone is
        // what blocks clicks.
        addCustomOption.setAlpha(enable ? 1f : 0.5f);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the parent reference so the dialog does not hold on to a detached fragment.
        action = null;
    }

    public interface CustomOptionAction {
        void addCustomOption(String value);
    }
}
