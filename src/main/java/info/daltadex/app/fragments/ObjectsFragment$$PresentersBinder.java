/*
 * Connects ObjectsFragment to the Moxy presenter machinery. getPresenterFields gives the library
 * one field descriptor. Its providePresenter asks the fragment to build an ObjectsPresenter, and
 * its bind writes the instance the library supplies into the fragment's public presenter field.
 */
package info.daltadex.app.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import info.daltadex.app.mvp.presenters.ObjectsPresenter;

import java.util.ArrayList;
import java.util.List;

public class ObjectsFragment$$PresentersBinder extends PresenterBinder<ObjectsFragment> {

	@Override
	public List<PresenterField<ObjectsFragment>> getPresenterFields() {
		List<PresenterField<ObjectsFragment>> list = new ArrayList<>(1);
		list.add(new presenterBinder());
		return list;
	}


	public class presenterBinder extends PresenterField<ObjectsFragment> {
		public presenterBinder() {
			// Describes the field tagged "presenter" with LOCAL scope and ObjectsPresenter as its
			// class.
			super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ObjectsPresenter.class);
		}

		@Override
		public void bind(ObjectsFragment target, MvpPresenter presenter) {
			// The cast relies on the supplied presenter being of the class declared in the
			// constructor.
			target.presenter = (ObjectsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(ObjectsFragment target) {
			return target.provideObjectsPresenter();
		}
	}

}
