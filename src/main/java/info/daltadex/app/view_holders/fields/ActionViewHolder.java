/*
 * Binds one action row: the name, a button whose label and selected state follow whether the value
 * is "true", and the info button. With an OnAction the button flips the value through the
 * callback; without one it is disabled and only shows the state. After the callback the row calls
 * showState on the same LineField again, so the label changes only if the callback has already
 * written the new value into that object.
 */
package info.daltadex.app.view_holders.fields;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.LineField;
import info.daltadex.app.views.InfoButtonView;

/**
 * Row for an action the user performs on site: the button marks it done ("true"); a second tap
 * takes the mark back and leaves the field empty.
 */
public class ActionViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private Button action;
    private InfoButtonView infoButtonView;

    public ActionViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_action_field));
        name = itemView.findViewById(R.id.name);
        action = itemView.findViewById(R.id.action);
        infoButtonView = new InfoButtonView((ViewGroup) itemView);
    }

    public void bind(final LineField item, final OnAction onAction, InfoButtonView.InfoButtonViewListener infoButtonViewListener) {
        name.setText(item.getName());
        showState(item);
        action.setEnabled(onAction != null);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAction != null) {
                    // Done goes to null and anything else (null, "false", empty) goes to TRUE, so
                    // a second tap clears the field rather than writing false.
                    onAction.onSetBooleanValue(item.getId(), isDone(item) ? null : Boolean.TRUE);
                    showState(item);
                }
            }
        });
        infoButtonView.bindShowInfoButton(item, infoButtonViewListener);
    }

    /**
     * Read-only form: shows whether the action was done.
     */
    public void bind(LineField item, InfoButtonView.InfoButtonViewListener infoButtonViewListener) {
        bind(item, null, infoButtonViewListener);
    }

    private void showState(LineField item) {
        action.setText(isDone(item) ? R.string.session_action_done : R.string.session_action_do);
        // Selected follows the same test as the label, so a layout that styles the selected state
        // stays in step with the text.
        action.setSelected(isDone(item));
    }

    private boolean isDone(LineField item) {
        // Compared as an exact string, so null, "True" or "1" all count as not done.
        return "true".equals(item.getValue());
    }

    public interface OnAction {

        void onSetBooleanValue(Integer fieldId, Boolean value);

    }

}
