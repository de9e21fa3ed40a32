/*
 * Base two-button confirmation dialog. Subclasses supply the message text and may swap the button
 * labels. onAttach requires the parent fragment to implement AgreeDialogListener and keeps it
 * until onDetach. Each button first dismisses the dialog and then reports its choice to the
 * listener, if one is still attached.
 */
package info.daltadex.app.fragments.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import info.daltadex.app.R;

public abstract class AgreeFragmentDialog extends DialogFragment {

    private AgreeDialogListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getParentFragment() instanceof AgreeDialogListener) {
            listener = ((AgreeDialogListener) getParentFragment());
        } else {
            throw new RuntimeException("ParentFragment must implement AgreeDialogListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before the content is set, which is why the title
        // bar is removed here, before inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_agree, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView cancelButton = view.findViewById(R.id.cancel);
        TextView okButton = view.findViewById(R.id.ok);
        TextView agreementText = view.findViewById(R.id.agreement_text);

        agreementText.setText(getAgreementTextId());
        cancelButton.setText(getCancelButtonTextId());
        okButton.setText(getAgreeButtonTextId());

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a click that arrives after onDetach has cleared the
                // listener.
                dismiss();
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onAgreeClick();
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Defaults to a plain cancel/OK pair; subclasses override this for other labels.
     */
    protected int getCancelButtonTextId() {
        return R.string.cancel;
    }

    protected int getAgreeButtonTextId() {
        return R.string.ok;
    }

    /**
     * The only text a subclass must provide.
     */
    protected abstract @StringRes int getAgreementTextId();

    /**
     * Implemented by the parent fragment; each button press calls exactly one of the two methods.
     */
    public interface AgreeDialogListener {
        void onCancelClick();

        void onAgreeClick();
    }
}
