/*
 * Lists the objects of a task and template, with a search box, a city filter, sorting by distance
 * from the device and a route to create or edit objects. The presenter is built from the fragment
 * arguments and drives the list and filter views through ObjectView. Typing, city clicks and
 * activity results are passed back to it, and the list click handlers move on to TemplateActivity.
 * A location provider is created in onCreate; onStart checks the location permission, and once it
 * is granted the first location fix is handed to the presenter.
 */
package info.daltadex.app.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import info.daltadex.app.R;
import info.daltadex.app.activities.CitiesActivity;
import info.daltadex.app.activities.EditObjectActivity;
import info.daltadex.app.activities.TemplateActivity;
import info.daltadex.app.adapters.ObjectAdapter;
import info.daltadex.app.helpers.KeyboardHelper;
import info.daltadex.app.helpers.permissions.PermissionChecker;
import info.daltadex.app.helpers.permissions.PermissionDeniedListener;
import info.daltadex.app.helpers.permissions.PermissionGrantedListener;
import info.daltadex.app.helpers.permissions.PermissionUtils;
import info.daltadex.app.mvp.presenters.ObjectsPresenter;
import info.daltadex.app.mvp.views.ObjectView;
import info.daltadex.app.view_holders.ObjectViewHolder;
import info.daltadex.app.watcher.SimpleWatcher;
import info.daltadex.implementations.SafeLocationProviderFactory;
import info.daltadex.location.SafeLocationProvider;

import java.util.List;
import java.util.Objects;

public class ObjectsFragment extends ListFragment implements
        ObjectView, ObjectViewHolder.OnAction, KeyboardHelper.KeyboardListener,
        SafeLocationProvider.SafeLocationProviderCallback {

    public static String TASK_ID = "task_id";
    public static String TEMPLATE_ID = "template_id";

    /**
     * Both values are unboxed by putInt, so a null taskId or templateId throws a
     * NullPointerException.
     */
    public static ObjectsFragment instance(Integer taskId, Integer templateId) {
        ObjectsFragment objectFragment = new ObjectsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TASK_ID, taskId);
        bundle.putInt(TEMPLATE_ID, templateId);
        objectFragment.setArguments(bundle);
        return objectFragment;
    }

    @InjectPresenter
    public ObjectsPresenter presenter;
    @ProvidePresenter
    public ObjectsPresenter provideObjectsPresenter() {
        // Bundle.getInt returns 0 for a missing key, so a fragment not built through instance gets
        // ids 0 and 0.
        Bundle arguments = getArguments();
        int taskId = arguments.getInt(TASK_ID);
        int templateId = arguments.getInt(TEMPLATE_ID);
        return new ObjectsPresenter(taskId, templateId);
    }

    private ObjectAdapter adapter;
    // views
    private View chooseCityImage;
    private EditText search;
    private TextView city;
    private View cityView;
    private TextView types;
    private View typesView;
    private View objectsView;
    private View notObjectListView;
    // location
    private static final int SETTINGS_REQUEST_CODE = 12321;
    private SafeLocationProvider locationProvider;

    protected RecyclerView.Adapter getAdapter() {
        if (adapter == null) {
            adapter = new ObjectAdapter(this);
        }
        return adapter;
    }

    @Override
    public void setData(List<info.daltadex.app.models.Object> objects) {
        adapter.setItems(objects);
    }

    @Override
    public void showFilters(String city, String types) {
        this.city.setText(city);
        this.cityView.setVisibility(city != null ? View.VISIBLE : View.GONE);
        this.types.setText(types);
        this.typesView.setVisibility(types != null ? View.VISIBLE : View.GONE);
        this.objectsView.setVisibility(View.GONE);
    }

    @Override
    public void clearSearch() {
        this.search.setText(null);
    }

    @Override
    public void setChooseCityImageVisibility(boolean visibility) {
        this.chooseCityImage.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEditClick(int id) {
        EditObjectActivity.open(getActivity(), id);
    }

    @Override
    public void onClick(int objectId) {
        // Opens the template for an existing object without a city and with the final flag set to
        // true.
        TemplateActivity.open(presenter.getTaskId(), presenter.getTemplateId(), null/*cityId*/, objectId, null, null, null, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the location provider first, whatever its code, so it can
        // see the answer to its settings request.
        locationProvider.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 1 carries the chosen city; a missing extra passes -1 to the presenter.
                case 1 :
                    presenter.setCityId(data.getIntExtra(CitiesFragment.CITY_ID, -1));
                    break;
                // Code 3 opens the template for the edited object. The final flag is objectId >
                // -1, so id 17 gives true, and a missing id (-1) gives false.
                case 3 :
                    Integer objectId = data.getIntExtra(EditObjectFragment.OBJECT_ID, -1);
                    TemplateActivity.open(
                            presenter.getTaskId(),
                            presenter.getTemplateId(),
                            presenter.getCityId(),
                            objectId,
                            data.getIntExtra(EditObjectFragment.OBJECT_TYPE_ID, -1),
                            data.getStringExtra(EditObjectFragment.OBJECT_NAME),
                            data.getStringExtra(EditObjectFragment.OBJECT_ADDRESS),
                            objectId > -1
                    );
                    break;
            }
        }
    }

    @Override
    public void show() {
        this.notObjectListView.setVisibility(View.GONE);
    }

    @Override
    public void hide() {
        this.notObjectListView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        this.chooseCityImage = view.findViewById(R.id.choose_city_image);
        this.search = view.findViewById(R.id.search);
        // Sends the whole query to the presenter on every text change, not only when typing ends.
        this.search.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.filtersByQuery(s.toString());
            }
        });
        this.city = view.findViewById(R.id.cities);
        this.cityView = view.findViewById(R.id.cities_view);
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the city picker only when the presenter allows it, starting from the
                // current city id.
                if (presenter.canChooseCity()) {
                    CitiesActivity.open(getActivity(), presenter.getCityId());
                }
            }
        });
        this.types = view.findViewById(R.id.types);
        this.typesView = view.findViewById(R.id.types_view);
        this.objectsView = view.findViewById(R.id.objects_view);
        this.notObjectListView = view.findViewById(R.id.not_object_list_view);

        view.findViewById(R.id.not_object_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the object editor with a null id.
                EditObjectActivity.open(getActivity(), null);
            }
        });
    }

    @Override
    protected String getTitle() {
        return getString(R.string.objects);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_objects;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is created here, before onStart and onActivityResult use it, and it
        // restores its state from the saved bundle. Keeping the soft keyboard hidden stops the
        // search field from opening it on entry.
        initLocationProvider(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs every time the view is created, so returning from the back stack reloads the data.
        presenter.load();
        initKeyboardListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so the permission is checked again after the user returns from the
        // system settings.
        checkPermissionIfNeed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the provider keep its state across recreation; it reads the state back in
        // initLocationProvider.
        locationProvider.saveInstanceState(outState);
    }

    private void initKeyboardListener() {
        KeyboardHelper.init(getActivity().getWindow().getDecorView(), this);
    }

    private void initLocationProvider(@Nullable Bundle savedInstanceState) {
        // Tied to the fragment's lifecycle, so the provider can follow start and stop events.
        locationProvider = SafeLocationProviderFactory.getInstance(requireContext(), getLifecycle(), savedInstanceState);
        locationProvider.setCallback(this);
        locationProvider.setCheckSettingsRequestCode(SETTINGS_REQUEST_CODE);
    }

    // region Permission
    private Boolean isLocationPermissionGranted = null;
    private boolean isLocationChecking = false;

    /**
     * Objects.equals treats null as different from both booleans, so the first start always
     * checks. Later starts check again only when the current permission state differs from the
     * cached answer.
     */
    private void checkPermissionIfNeed() {
        if (!Objects.equals(
                isLocationPermissionGranted,
                PermissionUtils.isLocationPermissionGranted())
        ) {
            checkLocationPermissions();
        }
    }

    private void checkLocationPermissions() {
        // Guards against a second request while one is pending; both callbacks clear the flag.
        if (isLocationChecking) {
            return;
        }
        isLocationChecking = true;
        PermissionChecker.init(requireContext())
                .setPermissionGrantedListener(new PermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        isLocationChecking = false;
                        isLocationPermissionGranted = true;
                        // Location is requested only after a grant; a denial just records false.
                        locationProvider.startLocationRequest(ObjectsFragment.this);
                    }
                })
                .setPermissionDeniedListener(new PermissionDeniedListener() {
                    @Override
                    public void onPermissionDenied(List<String> permissions) {
                        isLocationChecking = false;
                        isLocationPermissionGranted = false;
                    }
                })
                .checkPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                );
    }
    // endregion

    // region SafeLocationProvider.SafeLocationProviderCallback
    @Override
    public void onLocationRequestStart() { }

    @Override
    public void onLocationRequestResult(List<Location> locations) {
        // Only the first location is used; an empty result leaves the presenter unchanged.
        if (locations.isEmpty()) {
            return;
        }
        presenter.setDistance(locations.get(0));
    }

    @Override
    public void onLocationRequestCanNotBeExecuted() { }
    // endregion
}
