/*
 * Binds an editable barcode row and runs its input from start to end. bind takes off the old
 * watcher and focus listener before setting the text, then attaches new ones. Each text change is
 * saved as not from a scan; losing focus or the done button calls end; the keyboard's done action
 * clears focus, which ends too; scan hands back to the scanner. The ended flag is shared by all
 * these paths and the posted focus request, so each bind reports loseFocus at most once and grabs
 * no focus after the entry is over.
 */
package info.daltadex.app.view_holders.fields;

import android.os.Handler;
import android.os.Looper;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.LineField;
import info.daltadex.app.watcher.SimpleWatcher;

/**
 * Row for typing a barcode instead of scanning it. Each edit is saved as typed; leaving the input
 * (focus lost, "done" on the keyboard or the done button) ends the entry, the scan button goes back
 * to the scanner.
 */
public class EnterBarcodeFieldViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private EditText input;
    /**
     * Kept so the next bind can take it off; otherwise a recycled row would keep saving edits
     * under the previous item's id.
     */
    private TextWatcher watcher;
    /**
     * True once the entry is over for the current bind; bind resets it.
     */
    private boolean ended;

    public EnterBarcodeFieldViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_enter_barcode_field));
        name = itemView.findViewById(R.id.name);
        input = itemView.findViewById(R.id.barcode_input);
    }

    public void bind(final LineField item, final OnActions onActions) {
        name.setText(item.getName());
        // Both listeners come off before setText, so putting the stored value in neither saves it
        // again nor ends the entry.
        input.removeTextChangedListener(watcher);
        input.setOnFocusChangeListener(null);
        input.setText(item.getValue());
        // Cursor at the end, so typing continues the stored code.
        input.setSelection(input.length());
        ended = false;

        watcher = new SimpleWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onActions is used without a null check, so this row needs a callback.
                onActions.onSaveBarcode(item.getId(), s.toString(), false);
            }
        };
        input.addTextChangedListener(watcher);
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    end(item, onActions);
                }
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Clearing focus fires the focus listener above, which ends the entry;
                    // returning true keeps the keyboard from handling the action too.
                    input.clearFocus();
                    return true;
                }
                return false;
            }
        });
        itemView.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end(item, onActions);
            }
        });
        itemView.findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marked ended without posting loseFocus, so the focus lost when the scanner opens
                // reports nothing more.
                ended = true;
                onActions.onEndEnterBarcode(item.getId());
            }
        });

        // Posted so focus is requested once the row is attached. The ended check skips it if the
        // entry ended in between.
        input.post(new Runnable() {
            @Override
            public void run() {
                if (!ended && input.requestFocus()) {
                    // The keyboard is asked for only when the input actually took focus.
                    onActions.onShowKeyboard();
                }
            }
        });
    }

    /**
     * Reports once per bind, and after the current pass: focus is also lost while the list lays
     * out, when the row must not be changed.
     */
    private void end(final LineField item, final OnActions onActions) {
        if (ended) {
            return;
        }
        ended = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onActions.loseFocus(item.getId());
            }
        });
    }

    public interface OnActions {

        /**
         * This row always passes false for isFromScan.
         */
        void onSaveBarcode(int fieldId, String value, boolean isFromScan);

        void onShowKeyboard();

        void loseFocus(int fieldId);

        void onEndEnterBarcode(int fieldId);

    }

}
