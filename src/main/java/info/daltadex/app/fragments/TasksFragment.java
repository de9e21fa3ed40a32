/*
 * Home list screen. getAdapter builds one TasksAdapter and routes task, group-header and
 * announcement clicks back to this fragment. The presenter pushes tasks through setData, which
 * regroups them with TasksGenerator using the ids in expandedGroups. onGroupClick toggles one id
 * and regroups through the generator's one-argument overload without passing tasks. Announcements
 * sit in row 0 and are replaced on each showAnnouncement. The no-task panel depends on both the
 * last task list and hasTemplates.
 */
package info.daltadex.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import info.daltadex.app.R;
import info.daltadex.app.activities.MessagesForPushActivity;
import info.daltadex.app.activities.ObjectsActivity;
import info.daltadex.app.activities.SettingsActivity;
import info.daltadex.app.activities.TemplatesActivity;
import info.daltadex.app.adapters.TasksAdapter;
import info.daltadex.app.generators.TasksGenerator;
import info.daltadex.app.models.Announcement;
import info.daltadex.app.models.Task;
import info.daltadex.app.models.constants.TaskStatus;
import info.daltadex.app.mvp.models.SettingsModelProd;
import info.daltadex.app.mvp.models.TemplatesModelProd;
import info.daltadex.app.mvp.models.announcement.prod.AnnouncementModelProd;
import info.daltadex.app.mvp.models.prod.MessagesModelProd;
import info.daltadex.app.mvp.presenters.TasksPresenter;
import info.daltadex.app.mvp.views.TasksView;
import info.daltadex.app.view_holders.AnnouncementsViewHolder;
import info.daltadex.app.view_holders.TaskGroupViewHolder;
import info.daltadex.app.view_holders.TaskViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: the announcements, then the tasks grouped by TasksGenerator; a group header opens
 * and shuts its group. The toolbar leads to the messages (with the unread count) and settings.
 */
public class TasksFragment extends ListFragment implements TasksView, TaskViewHolder.OnAction,
        TaskGroupViewHolder.TaskGroupViewHolderListener, AnnouncementsViewHolder.AnnouncementsViewHolderListener {

    @InjectPresenter
    public TasksPresenter presenter;
    private TasksAdapter adapter;
    private final TasksGenerator generator = new TasksGenerator();
    /**
     * Ids of the open groups. Each regrouping reads this list, so the open state survives a
     * reload.
     */
    private final List<String> expandedGroups = new ArrayList<>();
    /**
     * Last list from the presenter. It stays null until the first setData, which keeps the
     * empty-state panel hidden.
     */
    private List<Task> tasks;
    /**
     * Set through setStateWithoutTask and read only by updateWithoutTask.
     */
    private boolean hasTemplates;
    private View withoutTask;
    private MenuItem messages;

    public TasksFragment() {
        // Today's tasks are open from the start.
        expandedGroups.add(TaskStatus.TODAY);
    }

    @ProvidePresenter
    TasksPresenter provideTasksPresenter() {
        TasksPresenter presenter = new TasksPresenter();
        presenter.setSettingsModel(new SettingsModelProd());
        presenter.setTemplatesModel(new TemplatesModelProd());
        presenter.setMessagesModel(new MessagesModelProd());
        presenter.setAnnouncementModel(new AnnouncementModelProd());
        return presenter;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.tasks);
    }

    @Override
    protected boolean getVisibilityHome() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tasks;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        withoutTask = view.findViewById(R.id.without_task);
        view.findViewById(R.id.templates).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TemplatesActivity.open();
            }
        });
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Built once and reused, so the listeners and later updates act on the same adapter.
        // setData uses the field directly and relies on this having run first.
        if (adapter == null) {
            adapter = new TasksAdapter();
            adapter.setOnAction(this);
            adapter.setTaskGroupViewHolderListener(this);
            adapter.setAnnouncementsViewHolderListener(this);
        }
        return adapter;
    }

    @Override
    public void setData(List<Task> data) {
        tasks = data;
        // The task rows are rebuilt whole: deleteTaskItem clears the old ones before the new
        // grouping is appended.
        adapter.deleteTaskItem();
        adapter.addItems(generator.getGroupingTasks(data, expandedGroups));
        updateWithoutTask();
    }

    @Override
    public void showAnnouncement(List<Announcement> announcements) {
        // One announcements row at the top: a reload replaces it, and an empty list shows none.
        List<Object> items = adapter.getItems();
        // Only a List item at index 0 is taken for the announcements row; any other item at the
        // top stays. notifyItemRemoved tells the RecyclerView about the removal.
        if (items != null && !items.isEmpty() && items.get(0) instanceof List) {
            items.remove(0);
            adapter.notifyItemRemoved(0);
        }
        if (announcements != null && !announcements.isEmpty())
            adapter.setAnnouncements(announcements);
    }

    @Override
    public void setStateWithoutTask(boolean state) {
        hasTemplates = state;
        updateWithoutTask();
    }

    /**
     * With no tasks, the templates list is offered when there are templates.
     */
    private void updateWithoutTask() {
        // With hasTemplates true and an empty task list, the panel shows. A null list, meaning no
        // data yet, or any task at all hides it.
        withoutTask.setVisibility(hasTemplates && tasks != null && tasks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNumberOfUnreadMessages(int number) {
        // The menu item exists only after onCreateOptionsMenu. A count that arrives earlier is
        // dropped, but onCreateOptionsMenu asks for it again.
        if (messages != null)
            messages.setTitle(number > 0 ? getString(R.string.messages_unread, number) : getString(R.string.messages));
    }

    @Override
    public void onGroupClick(String id) {
        // remove returns false when the id was not open, so one call toggles: an open group closes
        // and a closed one opens.
        if (!expandedGroups.remove(id))
            expandedGroups.add(id);
        adapter.deleteTaskItem();
        // Regroups with no new task list, through the generator's one-argument overload.
        adapter.addItems(generator.getGroupingTasks(expandedGroups));
    }

    @Override
    public void onClick(int id) {
        // Opens the objects screen for the clicked task's id.
        ObjectsActivity.openForTask(id);
    }

    @Override
    public void onLinkClick(String link) {
        // The link goes to whatever app handles ACTION_VIEW for its parsed URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.tasks_menu, menu);
        messages = menu.findItem(R.id.messages);
        // Asks for the unread count now that the item exists to show it.
        presenter.updateNumberOfUnreadMessages();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.messages) {
            startActivity(new Intent(getActivity(), MessagesForPushActivity.class));
            return true;
        } else if (item.getItemId() == R.id.settings) {
            SettingsActivity.open(getActivity());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Settings answer RESULT_OK when the user asked to update the data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the settings request returns RESULT_OK, and not while
        // presenter.isLoad() is true.
        if (requestCode == SettingsActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && !presenter.isLoad())
            presenter.load(true);
    }
}
