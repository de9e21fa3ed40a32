/*
 * Tells the Moxy MVP library how to create and inject the presenter of TemplatesFragment. A single
 * field descriptor targets the fragment's "presenter" field. It builds a new presenter through the
 * fragment's own provideTemplatesPresenter and writes whatever presenter the library hands back
 * into that field.
 */
package info.daltadex.app.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import info.daltadex.app.mvp.presenters.TemplatesPresenter;

import java.util.ArrayList;
import java.util.List;

public class TemplatesFragment$$PresentersBinder extends PresenterBinder<TemplatesFragment> {

    @Override
    public List<PresenterField<TemplatesFragment>> getPresenterFields() {
        List<PresenterField<TemplatesFragment>> list = new ArrayList<>(1);
        list.add(new presenterBinder());
        return list;
    }

    public class presenterBinder extends PresenterField<TemplatesFragment> {
        public presenterBinder() {
            // LOCAL scope with a null tag leaves the presenter's storage key to the library's
            // default for this fragment.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, TemplatesPresenter.class);
        }

        @Override
        public void bind(TemplatesFragment target, MvpPresenter presenter) {
            // The cast relies on providePresenter only ever yielding a TemplatesPresenter.
            target.presenter = (TemplatesPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TemplatesFragment target) {
            return target.provideTemplatesPresenter();
        }
    }
}
