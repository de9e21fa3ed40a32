/*
 * Contract for loading a task by id through a success-only callback.
 */
package info.daltadex.app.mvp.models;

import info.daltadex.app.models.Task;

public interface TasksModel {
    void getTask(int task_id, GetTaskCallback listener);

    interface GetTaskCallback {
        void onSuccess(Task task);
    }
}
