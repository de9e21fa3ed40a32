/*
 * Shows a list of options for one form field and returns the user's choice to the calling
 * activity. The presenter is built from the fragment arguments; it pushes the items, the title and
 * the visibility of the "add custom" row back through SelectView. A listed item, a custom item or
 * a value typed in the add-custom dialog all end in saveOption, which sets the activity result and
 * finishes the activity.
 */
package info.daltadex.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import info.daltadex.app.R;
import info.daltadex.app.adapters.OptionsAdapter;
import info.daltadex.app.fragments.dialog.AddCustomOptionDialogFragment;
import info.daltadex.app.models.Option;
import info.daltadex.app.mvp.presenters.OptionsPresenter;
import info.daltadex.app.mvp.views.SelectView;
import info.daltadex.app.view_holders.CustomSelectViewHolder;
import info.daltadex.app.view_holders.SelectViewHolder;

import java.util.List;

public class OptionsFragment extends ListFragment implements SelectView, SelectViewHolder.OnAction,
        AddCustomOptionDialogFragment.CustomOptionAction,
        CustomSelectViewHolder.OnActions {

    public static String TITLE = "title";
    public static String FIELD_ID = "fieldId";
    public static String OPTIONS = "options";
    public static String OPTION = "option";
    public static String ADD_CUSTOM = "addCustom";

    /**
     * Stores the arguments under the public keys below; provideSelectPresenter reads them back
     * with the same keys.
     */
    public static OptionsFragment instance(String title, String options, int fieldId, String optionValue, boolean addCustom) {
        OptionsFragment optionsFragment = new OptionsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putInt(FIELD_ID, fieldId);
        bundle.putString(OPTIONS, options);
        bundle.putString(OPTION, optionValue);
        bundle.putBoolean(ADD_CUSTOM, addCustom);
        optionsFragment.setArguments(bundle);
        return optionsFragment;
    }

    @InjectPresenter
    public OptionsPresenter presenter;
    @ProvidePresenter
    OptionsPresenter provideSelectPresenter() {
        // Missing keys give null strings, field id 0 and false for addCustom.
        Bundle arguments = getArguments();
        return new OptionsPresenter(
                arguments.getString(OPTIONS),
                arguments.getInt(FIELD_ID),
                arguments.getString(OPTION),
                arguments.getString(TITLE),
                arguments.getBoolean(ADD_CUSTOM)
        );
    }

    private OptionsAdapter adapter;

    private View addCustomSelect;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        this.addCustomSelect = view.findViewById(R.id.add_custom_select_view);
        view.findViewById(R.id.add_custom_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddCustomOptionDialog();
            }
        });
    }

    @Override
    protected String getTitle() {
        // No fixed title; the presenter supplies it later through setTitleActivity.
        return null;
    }

    /**
     * Both listener roles are set on the adapter once, so regular and custom items report back to
     * this fragment.
     */
    protected RecyclerView.Adapter getAdapter() {
        if (adapter == null) {
            this.adapter = new OptionsAdapter();
            this.adapter.setOnAction(this);
            this.adapter.setOnCustomAction(this);
        }
        return this.adapter;
    }

    @Override
    public void onClick(int position) {

    }

    @Override
    public void onClick(String item) {
        this.saveOption(presenter.getFieldId(), item);
    }

    @Override
    public void setData(List<Option> items) {
        this.adapter.setItems(items);
    }

    @Override
    public void setTitleActivity(String title) {
        this.setTitle(title);
    }

    @Override
    public void setVisibilityAddCustomValue(boolean isVisible) {
        this.addCustomSelect.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_options;
    }

    private void showAddCustomOptionDialog() {
        AddCustomOptionDialogFragment fragment = new AddCustomOptionDialogFragment();
        // Shown through the child fragment manager, tagged with the dialog's class name; the
        // entered value comes back through addCustomOption.
        fragment.show(getChildFragmentManager(), AddCustomOptionDialogFragment.class.getName());
    }

    @Override
    public void addCustomOption(String value) {
        this.saveOption(presenter.getFieldId(), value);
    }

    @Override
    public void onClickCustomOption(String value) {
        this.saveOption(presenter.getFieldId(), value);
    }

    /**
     * The result carries the chosen value under OPTION and the field id under FIELD_ID, so the
     * caller knows which field to fill. Finishing the activity right after means only one choice
     * is returned.
     */
    private void saveOption(int fieldId, String value) {
        Intent data = new Intent();
        data.putExtra(OPTION, value);
        data.putExtra(FIELD_ID, fieldId);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
