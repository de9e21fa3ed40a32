/*
 * Declares what a task-info view can show. A repeated showTask replaces the earlier one in saved
 * state instead of piling up.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import info.daltadex.app.app.AppView;
import info.daltadex.app.models.Task;

public interface TaskInfoView extends AppView {

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showTask(Task task);

}
