/*
 * Confirmation dialog that shows the attention message with the default cancel and OK buttons.
 */
package info.daltadex.app.fragments.dialog;

import info.daltadex.app.R;

public class AttentionFragmentDialog extends AgreeFragmentDialog {

    @Override
    protected int getAgreementTextId() {
        return R.string.attention_text;
    }
}
