/*
 * Lets Moxy attach a ProductPresenter to ProductFragment. getPresenterFields reports one LOCAL
 * field named "presenter". Its providePresenter asks the fragment to build the presenter, and bind
 * writes the resulting instance back into the fragment's public field.
 */
package info.daltadex.app.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import info.daltadex.app.mvp.presenters.ProductPresenter;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class ProductFragment$$PresentersBinder extends PresenterBinder<ProductFragment> {

  @Override public List<PresenterField<ProductFragment>> getPresenterFields() {
    List<PresenterField<ProductFragment>> result = new ArrayList<>(1);
    result.add(new presenterBinder());

    return result;
  }

  public class presenterBinder extends PresenterField<ProductFragment>{
    public presenterBinder() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ProductPresenter.class);
    }

    public void bind(ProductFragment target, MvpPresenter presenter) {
      // The cast holds because providePresenter returns what provideProductPresenter builds, which
      // is always a ProductPresenter.
      target.presenter = (ProductPresenter) presenter;
    }

    public MvpPresenter<?> providePresenter(ProductFragment target) {
      return target.provideProductPresenter();
    }
  }
}
