/*
 * Lists object types so the user can pick one, then returns the choice to the calling activity as
 * a result. instance() stores the current type id in the arguments, and onCreate passes it to the
 * presenter. The presenter delivers types to setData, and a tap on a row sets RESULT_OK with the
 * chosen value under TYPE_ID before finishing the activity.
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
import info.daltadex.app.models.ObjectType;
import info.daltadex.app.mvp.presenters.TypesPresenter;
import info.daltadex.app.mvp.views.TypesView;
import info.daltadex.app.view_holders.SelectViewHolder;

import java.util.List;

public class TypesFragment extends ListFragment implements SelectViewHolder.OnAction, TypesView {
    /**
     * Key shared by the fragment arguments and the result Intent extra.
     */
    public static String TYPE_ID = "typeId";

    @InjectPresenter
    public TypesPresenter presenter;
    private ItemsAdapter<ObjectType> adapter;

    public static TypesFragment instance(Integer typeId) {
        TypesFragment typesFragment = new TypesFragment();
        Bundle bundle = new Bundle();
        // A null typeId throws NullPointerException here when it is unboxed to int.
        bundle.putInt(TYPE_ID, typeId);
        typesFragment.setArguments(bundle);
        return typesFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance not built through instance(), which would throw
        // here.
        presenter.setTypeId(getArguments().getInt(TYPE_ID));
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        if (adapter == null) {
            adapter = new ItemsAdapter<>(this);
        }
        return adapter;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.types_object);
    }

    @Override
    public void onClick(int position) {
        Intent intent = new Intent();
        // The caller receives the row position as the value, not a field of ObjectType.
        intent.putExtra(TYPE_ID, position);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onClick(String value) {

    }

    @Override
    public void setData(List<ObjectType> types) {
        adapter.setItems(types);
    }
}
