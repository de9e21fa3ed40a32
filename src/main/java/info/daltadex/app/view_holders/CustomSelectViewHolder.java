/*
 * Binds one Option as a selectable row. The row shows the option text and a check view that is
 * visible only when the option is done. A tap reports the option's text to the OnActions callback,
 * and nothing is sent when the callback is null.
 */
package info.daltadex.app.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.Option;

public class CustomSelectViewHolder extends RecyclerView.ViewHolder{

    private TextView name;
    private View done;

    public CustomSelectViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_custom_select));
        this.name = itemView.findViewById(R.id.name);
        this.done = itemView.findViewById(R.id.done);
    }

    public void bind(Option option, OnActions onActions) {
        this.name.setText(option.getOption());
        // The visibility is set on every bind, so a recycled row never keeps the check mark from
        // an earlier option.
        this.done.setVisibility(option.getDone() ? View.VISIBLE : View.GONE);
        this.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text that is reported is read from the option when the row is tapped, not
                // when it is bound.
                if (onActions != null) {
                    onActions.onClickCustomOption(option.getOption());
                }
            }

        });
    }

    public interface OnActions {
        void onClickCustomOption(String option);
    }

}
