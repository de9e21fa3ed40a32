/*
 * Sorts tasks into four status groups and flattens them into one list of group headers, each
 * followed by its tasks when that group is expanded. The overload that takes data builds the group
 * map and stores it in mapTasks. The other overload reuses that stored map, so it works only after
 * the first has run at least once. Groups come out in the fixed order today, expired, future,
 * done, and a group with no tasks produces no header.
 */
package info.daltadex.app.generators;

import info.daltadex.app.R;
import info.daltadex.app.helpers.DateHelper;
import info.daltadex.app.helpers.ResourcesHelper;
import info.daltadex.app.models.ExpandingGroupTask;
import info.daltadex.app.models.Task;
import info.daltadex.app.models.constants.TaskStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TasksGenerator {

    /**
     * Maps each status code to the tasks with that status. It is replaced on each call that passes
     * data and is read by every later call.
     */
    private Map<String, List<Task>> mapTasks;

    public List<Object> getGroupingTasks(List<Task> data, List<String> expandedGroups) {
        mapTasks = getMapGroupTasks(data);
        return createGroupingTaskList(expandedGroups);
    }

    public List<Object> getGroupingTasks(List<String> expandedGroups) {
        return createGroupingTaskList(expandedGroups);
    }

    /**
     * Within each group, tasks keep their order in data, since each one is appended as it is met.
     */
    private Map<String, List<Task>> getMapGroupTasks(List<Task> data) {
        Map<String, List<Task>> mapTasks = new HashMap<>();
        String key;
        List<Task> tasks;
        for (Task task : data) {
            key = getKey(task);
            if (!mapTasks.containsKey(key)) {
                mapTasks.put(key, new ArrayList<>());
            }
            tasks = mapTasks.get(key);
            tasks.add(task);

        }

        return mapTasks;
    }

    /**
     * Checks run in priority order. A completed task is DONE whatever its deadline, and a deadline
     * on the current calendar day is TODAY even if its time has passed. Only then does the seconds
     * comparison split the rest into EXPIRED and FUTURE.
     */
    private String getKey(Task task) {
        Boolean completed = task.getCompleted();
        if (completed != null && completed) {
            return TaskStatus.DONE;
        }

        // The deadline is held in seconds, so it is scaled to milliseconds for Date.
        Date deadLineDate = new Date(task.getDeadline_date() * 1000);
        if (DateHelper.isCurrentDay(deadLineDate)) {
            return TaskStatus.TODAY;
        }

        long curTimeSeconds = System.currentTimeMillis() / 1000;
        boolean expired = curTimeSeconds > task.getDeadline_date();
        if (expired) {
            return TaskStatus.EXPIRED;
        }
        return TaskStatus.FUTURE;
    }

    private List<Object> createGroupingTaskList(List<String> expandedGroups) {
        List<Object> groupingTask = new ArrayList<>();
        groupingTask.addAll(getTasksGroup(ResourcesHelper.getText(R.string.task_status_today), TaskStatus.TODAY, expandedGroups));
        groupingTask.addAll(getTasksGroup(ResourcesHelper.getText(R.string.task_status_expired), TaskStatus.EXPIRED, expandedGroups));
        groupingTask.addAll(getTasksGroup(ResourcesHelper.getText(R.string.task_status_future), TaskStatus.FUTURE, expandedGroups));
        groupingTask.addAll(getTasksGroup(ResourcesHelper.getText(R.string.task_status_done), TaskStatus.DONE, expandedGroups));

        return groupingTask;
    }

    private List<Object> getTasksGroup(String groupLabel, String groupCode, List<String> expandedGroups) {
        List<Object> objects = new ArrayList<>();

        if (!mapTasks.containsKey(groupCode)) {
            return objects;
        }
        List<Task> tasks = mapTasks.get(groupCode);

        // The header fills the task_group_name format with the group label and the task count, so
        // the count shows even when the group is collapsed.
        String headerName = ResourcesHelper.getResources().getString(R.string.task_group_name, groupLabel, tasks.size());
        ExpandingGroupTask group = new ExpandingGroupTask(headerName, groupCode);

        boolean expandGroup = expandedGroups.contains(groupCode);
        group.setExpand(expandGroup);
        objects.add(group);

        // A collapsed group adds only its ExpandingGroupTask header; an expanded one adds the
        // header followed by its Task objects.
        if (expandGroup) {
            objects.addAll(tasks);
        }

        return objects;
    }

}
