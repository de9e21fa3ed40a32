/*
 * Reads the task by id from the local database and hands it synchronously to the listener, with no
 * error path.
 */
package info.daltadex.app.mvp.models;

import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.models.Task;

public class TasksModelProd implements TasksModel{
    @Override
    public void getTask(int task_id, GetTaskCallback listener) {
        Task task = DatabaseHelper.getTask(task_id);
        listener.onSuccess(task);
    }
}
