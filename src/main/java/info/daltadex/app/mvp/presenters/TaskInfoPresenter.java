/*
 * Loads one task by id through TasksModel when the view first attaches and hands it to the view.
 * setTasksModel and setTaskId must be called before that attach; taskId defaults to 0.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import info.daltadex.app.models.Task;
import info.daltadex.app.mvp.models.TasksModel;
import info.daltadex.app.mvp.views.TaskInfoView;

@InjectViewState
public class TaskInfoPresenter extends MvpPresenter<TaskInfoView> {

    private TasksModel tasksModel;
    private int taskId;

    public void setTasksModel(TasksModel tasksModel) {
        this.tasksModel = tasksModel;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        getTask();
    }

    private void getTask() {
        tasksModel.getTask(taskId, new TasksModel.GetTaskCallback() {
            @Override
            public void onSuccess(Task task) {
                // A null result is dropped, leaving the view without a task.
                if (task != null) {
                    getViewState().showTask(task);
                }
            }
        });
    }
}
