/*
 * Tells Moxy how to create and inject the presenter of TypesFragment. One field descriptor targets
 * the "presenter" field, creates a plain TypesPresenter with no setup, and writes the presenter
 * the library supplies back into that field.
 */
package info.daltadex.app.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import info.daltadex.app.mvp.presenters.TypesPresenter;

import java.util.ArrayList;
import java.util.List;

public class TypesFragment$$PresentersBinder extends PresenterBinder<TypesFragment> {

    @Override
    public List<PresenterField<TypesFragment>> getPresenterFields() {
        List<PresenterField<TypesFragment>> list = new ArrayList<>(1);
        list.add(new presenterBinder());
        return list;
    }

    public class presenterBinder extends PresenterField<TypesFragment> {
        public presenterBinder() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, TypesPresenter.class);
        }

        @Override
        public void bind(TypesFragment target, MvpPresenter presenter) {
            target.presenter = (TypesPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TypesFragment target) {
            // No factory on the fragment is used, so configuration such as the type id has to be
            // applied by the fragment afterwards, as TypesFragment.onCreate does.
            return new TypesPresenter();
        }
    }
}
