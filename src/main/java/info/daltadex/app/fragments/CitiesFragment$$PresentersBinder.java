/*
 * Tells the MVP library how to fill CitiesFragment's presenter field: getPresenterFields returns
 * one field descriptor that creates a CitiesPresenter, and the library hands that instance back
 * through bind, which casts it and stores it in the fragment's public presenter field.
 */
package info.daltadex.app.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import info.daltadex.app.mvp.presenters.CitiesPresenter;

import java.util.ArrayList;
import java.util.List;

public class CitiesFragment$$PresentersBinder extends PresenterBinder<CitiesFragment> {

    @Override
    public List<PresenterField<CitiesFragment>> getPresenterFields() {
        List<PresenterField<CitiesFragment>> presenters = new ArrayList<>(1);

        presenters.add(new presenterBinder());

        return presenters;
    }

    public class presenterBinder extends PresenterField<CitiesFragment> {

        public presenterBinder() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, CitiesPresenter.class);
        }

        @Override
        public void bind(CitiesFragment target, MvpPresenter presenter) {
            target.presenter = (CitiesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CitiesFragment target) {
            // Builds the presenter with no arguments; the city id reaches it later through
            // CitiesFragment.onCreate.
            return new CitiesPresenter();
        }
    }
}
