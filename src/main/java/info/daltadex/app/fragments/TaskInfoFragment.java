/*
 * Shows one task's name, description, done count and deadline. A fragment made through instance()
 * carries the task id in its arguments. provideTaskInfoPresenter reads that id and builds a
 * TaskInfoPresenter backed by the production tasks model. onViewCreated looks up the text views,
 * and showTask, the TaskInfoView callback, writes into them, so showTask needs the view to exist
 * first.
 */
package info.daltadex.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import info.daltadex.app.R;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.helpers.DateHelper;
import info.daltadex.app.helpers.ResourcesHelper;
import info.daltadex.app.models.Task;
import info.daltadex.app.mvp.models.TasksModelProd;
import info.daltadex.app.mvp.presenters.TaskInfoPresenter;
import info.daltadex.app.mvp.views.TaskInfoView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The task a session is filled for: its name, description, deadline and how many of its checks
 * are done.
 */
public class TaskInfoFragment extends AppFragment implements TaskInfoView {

    /**
     * Argument key under which instance() stores the task id and the provider reads it back.
     */
    public static String TASK_ID = "TaskId";

    @InjectPresenter
    public TaskInfoPresenter presenter;

    private TextView name;
    private TextView deadline;
    private TextView countDone;
    private TextView description;

    public static TaskInfoFragment instance(int taskId) {
        TaskInfoFragment fragment = new TaskInfoFragment();
        Bundle args = new Bundle();
        args.putInt(TASK_ID, taskId);
        fragment.setArguments(args);
        return fragment;
    }

    @ProvidePresenter
    TaskInfoPresenter provideTaskInfoPresenter() {
        TaskInfoPresenter presenter = new TaskInfoPresenter();
        presenter.setTasksModel(new TasksModelProd());
        // Needs the arguments set by instance(); the presenter gets -1 when they lack the key.
        presenter.setTaskId(getArguments().getInt(TASK_ID, -1));
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        name = view.findViewById(R.id.name);
        deadline = view.findViewById(R.id.deadline);
        countDone = view.findViewById(R.id.count_done);
        description = view.findViewById(R.id.description);
    }

    @Override
    public void showTask(Task task) {
        name.setText(task.getName());
        description.setText(task.getDescription());
        // The description row is hidden for null or empty text, so no blank line is left.
        description.setVisibility(task.getDescription() == null || task.getDescription().isEmpty() ? View.GONE : View.VISIBLE);

        // getCompleted is a Boolean, and null counts as not completed.
        boolean completed = Boolean.TRUE.equals(task.getCompleted());
        // Null counts become 0, so done 3 with to-do null passes 3 and 0 to the session_task_done
        // format.
        countDone.setText(getString(R.string.session_task_done, count(task.getDone_count()), count(task.getTo_do_count())));
        countDone.setTextColor(ResourcesHelper.getColor(completed ? R.color.green_339966 : R.color.yellow_ffbf00));

        // The deadline is in seconds, as in the task list.
        Long deadlineDate = task.getDeadline_date();
        deadline.setVisibility(deadlineDate == null ? View.GONE : View.VISIBLE);
        if (deadlineDate != null) {
            // Both sides are in seconds: now at 5,000,999 ms is 5,000 s, which is overdue against
            // a deadline of 4,999. Integer division truncates, so a deadline equal to the current
            // second is not yet overdue.
            boolean isOverDue = System.currentTimeMillis() / 1000 > deadlineDate;
            // Date takes milliseconds, hence the times 1000. Locale.US keeps the digits plain
            // whatever the device locale.
            String date = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date(deadlineDate * 1000));
            String left = isOverDue ? getString(R.string.session_task_overdue) : DateHelper.getDeadlineLast(deadlineDate);
            deadline.setText(getString(R.string.session_task_deadline, date + ", " + left));
            // Red only for an overdue task that is not completed; a completed overdue task keeps
            // the neutral color.
            deadline.setTextColor(ResourcesHelper.getColor(isOverDue && !completed ? R.color.red_f23030 : R.color.black_4d));
        }
    }

    private int count(Integer value) {
        // Unboxes with 0 for null, so the string format never receives a null.
        return value != null ? value : 0;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.task);
    }
}
