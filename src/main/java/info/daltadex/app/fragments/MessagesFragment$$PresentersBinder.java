/*
 * Connects MessagesFragment to the Moxy presenter machinery. getPresenterFields gives the library
 * one field descriptor. Its providePresenter asks the fragment to build a MessagesPresenter, and
 * its bind writes the instance the library supplies into the fragment's public presenter field.
 */
package info.daltadex.app.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import info.daltadex.app.mvp.presenters.MessagesPresenter;

import java.util.ArrayList;
import java.util.List;

public class MessagesFragment$$PresentersBinder extends PresenterBinder<MessagesFragment> {

	@Override
	public List<PresenterField<MessagesFragment>> getPresenterFields() {
		List<PresenterField<MessagesFragment>> list = new ArrayList<>(1);
		list.add(new presenterBinder());
		return list;
	}


	public class presenterBinder extends PresenterField<MessagesFragment> {
		public presenterBinder() {
			// Describes the field tagged "presenter" with LOCAL scope and MessagesPresenter as its
			// class.
			super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, MessagesPresenter.class);
		}

		@Override
		public void bind(MessagesFragment target, MvpPresenter presenter) {
			// The cast relies on the supplied presenter being of the class declared in the
			// constructor.
			target.presenter = (MessagesPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(MessagesFragment target) {
			return target.provideMessagesPresenter();
		}
	}

}
