package info.daltadex.app.view_holders.fields;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.LineField;
import info.daltadex.app.views.InfoButtonView;
import info.daltadex.app.watcher.OnlyFloatTextWatcher;
import info.daltadex.app.watcher.SimpleWatcher;

/**
 * Row for a text or number field: the name above an input; a number field takes only digits with
 * an optional decimal point.
 */
public class InputFieldViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private EditText input;
    private InfoButtonView infoButtonView;
    /**
     * One float watcher is kept per row and added only for number items. It is removed on every
     * bind, so a text item in a recycled number row is not filtered.
     */
    private final TextWatcher floatWatcher = new OnlyFloatTextWatcher();
    private TextWatcher valueWatcher;

    public InputFieldViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_input_field));
        name = itemView.findViewById(R.id.name);
        input = itemView.findViewById(R.id.input);
        infoButtonView = new InfoButtonView((ViewGroup) itemView);
    }

    public void bind(final LineField item, final OnAction onAction, InfoButtonView.InfoButtonViewListener infoButtonViewListener) {
        // The watchers of the previous item come off first, so setting this item's text reports
        // nothing.
        input.removeTextChangedListener(valueWatcher);
        input.removeTextChangedListener(floatWatcher);
        name.setText(item.getName());
        // The number type only picks the keyboard; the float watcher is what filters the text.
        input.setInputType(item.isNumber()
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        input.setHint(item.isNumber() ? R.string.session_enter_number : R.string.session_enter_text);
        input.setText(item.getValue());
        if (item.isNumber()) {
            input.addTextChangedListener(floatWatcher);
        }
        // Added after the float watcher, so it reports the text that watcher has let through.
        valueWatcher = new SimpleWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With a null onAction, edits are shown but reported nowhere.
                if (onAction != null) {
                    onAction.setInputValue(item.getId(), s.toString());
                }
            }
        };
        input.addTextChangedListener(valueWatcher);
        infoButtonView.bindShowInfoButton(item, infoButtonViewListener);
    }

    public interface OnAction {

        void setInputValue(Integer fieldId, String value);

    }

}
