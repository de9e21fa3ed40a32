/*
 * Declares the calls a tasks view takes beyond its parent list view: task data, announcements, an
 * empty-task flag and an unread-message count. Each call keeps only its latest value in saved
 * state.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import info.daltadex.app.models.Announcement;
import info.daltadex.app.models.Task;

import java.util.List;

public interface TasksView extends ListView {

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void setData(List<Task> data);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showAnnouncement(List<Announcement> announcements);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void setStateWithoutTask(boolean state);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showNumberOfUnreadMessages(int number);

}
