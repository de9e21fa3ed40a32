/*
 * Connects OptionsFragment to the Moxy presenter machinery. getPresenterFields gives the library
 * one field descriptor. Its providePresenter asks the fragment to build an OptionsPresenter, and
 * its bind writes the instance the library supplies into the fragment's public presenter field.
 */
package info.daltadex.app.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import info.daltadex.app.mvp.presenters.OptionsPresenter;

import java.util.ArrayList;
import java.util.List;

public class OptionsFragment$$PresentersBinder extends PresenterBinder<OptionsFragment> {

	@Override
	public List<PresenterField<OptionsFragment>> getPresenterFields() {
		List<PresenterField<OptionsFragment>> list = new ArrayList<>(1);
		list.add(new presenterBinder());
		return list;
	}


	public class presenterBinder extends PresenterField<OptionsFragment> {
		public presenterBinder() {
			// Describes the field tagged "presenter" with LOCAL scope and OptionsPresenter as its
			// class.
			super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, OptionsPresenter.class);
		}

		@Override
		public void bind(OptionsFragment target, MvpPresenter presenter) {
			// The cast relies on the supplied presenter being of the class declared in the
			// constructor.
			target.presenter = (OptionsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(OptionsFragment target) {
			return target.provideSelectPresenter();
		}
	}

}
