/*
 * Keeps an editable text limited to values FloatHelper accepts: beforeTextChanged saves the whole
 * text, and afterTextChanged puts that saved text back when the edited text is neither empty nor a
 * float. Empty text is always let through, so the field can be cleared.
 */
package info.daltadex.app.watcher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import info.daltadex.app.helpers.FloatHelper;

@SuppressWarnings("NullableProblems")
public class OnlyFloatTextWatcher implements TextWatcher {

    private String oldValue;

    public OnlyFloatTextWatcher() {
        oldValue = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        oldValue = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isNewValueWrong(s)) restoreOldValue(s);
    }

    private boolean isNewValueWrong(Editable s) {
        String newValue = s.toString();
        return !TextUtils.isEmpty(newValue) && !FloatHelper.isFloat(newValue);
    }

    private void restoreOldValue(Editable s) {
        // Calling replace fires this watcher's callbacks again, this time with the restored text.
        s.replace(0, s.length(), oldValue);
    }

}
