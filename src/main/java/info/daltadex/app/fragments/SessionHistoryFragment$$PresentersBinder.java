/*
 * Lets Moxy attach a SessionHistoryPresenter to SessionHistoryFragment. One LOCAL field named
 * "presenter" is reported. Its instance comes from the fragment's provideSessionHistoryPresenter,
 * and bind stores it in the fragment's public presenter field.
 */
package info.daltadex.app.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import info.daltadex.app.mvp.presenters.SessionHistoryPresenter;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class SessionHistoryFragment$$PresentersBinder extends PresenterBinder<SessionHistoryFragment> {

  @Override public List<PresenterField<SessionHistoryFragment>> getPresenterFields() {
    List<PresenterField<SessionHistoryFragment>> result = new ArrayList<>(1);
    result.add(new presenterBinder());

    return result;
  }

  public class presenterBinder extends PresenterField<SessionHistoryFragment>{
    public presenterBinder() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, SessionHistoryPresenter.class);
    }

    public void bind(SessionHistoryFragment target, MvpPresenter presenter) {
      target.presenter = (SessionHistoryPresenter) presenter;
    }

    public MvpPresenter<?> providePresenter(SessionHistoryFragment target) {
      // provideSessionHistoryPresenter is package-private, and this class can call it because both
      // are in the same package.
      return target.provideSessionHistoryPresenter();
    }
  }
}
