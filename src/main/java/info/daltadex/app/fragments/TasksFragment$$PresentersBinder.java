/*
 * Lists for Moxy the single presenter field of TasksFragment, a LOCAL TasksPresenter named
 * "presenter". getPresenterFields returns a new one-item list on each call. The inner field object
 * creates the presenter through the fragment's provideTasksPresenter and stores it into the
 * fragment's field through bind.
 */
package info.daltadex.app.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import info.daltadex.app.mvp.presenters.TasksPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds TasksFragment.presenter, which gets its instance from the fragment's provider method.
 */
public class TasksFragment$$PresentersBinder extends PresenterBinder<TasksFragment> {

    @Override
    public List<PresenterField<TasksFragment>> getPresenterFields() {
        List<PresenterField<TasksFragment>> presenters = new ArrayList<>(1);

        presenters.add(new presenterBinder());

        return presenters;
    }

    public class presenterBinder extends PresenterField<TasksFragment> {

        public presenterBinder() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, TasksPresenter.class);
        }

        @Override
        public void bind(TasksFragment target, MvpPresenter presenter) {
            // The fragment's field must stay reachable from this class in the same package for
            // this assignment to compile.
            target.presenter = (TasksPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TasksFragment target) {
            return target.provideTasksPresenter();
        }
    }
}
