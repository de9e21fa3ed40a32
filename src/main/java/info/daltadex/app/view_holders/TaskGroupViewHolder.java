/*
 * Binds a row for a group of tasks that can be expanded. The row shows the group name and an arrow
 * whose rotation reflects whether the group is expanded. A tap passes the group's string id to the
 * listener.
 */
package info.daltadex.app.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.ExpandingGroupTask;

public class TaskGroupViewHolder extends RecyclerView.ViewHolder {

    /**
     * The arrow is turned by -90 degrees when the group is expanded and by 90 degrees when it is
     * collapsed.
     */
    private static final int ARROW_ROTATION_90 = 90;
    private static final int ARROW_ROTATION_MINUS_90 = -90;
    private TextView title;
    private ImageView arrow;

    public TaskGroupViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_task_group));
        this.title = itemView.findViewById(R.id.task_group_title);
        this.arrow = itemView.findViewById(R.id.task_group_arrow);
    }

    public void bind(final ExpandingGroupTask expandingGroupTask, final TaskGroupViewHolderListener listener) {
        this.title.setText(expandingGroupTask.getName());
        // The rotation is set on every bind, so a recycled row always matches the state of its
        // current group.
        this.arrow.setRotation(expandingGroupTask.isExpand() ? ARROW_ROTATION_MINUS_90 : ARROW_ROTATION_90);

        // When the listener is null, no click handler is attached, so the rotation and title are
        // still set but taps do nothing new.
        if (listener == null) return;

        this.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onGroupClick(expandingGroupTask.getId());
            }

        });

    }

    public interface TaskGroupViewHolderListener {
        void onGroupClick(String id);
    }

}
