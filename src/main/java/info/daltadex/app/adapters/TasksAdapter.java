/*
 * Shows a task list that mixes Task rows, ExpandingGroupTask group rows and an announcements row,
 * which is held as a List of Announcement inside the Object item list. getItemViewType picks a
 * code from the item's class, onCreateViewHolder builds the holder and onBindViewHolder casts by
 * the holder's own type code. addItems appends rows, setAnnouncements puts an announcements row at
 * the top, and deleteTaskItem removes the trailing run of task rows, each sending the matching
 * range notification.
 */
package info.daltadex.app.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.models.Announcement;
import info.daltadex.app.models.ExpandingGroupTask;
import info.daltadex.app.models.Task;
import info.daltadex.app.view_holders.AnnouncementsViewHolder;
import info.daltadex.app.view_holders.TaskGroupViewHolder;
import info.daltadex.app.view_holders.TaskViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TasksAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

    private static final int NOT_FOUND = -1;
    private static final int TASK_GROUP = 0;
    private static final int TASK_ITEM = 1;
    private static final int ANNOUNCEMENTS = 2;

    private AnnouncementsViewHolder.AnnouncementsViewHolderListener listener;
    private TaskGroupViewHolder.TaskGroupViewHolderListener taskGroupViewHolderListener;
    private TaskViewHolder.OnAction onAction;

    public void setOnAction(TaskViewHolder.OnAction onAction) {
        this.onAction = onAction;
    }

    public void setTaskGroupViewHolderListener(TaskGroupViewHolder.TaskGroupViewHolderListener listener) {
        this.taskGroupViewHolderListener = listener;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TASK_GROUP:
                return new TaskGroupViewHolder(inflater, parent);
            case TASK_ITEM:
                return new TaskViewHolder(inflater, parent);
            case ANNOUNCEMENTS:
                return new AnnouncementsViewHolder(inflater, parent);
            default:
                // Reached for any item reported as NOT_FOUND, such as a non-empty list whose first
                // element is not an Announcement.
                throw new IllegalArgumentException("Unknown ViewHolder Type!");
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Binds by the holder's type code, so the item at this position must be of the class that
        // code came from.
        switch (holder.getItemViewType()) {
            case TASK_GROUP: {
                ((TaskGroupViewHolder) holder).bind((ExpandingGroupTask) items.get(position), taskGroupViewHolderListener);
                break;
            }
            case TASK_ITEM: {
                ((TaskViewHolder) holder).bind((Task) items.get(position), onAction);
                break;
            }
            case ANNOUNCEMENTS: {
                ((AnnouncementsViewHolder) holder).bind((List<Announcement>) items.get(position), listener);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if(item instanceof Task) {
            return TASK_ITEM;
        } else if (item instanceof ExpandingGroupTask) {
            return TASK_GROUP;
        } else if (item instanceof List) {
            List<?> l = (List<?>) item;
            // An empty list is still the announcements row.
            if(l.isEmpty() || l.get(0) instanceof Announcement)
                return ANNOUNCEMENTS;
        }
        return NOT_FOUND;
    }

    public void setAnnouncementsViewHolderListener(AnnouncementsViewHolder.AnnouncementsViewHolderListener listener) {
        this.listener = listener;
    }

    /**
     * Wraps the announcements in one list item at position 0; each call adds another row rather
     * than replacing an earlier one.
     */
    public void setAnnouncements(List<Announcement> announcements) {
        List<Object> item = new ArrayList<>();
        item.add(announcements);
        addItemsToPosition(0, item);
    }

    /**
     * With no list yet, the given list goes to setItems without a range notification. Otherwise
     * rows go after the current count, e.g. 5 rows plus 3 notifies insertion at 5 for 3.
     */
    public void addItems(List<Object> list) {
        if (getItems() == null) {
            setItems(list);
            return;
        }
        int entryPosition = getItemCount();
        getItems().addAll(list);
        notifyItemRangeInserted(entryPosition, list.size());
    }

    /**
     * Walks from the end, so removals leave lower indices valid, and stops at the first row that
     * is not a task or group. For [announcements, group, task, task] it removes three rows and
     * notifies from 1 for 3. If every row is a task, entryPosition stays 0 and all are removed.
     */
    public void deleteTaskItem() {
        if (getItems() == null) {
            return;
        }
        int entryPosition = 0;
        int itemsCount = 0;
        for (int i = getItems().size() - 1; i >= 0; i--) {
            int type = getItemViewType(i);
            if (type == TASK_GROUP || type == TASK_ITEM) {
                getItems().remove(i);
                itemsCount++;
            } else {
                entryPosition = i + 1;
                break;
            }
        }
        notifyItemRangeRemoved(entryPosition, itemsCount);
    }

    /**
     * Same null handling as addItems, but inserts at the given index.
     */
    private void addItemsToPosition(int position, List<Object> list) {
        if (getItems() == null) {
            setItems(list);
            return;
        }
        getItems().addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

}
