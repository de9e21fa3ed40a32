/*
 * Confirmation dialog that warns about closing the session, with the buttons relabelled no and
 * yes. The parent still receives the choice through onCancelClick and onAgreeClick.
 */
package info.daltadex.app.fragments.dialog;

import info.daltadex.app.R;

public class CloseSessionWarningDialog extends AgreeFragmentDialog {
    @Override
    protected int getAgreementTextId() {
        return R.string.close_session_warning;
    }

    @Override
    protected int getCancelButtonTextId() {
        return R.string.no;
    }

    @Override
    protected int getAgreeButtonTextId() {
        return R.string.yes;
    }
}
