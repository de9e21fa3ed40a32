/*
 * Tells the MVP library how to fill LineFieldDescriptionFragment's presenter field: one LOCAL
 * field descriptor is returned, its presenter comes from the fragment's own provide method, and
 * bind casts it and stores it in the public presenter field.
 */
package info.daltadex.app.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import info.daltadex.app.mvp.presenters.LineFieldDescriptionPresenter;

import java.util.ArrayList;
import java.util.List;

public class LineFieldDescriptionFragment$$PresentersBinder extends PresenterBinder<LineFieldDescriptionFragment> {

    @Override
    public List<PresenterField<LineFieldDescriptionFragment>> getPresenterFields() {
        List<PresenterField<LineFieldDescriptionFragment>> presenters = new ArrayList<>(1);

        presenters.add(new presenterBinder());

        return presenters;
    }

    public class presenterBinder extends PresenterField<LineFieldDescriptionFragment> {

        public presenterBinder() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, LineFieldDescriptionPresenter.class);
        }

        @Override
        public void bind(LineFieldDescriptionFragment target, MvpPresenter presenter) {
            target.presenter = (LineFieldDescriptionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LineFieldDescriptionFragment target) {
            // Delegates to the fragment, so the presenter gets its model and the line field id
            // from the arguments before use.
            return target.provideLineFieldDescriptionPresenter();
        }
    }
}
