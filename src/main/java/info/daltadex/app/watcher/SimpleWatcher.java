/*
 * Base TextWatcher whose before- and after-change callbacks do nothing, so a subclass only has to
 * write onTextChanged.
 */
package info.daltadex.app.watcher;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}

}
