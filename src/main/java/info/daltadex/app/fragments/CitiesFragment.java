/*
 * Shows a list of cities and returns the tapped one to the calling activity. instance stores the
 * city id in the arguments, and onCreate passes it to the presenter. The presenter pushes the list
 * through setData into the adapter. onClick(int) puts the chosen id in a result intent and
 * finishes the host activity.
 */
package info.daltadex.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.presenter.InjectPresenter;

import info.daltadex.app.R;
import info.daltadex.app.adapters.ItemsAdapter;
import info.daltadex.app.models.City;
import info.daltadex.app.mvp.presenters.CitiesPresenter;
import info.daltadex.app.mvp.views.CitiesView;
import info.daltadex.app.view_holders.SelectViewHolder;

import java.util.List;

public class CitiesFragment extends ListFragment implements CitiesView, SelectViewHolder.OnAction {

    public static String CITY_ID = "cityId";

    @InjectPresenter
    public CitiesPresenter presenter;
    private ItemsAdapter<City> adapter;

    public static CitiesFragment instance(Integer cityId) {
        CitiesFragment fragment = new CitiesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CITY_ID, cityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through instance; otherwise
        // getArguments returns null here.
        presenter.setCityId(getArguments().getInt(CITY_ID));
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter is created on first request, which ListFragment.initViews makes when the
        // view is built, so the RecyclerView and setData work on the same adapter instance.
        if (adapter == null)
            adapter = new ItemsAdapter<>(this);
        return adapter;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.cities);
    }

    @Override
    public void setData(List<City> cities) {
        adapter.setItems(cities);
    }

    @Override
    public void onClick(String name) {

    }

    @Override
    public void onClick(int id) {
        Intent intent = new Intent();
        intent.putExtra(CITY_ID, id);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

}
