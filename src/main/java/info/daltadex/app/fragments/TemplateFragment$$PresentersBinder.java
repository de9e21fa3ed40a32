/*
 * Supplies the presenter injection for TemplateFragment through a single field descriptor. It
 * marks the fragment's "presenter" field as a local TemplatePresenter, gets new instances from the
 * fragment's provider method, and writes the bound instance back into that field.
 */
package info.daltadex.app.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import info.daltadex.app.mvp.presenters.TemplatePresenter;

import java.util.ArrayList;
import java.util.List;

public class TemplateFragment$$PresentersBinder extends PresenterBinder<TemplateFragment> {

	@Override
	public List<PresenterField<TemplateFragment>> getPresenterFields() {
		List<PresenterField<TemplateFragment>> presenters = new ArrayList<>(1);
		presenters.add(new presenterBinder());
		return presenters;
	}

	public class presenterBinder extends PresenterField<TemplateFragment> {
		public presenterBinder() {
			// The tag argument is null, and the last argument is the presenter class this field
			// holds.
			super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, TemplatePresenter.class);
		}

		@Override
		public void bind(TemplateFragment target, MvpPresenter presenter) {
			// The cast expects the binding to supply the instance made by providePresenter below.
			target.presenter = (TemplatePresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(TemplateFragment target) {
			return target.provideTaskTemplatePresenter();
		}
	}
}
