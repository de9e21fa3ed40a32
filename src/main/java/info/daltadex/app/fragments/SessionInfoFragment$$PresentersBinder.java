/*
 * Lets Moxy attach a SessionInfoPresenter to SessionInfoFragment. One LOCAL field named
 * "presenter" is reported. Its instance is built by the fragment's provideSessionInfoPresenter,
 * and bind writes it into the fragment's public presenter field.
 */
package info.daltadex.app.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import info.daltadex.app.mvp.presenters.SessionInfoPresenter;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class SessionInfoFragment$$PresentersBinder extends PresenterBinder<SessionInfoFragment> {

  @Override public List<PresenterField<SessionInfoFragment>> getPresenterFields() {
    List<PresenterField<SessionInfoFragment>> result = new ArrayList<>(1);
    result.add(new presenterBinder());

    return result;
  }

  public class presenterBinder extends PresenterField<SessionInfoFragment>{
    public presenterBinder() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, SessionInfoPresenter.class);
    }

    public void bind(SessionInfoFragment target, MvpPresenter presenter) {
      // The cast is valid because provideSessionInfoPresenter always returns a
      // SessionInfoPresenter.
      target.presenter = (SessionInfoPresenter) presenter;
    }

    public MvpPresenter<?> providePresenter(SessionInfoFragment target) {
      return target.provideSessionInfoPresenter();
    }
  }
}
