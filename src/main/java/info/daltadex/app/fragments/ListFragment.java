/*
 * Base for list screens. It inflates the layout from getLayoutId and finds the content, loading
 * and list views. It gives the list a vertical LinearLayoutManager and the adapter from the
 * subclass's getAdapter. Presenters then switch loading and content on and off through the
 * ListView methods, and the toolbar with a home button is shown by default.
 */
package info.daltadex.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.mvp.views.ListView;

public abstract class ListFragment extends AppFragment implements ListView {

    protected View content;
    protected View loading;
    protected RecyclerView list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any layout returned by getLayoutId must contain views with the ids content, loading and
        // list; otherwise initViews fails on the null list.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    protected void initViews(View view) {
        content = view.findViewById(R.id.content);
        loading = view.findViewById(R.id.loading);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.setAdapter(getAdapter());
    }

    @Override
    public void setVisibilityLoading(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        loading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibilityContent(boolean visible) {
        content.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setAdapter(RecyclerView.Adapter adapter) {
        // list is null until initViews runs, so calls made before the view exists do nothing.
        if (list != null)
            list.setAdapter(adapter);
    }

    protected RecyclerView getList() {
        return list;
    }

    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    protected abstract RecyclerView.Adapter getAdapter();

    @Override
    protected boolean getToolbarVisibility() {
        return true;
    }

    @Override
    protected boolean getVisibilityHome() {
        return true;
    }
}
