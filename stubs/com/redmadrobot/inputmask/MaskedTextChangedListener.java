// Stand-in for the inputmask library's MaskedTextChangedListener: formats an EditText as typed.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.redmadrobot.inputmask.helper.Mask;
import com.redmadrobot.inputmask.model.CaretString;

public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue);
    }

    private final Mask mask;
    private final boolean autocomplete;
    private final EditText field;
    private final TextWatcher listener;
    private final ValueListener valueListener;
    private String afterText;
    private int afterCaret;

    public MaskedTextChangedListener(String format, boolean autocomplete, EditText field,
                                     TextWatcher listener, ValueListener valueListener) {
        this.mask = new Mask(format);
        this.autocomplete = autocomplete;
        this.field = field;
        this.listener = listener;
        this.valueListener = valueListener;
    }

    public String placeholder() {
        return mask.placeholder();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (listener != null) listener.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean deletion = before > 0 && count == 0;
        Mask.Result result = mask.apply(new CaretString(s.toString(), deletion ? start : start + count),
                autocomplete && !deletion);
        afterText = result.getFormattedText().getString();
        afterCaret = result.getFormattedText().getCaretPosition();
        // A null valueListener throws here and in onFocusChange, where the library skips a null
        // one.
        valueListener.onTextChanged(result.getComplete(), result.getExtractedValue());
        if (listener != null) listener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (afterText != null) {
            // The rewrite must not come back through this watcher.
            field.removeTextChangedListener(this);
            s.replace(0, s.length(), afterText);
            field.setSelection(Math.min(afterCaret, s.length()));
            field.addTextChangedListener(this);
            afterText = null;
        }
        if (listener != null) listener.afterTextChanged(s);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!autocomplete || !hasFocus) return;
        String text = field.getText().toString();
        Mask.Result result = mask.apply(new CaretString(text, text.length()), true);
        field.setText(result.getFormattedText().getString());
        field.setSelection(field.getText().length());
        valueListener.onTextChanged(result.getComplete(), result.getExtractedValue());
    }
}
