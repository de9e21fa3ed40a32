/*
 * Shows the line fields of one session, identified by the SESSION_ID argument, with next and back
 * controls. The presenter is given that id plus session and line-field models. Through the
 * SessionInfoView methods it sends back the field list, the state of the next and back buttons, a
 * count for the menu and the object name for the title. User actions go the other way: next and
 * back taps, menu creation and info-button taps call the presenter, while product taps and field
 * descriptions open other activities.
 */
package info.daltadex.app.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import info.daltadex.app.R;
import info.daltadex.app.activities.LineFieldDescriptionActivity;
import info.daltadex.app.activities.ProductActivity;
import info.daltadex.app.adapters.SessionInfoAdapter;
import info.daltadex.app.models.LineField;
import info.daltadex.app.mvp.models.LineFieldsModelProd;
import info.daltadex.app.mvp.models.SessionModelProd;
import info.daltadex.app.mvp.presenters.SessionInfoPresenter;
import info.daltadex.app.mvp.views.SessionInfoView;
import info.daltadex.app.view_holders.fields.BarcodeFieldViewHolder;
import info.daltadex.app.views.InfoButtonView;

import java.util.List;

public class SessionInfoFragment extends ListFragment implements SessionInfoView, BarcodeFieldViewHolder.OnProductActions,
        InfoButtonView.InfoButtonViewListener {

    public static String SESSION_ID = "SessionId";

    @InjectPresenter
    public SessionInfoPresenter presenter;

    private SessionInfoAdapter adapter;
    private View buttons;
    private View next;
    private View back;
    /**
     * Kept from onCreateOptionsMenu so showCount can update the count item later; it stays null
     * until the menu is created.
     */
    private Menu menu;

    public static SessionInfoFragment instance(String id) {
        SessionInfoFragment fragment = new SessionInfoFragment();
        Bundle args = new Bundle();
        args.putString(SESSION_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @ProvidePresenter
    SessionInfoPresenter provideSessionInfoPresenter() {
        SessionInfoPresenter sessionInfoPresenter = new SessionInfoPresenter();
        sessionInfoPresenter.setId(getArguments().getString(SESSION_ID));
        sessionInfoPresenter.setSessionModel(new SessionModelProd());
        sessionInfoPresenter.setLineFieldsModel(new LineFieldsModelProd());
        return sessionInfoPresenter;
    }

    @Override
    protected void initViews(@NonNull View view) {
        super.initViews(view);

        buttons = view.findViewById(R.id.buttons);
        next = view.findViewById(R.id.next);
        back = view.findViewById(R.id.back);

        // The buttons only forward to the presenter, which reports the resulting button states
        // back through setEnableNext and setEnablePreview.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.next();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.back();
            }
        });
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        if (adapter == null) {
            adapter = new SessionInfoAdapter(getActivity().getLayoutInflater());
            adapter.setOnProductActions(this);
            adapter.setInfoButtonViewListener(this);
        }

        return adapter;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public void setData(List<LineField> items) {
        adapter.setItems(items);
    }

    @Override
    public void setVisibilityButtons(boolean visibility) {
        buttons.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnableNext(boolean state) {
        next.setEnabled(state);
        // A disabled button is drawn at 0.5f opacity and an enabled one at 1.0f, so the state
        // stays visible and not only blocks taps.
        next.setAlpha(state ? 1.0f : 0.5f);
    }

    @Override
    public void setEnablePreview(boolean state) {
        back.setEnabled(state);
        back.setAlpha(state ? 1.0f : 0.5f);
    }

    @Override
    public void showCount(String count) {
        // A count that arrives before the menu exists is dropped here; onCreateOptionsMenu asks
        // the presenter for it again.
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.count);
            if (item != null) {
                item.setTitle(count);
            }
        }
    }

    @Override
    public void showObjectName(String objectName) {
        setTitle(objectName);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.session_info_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        this.menu = menu;
        // The presenter may not be attached yet when the menu is created. When it is, updateCount
        // re-sends the count that showCount may have dropped earlier.
        if (presenter != null) {
            presenter.updateCount();
        }
    }

    @Override
    public void onProductClick(String barcode) {
        ProductActivity.open(barcode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_session_info;
    }

    @Override
    public void onShowInfoButtonClicked(LineField field) {
        // The presenter decides what happens with the click; showFieldDescription is the view
        // method that opens the description screen by field id.
        presenter.onShowInfoButtonClicked(field);
    }

    @Override
    public void showFieldDescription(LineField field) {
        LineFieldDescriptionActivity.open(field.getId());
    }
}
