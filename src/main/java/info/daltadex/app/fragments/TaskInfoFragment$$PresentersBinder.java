/*
 * Tells Moxy that TaskInfoFragment has one LOCAL presenter field named "presenter" of type
 * TaskInfoPresenter. Moxy creates that presenter through the fragment's provider method and writes
 * it into the field through bind.
 */
package info.daltadex.app.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import info.daltadex.app.mvp.presenters.TaskInfoPresenter;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class TaskInfoFragment$$PresentersBinder extends PresenterBinder<TaskInfoFragment> {

  @Override public List<PresenterField<TaskInfoFragment>> getPresenterFields() {
    List<PresenterField<TaskInfoFragment>> result = new ArrayList<>(1);
    result.add(new presenterBinder());

    return result;
  }

  public class presenterBinder extends PresenterField<TaskInfoFragment>{
    public presenterBinder() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, TaskInfoPresenter.class);
    }

    public void bind(TaskInfoFragment target, MvpPresenter presenter) {
      // The cast holds because the field is registered with TaskInfoPresenter.class and filled
      // from provideTaskInfoPresenter.
      target.presenter = (TaskInfoPresenter) presenter;
    }

    public MvpPresenter<?> providePresenter(TaskInfoFragment target) {
      // The provider reads the task id from the fragment's arguments, so those arguments must
      // already be set when Moxy asks for the presenter.
      return target.provideTaskInfoPresenter();
    }
  }
}
