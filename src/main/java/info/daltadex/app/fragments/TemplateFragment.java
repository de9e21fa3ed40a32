/*
 * Shows one template's fields as a list and hands user edits to a TemplatePresenter, which answers
 * through the SessionView methods to set data, update single fields, toggle the next button and
 * change the menu. Field view holders report taps here. The fragment then opens the options,
 * scanner, date picker, camera and product screens and routes their results back into the
 * presenter. Before a picker opens, saveLineFieldId records the field so the later result lands on
 * it. Location permission is checked on start and on demand, followed by a one-shot location
 * request. Field values, session, last field id and permission state are kept across recreation in
 * the saved-instance bundle.
 */
package info.daltadex.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.google.gson.Gson;
import com.sequenia.photo.PhotosManager;
import com.sequenia.photo.listeners.PhotoErrors;
import com.sequenia.photo.listeners.PhotoWait;
import com.sequenia.photo.listeners.ResultPaths;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import info.daltadex.app.R;
import info.daltadex.app.activities.LineFieldDescriptionActivity;
import info.daltadex.app.activities.OptionsActivity;
import info.daltadex.app.activities.ProductActivity;
import info.daltadex.app.activities.ScanActivity;
import info.daltadex.app.activities.SessionHistoryActivity;
import info.daltadex.app.activities.TaskInfoActivity;
import info.daltadex.app.adapters.TaskTemplateAdapter;
import info.daltadex.app.fragments.dialog.AgreeFragmentDialog;
import info.daltadex.app.fragments.dialog.AttentionFragmentDialog;
import info.daltadex.app.fragments.dialog.CloseSessionWarningDialog;
import info.daltadex.app.helpers.ConvertHelper;
import info.daltadex.app.helpers.DateHelper;
import info.daltadex.app.helpers.ImageResizeHelper;
import info.daltadex.app.helpers.KeyboardHelper;
import info.daltadex.app.helpers.KeyboardManager;
import info.daltadex.app.helpers.permissions.PermissionChecker;
import info.daltadex.app.helpers.permissions.PermissionDeniedListener;
import info.daltadex.app.helpers.permissions.PermissionGrantedListener;
import info.daltadex.app.helpers.permissions.PermissionUtils;
import info.daltadex.app.models.LineField;
import info.daltadex.app.models.UsageDescription;
import info.daltadex.app.mvp.models.LineFieldsModelProd;
import info.daltadex.app.mvp.models.LocationModelProd;
import info.daltadex.app.mvp.models.ObjectsModelProd;
import info.daltadex.app.mvp.models.SettingsModelProd;
import info.daltadex.app.mvp.models.TemplatesModelProd;
import info.daltadex.app.mvp.models.prod.UsageDescriptionModelProd;
import info.daltadex.app.mvp.presenters.TemplatePresenter;
import info.daltadex.app.mvp.views.SessionView;
import info.daltadex.app.view_holders.UsageDescriptionViewHolder;
import info.daltadex.app.view_holders.fields.ActionViewHolder;
import info.daltadex.app.view_holders.fields.BarcodeFieldViewHolder;
import info.daltadex.app.view_holders.fields.BooleanFieldViewHolder;
import info.daltadex.app.view_holders.fields.DateViewHolder;
import info.daltadex.app.view_holders.fields.EnterBarcodeFieldViewHolder;
import info.daltadex.app.view_holders.fields.InputFieldViewHolder;
import info.daltadex.app.view_holders.fields.LocationViewHolder;
import info.daltadex.app.view_holders.fields.PhotoFieldViewHolder;
import info.daltadex.app.view_holders.fields.SelectViewHolder;
import info.daltadex.app.views.InfoButtonView;
import info.daltadex.implementations.SafeLocationProviderFactory;
import info.daltadex.location.SafeLocationProvider;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class TemplateFragment extends ListFragment implements
        SessionView,
        BooleanFieldViewHolder.OnAction,
        InputFieldViewHolder.OnAction,
        PhotoFieldViewHolder.OnAction,
        SelectViewHolder.OnActions,
        AgreeFragmentDialog.AgreeDialogListener,
        PhotoWait,
        PhotoErrors,
        ResultPaths,
        DateViewHolder.OnActions,
        DatePickerDialog.OnDateSetListener,
        ActionViewHolder.OnAction,
        LocationViewHolder.OnActions,
        BarcodeFieldViewHolder.OnActions,
        EnterBarcodeFieldViewHolder.OnActions,
        BarcodeFieldViewHolder.OnProductActions,
        InfoButtonView.InfoButtonViewListener,
        UsageDescriptionViewHolder.UsageDescriptionListener,
        SafeLocationProvider.SafeLocationProviderCallback {

    /**
     * Bundle keys for the arguments that instance writes and provideTaskTemplatePresenter reads
     * back.
     */
    public static String OBJECT_NAME = "ObjectName";
    public static String OBJECT_ID = "ObjectId";
    public static String OBJECT_TYPE_ID = "ObjectTypeId";
    public static String CITY_ID = "CityId";
    public static String TEMPLATE_ID = "TemplateId";
    public static String TASK_ID = "TaskId";
    public static String OBJECT_ADDRESS = "ObjectAddress";
    public static String OBJECT_RECOGNIZED = "ObjectRecognized";

    /**
     * Request code given to the location provider for its settings check; onActivityResult
     * forwards every result to the provider, so the provider sees this code come back.
     */
    private static final int SETTINGS_REQUEST_CODE = 12321;

    /**
     * Assigned by TemplateFragment$$PresentersBinder with the instance returned from
     * provideTaskTemplatePresenter.
     */
    @InjectPresenter
    public TemplatePresenter presenter;

    /**
     * Next-step button; validate sets whether it is enabled and how opaque it is.
     */
    private Button next;

    private PhotosManager photosManager;

    /**
     * Kept from onCreateOptionsMenu so setVisibilityTaskInfo and showCount can change items; it
     * stays null until the menu is built, and both methods check for that.
     */
    private Menu menu;

    /**
     * Keys for state that onSaveInstanceState writes and restoreData reads and then removes from
     * the bundle.
     */
    private final String SAVED_VALUES = "SavedValues";
    private final String SAVED_LAST_FIELD_ID = "SavedLastFieldId";
    private final String SAVED_SESSION = "SavedSession";
    private final String SAVED_LOCATION_PERMISSION_GRANTED = "SavedLocationPermissionGranted";

    //Проверка запроса на разрешение для получения гео
    // null - не знаем разрешения или нет?
    // false -нет разрешения
    // true - есть разрешение
    private Boolean isLocationPermissionGranted = null;
    /**
     * Lets only one permission check run at a time; both permission listeners set it back to
     * false.
     */
    private Boolean isLocationChecking = false; //Делается запрос или нет

    private SafeLocationProvider locationProvider;
    private TaskTemplateAdapter adapter;
    private KeyboardManager keyboardManager;

    /**
     * Packs the identifiers into the arguments bundle; the Integer and Boolean parameters are
     * auto-unboxed by putInt and putBoolean, so each must be non-null.
     */
    public static TemplateFragment instance(
            Integer taskId,
            Integer templateId,
            Integer cityId,
            Integer objectId,
            Integer objectTypeId,
            String objectName,
            String objectAddress,
            Boolean objectRecognized
    ) {

        TemplateFragment fragment = new TemplateFragment();
        Bundle bundle = new Bundle();

        bundle.putInt(CITY_ID, cityId);
        bundle.putInt(TASK_ID, taskId);
        bundle.putInt(OBJECT_ID, objectId);
        bundle.putInt(TEMPLATE_ID, templateId);
        bundle.putInt(OBJECT_TYPE_ID, objectTypeId);
        bundle.putString(OBJECT_NAME, objectName);
        bundle.putString(OBJECT_ADDRESS, objectAddress);
        bundle.putBoolean(OBJECT_RECOGNIZED, objectRecognized);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the presenter with production models and copies each argument into it; it reads
     * getArguments, so the fragment must be created through instance.
     */
    @ProvidePresenter
    TemplatePresenter provideTaskTemplatePresenter() {
        TemplatePresenter presenter = new TemplatePresenter();

        presenter.setSettingsModel(new SettingsModelProd());
        presenter.setObjectsModel(new ObjectsModelProd());
        presenter.setLocationModel(new LocationModelProd());
        presenter.setTemplatesModel(new TemplatesModelProd());
        presenter.setLineFieldsModel(new LineFieldsModelProd());
        presenter.setUsageDescriptionModel(new UsageDescriptionModelProd());

        presenter.setTaskId(getArguments().getInt(TASK_ID));
        presenter.setTemplateId(getArguments().getInt(TEMPLATE_ID));
        presenter.setCityId(getArguments().getInt(CITY_ID));
        presenter.setObjectId(getArguments().getInt(OBJECT_ID));
        presenter.setTemplateId(getArguments().getInt(TEMPLATE_ID));
        presenter.setObjectTypeId(getArguments().getInt(OBJECT_TYPE_ID));
        presenter.setObjectName(getArguments().getString(OBJECT_NAME));
        presenter.setObjectAddress(getArguments().getString(OBJECT_ADDRESS));
        presenter.setObjectRecognized(getArguments().getBoolean(OBJECT_RECOGNIZED));

        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // After super, saved state is restored before the location provider is built; the provider
        // receives the same bundle so it can restore the state it saved.
        super.onCreate(savedInstanceState);
        restoreData(savedInstanceState);

        initLocationProvider(savedInstanceState);

        // The photo manager reports errors, the waiting state and result paths back to this
        // fragment through the three listener interfaces it implements.
        photosManager = new PhotosManager(getActivity());
        photosManager.setErrorsListener(this);
        photosManager.setPhotoWaitListener(this);
        photosManager.setResultPathsListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * Saves the permission flag, the location provider's state, and the serialized fields, session
     * and last field id from the presenter; restoreData reads them back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Bundle windowBundleState = null;
        if (outState != null) {
            windowBundleState = outState;
        } else {
            windowBundleState = new Bundle();
        }
        // The flag is stored only when known; on restore a missing key leaves the field null, so
        // an unknown state stays unknown.
        if (isLocationPermissionGranted != null) {
            windowBundleState.putBoolean(
                    SAVED_LOCATION_PERMISSION_GRANTED,
                    isLocationPermissionGranted
            );
        }

        // The provider writes into the same bundle that SafeLocationProviderFactory later receives
        // in initLocationProvider.
        locationProvider.saveInstanceState(windowBundleState);

        if (presenter != null) {
            String savedString = ConvertHelper.convertLineFieldsToString(presenter.getDataForSavedInstanceState());
            windowBundleState.putString(SAVED_VALUES, savedString);
            String sessionJson = ConvertHelper.convertSessionToString(presenter.getSession());
            windowBundleState.putString(SAVED_SESSION, sessionJson);
            // The last field id marks which field a pending camera, date or options result belongs
            // to; it is written only when set, so restoreData detects its absence by the missing
            // key.
            Integer lastFieldId = presenter.getLastFieldId();
            if (lastFieldId != null) {
                windowBundleState.putInt(SAVED_LAST_FIELD_ID, lastFieldId);
            }
        }
    }

    /**
     * Creates the adapter on the first call and returns the same instance afterwards; the fragment
     * is its field listener as well as its info-button and usage-description listener.
     */
    @Override
    protected RecyclerView.Adapter getAdapter() {
        if (adapter == null) {
            adapter = new TaskTemplateAdapter(getActivity().getLayoutInflater(), this);
            adapter.setInfoButtonViewListener(this);
            adapter.setUsageDescriptionListener(this);
        }
        return adapter;
    }

    @Override
    protected void initViews(View view) {
        // Both buttons clear focus and hide the keyboard before calling the presenter, so the
        // focused field gives up focus before the session is finished or a new line is added.
        super.initViews(view);
        keyboardManager = new KeyboardManager(view);
        keyboardManager.init();
        next = view.findViewById(R.id.next_step);
        view.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusAndHideKeyboard();
                presenter.onFinish();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusAndHideKeyboard();
                presenter.addSessionLine(true);
            }
        });
    }

    @Override
    protected void onBackPressed() {
        clearFocusAndHideKeyboard();
        presenter.onBackPressed();
    }

    /**
     * Runs on every start, for example when returning from system settings, but
     * checkPermissionIfNeed only asks when the stored state differs from the current one.
     */
    @Override
    public void onStart() {
        super.onStart();
        checkPermissionIfNeed();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu reference is stored before the presenter pushes visibility and count, because
        // setVisibilityTaskInfo and showCount do nothing while menu is null.
        inflater.inflate(R.menu.template_menu, menu);
        this.menu = menu;
        presenter.updateVisibilityTaskInfo();
        presenter.updateCount();
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Opens the task info screen for that item and still lets super return the handled flag.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.task_info) {
            TaskInfoActivity.open(presenter.getTaskId());
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onLocationRequestStart() {

    }

    /**
     * When the provider cannot run the request, the presenter marks the location as not found.
     */
    @Override
    public void onLocationRequestCanNotBeExecuted() {
        presenter.setLocationStateTypeNotFound();
    }

    /**
     * Only the first location is saved; an empty list leaves the location state as it was.
     */
    @Override
    public void onLocationRequestResult(List<Location> locations) {
        if (locations.isEmpty()) {
            return;
        }
        saveLocation(locations.get(0));
    }

    @Override
    public void showAttention() {
        new AttentionFragmentDialog().show(getChildFragmentManager(), "dialog");
    }


    @Override
    public void showCloseSessionWarning() {
        new CloseSessionWarningDialog().show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void closeScreen() {
        getActivity().finish();
    }

    /**
     * Strips any existing usage-description rows before adding the new ones, so calling this again
     * replaces them instead of adding duplicates; a null list leaves the rows untouched.
     */
    @Override
    public void showUsageDescriptions(List<Integer> usageDescriptions) {
        if (usageDescriptions == null) {
            return;
        }
        List<Object> items = adapter.removeUsageDescriptions(adapter.getItems());
        items = adapter.addUsageDescriptions(items, usageDescriptions);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * The adapter's items are a list of Object, so field rows share one list with the
     * usage-description rows that showUsageDescriptions inserts.
     */
    @Override
    public void setData(List<LineField> data) {
        List<Object> items = new ArrayList<>();
        items.addAll(data);
        adapter.setItems(items);
    }

    /**
     * A location request from the presenter goes through the same permission check that onStart
     * uses.
     */
    @Override
    public void fastLocation() {
        checkLocationPermissions();
    }

    /**
     * Updates made before getAdapter has created the adapter are dropped.
     */
    @Override
    public void updateField(LineField field) {
        if (adapter != null) {
            adapter.updateItem(field);
        }
    }

    /**
     * With focus, the soft input state is set to hidden. Without focus, it is set to visible, and
     * the keyboard is shown explicitly only when KeyboardManager last recorded false. A null last
     * state shows nothing.
     */
    @Override
    public void setFocusState(boolean hasFocus) {
        if (hasFocus) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            if (keyboardManager.getLastState() != null && !keyboardManager.getLastState()) {
                KeyboardHelper.showKeyboard(getActivity());
            }
        }
    }

    @Override
    public void showScan(int id) {
        openScan(id);
    }

    @Override
    public void setVisibilityTaskInfo(boolean isVisibility) {
        if (menu != null) {
            MenuItem taskInfo = menu.findItem(R.id.task_info);
            if (taskInfo != null) {
                taskInfo.setVisible(isVisibility);
            }
        }
    }

    @Override
    public void onSetBooleanValue(Integer id, Boolean value) {
        presenter.saveValue(id, value);
    }

    @Override
    public void setInputValue(Integer id, String value) {
        presenter.saveValue(id, value);
    }

    /**
     * The field id is stored first because getPaths saves the camera result to the last stored
     * field.
     */
    @Override
    public void onAddPhoto(int id) {
        presenter.saveLineFieldId(id);
        photosManager.takePhotoFromCamera();
    }

    /**
     * A disabled button is drawn at half opacity, an enabled one at full opacity.
     */
    @Override
    public void validate(boolean isNextActive) {
        next.setEnabled(isNextActive);
        next.setAlpha(isNextActive ? 1f : 0.5f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes first to the photo manager and the location provider, and each of them
        // handles its own request codes.
        super.onActivityResult(requestCode, resultCode, data);

        photosManager.onResult(requestCode, resultCode, data);

        locationProvider.onActivityResult(requestCode, resultCode, data);

        // Request code 1 comes from the options screen and 4 from the scanner, so any other code
        // does not reach the branches below.
        if (resultCode == Activity.RESULT_OK) {
            //,прилетающий из OptionsActivity
            if (requestCode == 1) {
                // -1 is the field id used when the extra is missing.
                int lineFieldId = data.getIntExtra(OptionsFragment.FIELD_ID, -1);
                String selectedValue = data.getStringExtra(OptionsFragment.OPTION);
                presenter.saveSelectValue(lineFieldId, selectedValue);

                //,прилетающий из сканера
            } else if (requestCode == 4) {

                int lineFieldId = data.getIntExtra(ScanFragment.FIELD_ID, -1);

                boolean isEditableBarcode = data.getBooleanExtra(ScanFragment.EDITABLE, false);

                // If the scanner returns the editable flag, the field is switched to manual entry
                // and no code is saved; only a scanned code triggers the vibration.
                if (isEditableBarcode) {
                    presenter.setEditableBarcode(lineFieldId, true);
                } else {
                    String code = data.getStringExtra(ScanFragment.BARCODE);
                    presenter.saveBarcode(lineFieldId, code, true);
                    vibrate();
                }
            }

            // Runs for every RESULT_OK result, including request codes other than the two handled
            // above.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void errorTakePhotoFromCamera(String error) {
        showError(error);
    }

    @Override
    public void errorSelectedPhotoFromGallery(String error) {

    }

    /**
     * While a photo is processed, a progress dialog with the attention_photo text is shown; it is
     * hidden when waiting ends.
     */
    @Override
    public void visibilityWait(boolean isVisibility) {
        if (isVisibility) {
            showProgressDialog(false, R.string.attention_photo);
        } else {
            hideProgressDialog();
        }
    }

    /**
     * Only the first path is used. The photo at that path is cropped and resized, and then the
     * same path is saved to the last stored field. If OutOfMemoryError is thrown, a toast is shown
     * and nothing is saved.
     */
    @Override
    public void getPaths(ArrayList<String> paths) {
        if (paths == null || paths.isEmpty()) return;
        String rowPath = paths.get(0);
        try {
            ImageResizeHelper.cropAndResizePhoto(false, rowPath);
            presenter.saveValueForLastSaveLineField(rowPath);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(getContext(), R.string.out_of_memory, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finishSession() {
        clearFocusAndHideKeyboard();
        SessionHistoryActivity.open(true);
    }

    /**
     * The count becomes the title of the count menu item; String.valueOf turns a null Long into
     * the text "null".
     */
    @Override
    public void showCount(Long count) {
        if (menu != null) {
            MenuItem count_item = menu.findItem(R.id.count);
            if (count_item != null) {
                count_item.setTitle(String.valueOf(count));
            }
        }
    }

    @Override
    public void showObjectName(String name) {
        setTitle(name);
    }

    /**
     * Stores the field id and then opens the options screen with the field's name, its options as
     * JSON, its current value and whether custom values are allowed. If no field matches the id,
     * nothing opens.
     */
    @Override
    public void onClick(int fieldId) {
        presenter.saveLineFieldId(fieldId);
        LineField lineField = presenter.findLineField(fieldId);
        if (lineField != null) {
            OptionsActivity.open(
                    getActivity(),
                    lineField.getName(),
                    new Gson().toJson(lineField.getField_options()),
                    fieldId,
                    lineField.getValue(),
                    lineField.isAllowCustom()
            );
        }
    }

    @Override
    public void onCancelClick() {

    }

    /**
     * Agreeing in the dialog follows the same path as the presenter's finishSession call.
     */
    @Override
    public void onAgreeClick() {
        finishSession();
    }

    /**
     * The id is stored before the picker opens so that onDateSet saves the chosen date to this
     * field.
     */
    @Override
    public void changeDate(int id, String dateStr) {
        presenter.saveLineFieldId(id);
        showDatePickerDialog(dateStr);
    }

    /**
     * The picker's month is zero-based, so 1 is added. Day and month are padded with a leading
     * zero and joined with dots. For example, day 5, monthOfYearInt 8 and year Y give "05.09.Y";
     * the year is not padded.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYearInt, int dayOfMonth) {
        String d = "";
        String m = "";
        if (dayOfMonth < 10) {
            d = "0";
        }
        int monthOfYear = monthOfYearInt + 1;
        if (monthOfYear < 10) {
            m = "0";
        }
        String date = d + dayOfMonth + "." + m + monthOfYear + "." + year;
        presenter.saveValueForLastSaveLineField(date);
    }

    /**
     * Tapping the forbidden state of a location field runs the permission check again.
     */
    @Override
    public void onForbid() {
        checkLocationPermissions();
    }

    @Override
    public void onBarcodeClick(int fieldId) {
        openScan(fieldId);
    }

    @Override
    public void onProductClick(String value) {
        ProductActivity.open(value);
    }

    @Override
    public void onSaveBarcode(int lineFieldId, String value, boolean isEditable) {
        presenter.saveBarcode(lineFieldId, value, isEditable);
    }

    @Override
    public void onShowKeyboard() {
        KeyboardHelper.showKeyboard(getActivity());
    }

    @Override
    public void loseFocus(int fieldId) {
        presenter.loseFocus(fieldId);
    }

    /**
     * When manual entry ends, the field is made non-editable and the scanner reopens for it.
     */
    @Override
    public void onEndEnterBarcode(int lineFieldId) {
        presenter.setEditableBarcode(lineFieldId, false);
        openScan(lineFieldId);
    }

    @Override
    public void showFieldDescription(LineField field) {
        LineFieldDescriptionActivity.open(field.getId());
    }

    @Override
    public void onShowInfoButtonClicked(LineField field) {
        presenter.onShowInfoButtonClicked(field);
    }

    @Override
    public void onUsageDescriptionClicked(UsageDescription usageDescription) {
        presenter.onUsageDescriptionClicked(usageDescription);
    }

    /**
     * Each value found is pushed into the presenter and its key is removed from the bundle; keys
     * that are absent leave the presenter and the permission flag unchanged.
     */
    private void restoreData(@Nullable Bundle savedInstanceState) {
        System.out.println("OnCreate " + savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SAVED_LAST_FIELD_ID)) {
                int lastFieldId = savedInstanceState.getInt(SAVED_LAST_FIELD_ID);
                presenter.setLastFieldId(lastFieldId);
                savedInstanceState.remove(SAVED_LAST_FIELD_ID);
            }
            if (savedInstanceState.containsKey(SAVED_SESSION)) {
                String sessionJson = savedInstanceState.getString(SAVED_SESSION);
                presenter.setSession(ConvertHelper.convertStringToSession(sessionJson));
                savedInstanceState.remove(SAVED_SESSION);
            }
            if (savedInstanceState.containsKey(SAVED_VALUES)) {
                String savedString = savedInstanceState.getString(SAVED_VALUES);
                List<LineField> fields = ConvertHelper.convertStringToLineFields(savedString);
                presenter.setDataFromSavedInstanceState(fields);
                savedInstanceState.remove(SAVED_VALUES);
            }
            if (savedInstanceState.containsKey(SAVED_LOCATION_PERMISSION_GRANTED)) {
                isLocationPermissionGranted = savedInstanceState.getBoolean(SAVED_LOCATION_PERMISSION_GRANTED);
                savedInstanceState.remove(SAVED_LOCATION_PERMISSION_GRANTED);
            }
        }
    }

    /**
     * @description Выключаем постоянное слушание координат, будет только разовое слушание
     */
    private void detectLocation() {
        // The result arrives in onLocationRequestResult; onLocationRequestCanNotBeExecuted is
        // called if the request cannot run.
        locationProvider.setLocationNeededOnlyOnce(true);
        locationProvider.startLocationRequest(this);
    }

    /**
     * @description Создаем SafeLocationProvider и инициализируем его
     */
    private void initLocationProvider(@Nullable Bundle savedInstanceState) {
        // The factory receives the lifecycle and the saved bundle, so the provider is tied to this
        // fragment's lifecycle and restores its own saved state.
        locationProvider = SafeLocationProviderFactory.getInstance(
                getContext(),
                getLifecycle(),
                savedInstanceState);
        locationProvider.setCallback(this);
        locationProvider.setCheckSettingsRequestCode(SETTINGS_REQUEST_CODE);
    }

    /**
     * Coordinates are narrowed from double to float before being passed to the presenter; a null
     * location is ignored.
     */
    private void saveLocation(Location location) {
        if (location != null) {
            presenter.saveLocation((float) location.getLatitude(), (float) location.getLongitude(), location.getAccuracy());
        }
    }

    /**
     * Диалог для ручного выбора даты
     *
     * @param date - дата, если вписана в инпут
     */
    private void showDatePickerDialog(String date) {
        clearFocusAndHideKeyboard();
        // The calendar's zero-based month is passed as the picker expects, and the picker is shown
        // on the activity's fragment manager.
        final Calendar calendar = getCalendar(date);
        DatePickerDialog.newInstance(
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        ).show(getActivity().getSupportFragmentManager(), DatePickerDialog.class.getName());
    }

    /**
     * Falls back to the current date when the string is null, empty or fails to parse; a parse
     * error is only logged.
     */
    private Calendar getCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            if (date != null && !date.isEmpty()) {
                calendar = DateHelper.convertStringToCalendar(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    private void openScan(final int id) {
        // The scanner is opened from a Runnable posted to the fragment's view, so it starts on a
        // later pass of the main thread rather than inside the current callback; getView must be
        // non-null when this is called.
        getView().post(new Runnable() {
            @Override
            public void run() {
                ScanActivity.open(TemplateFragment.this, id);
            }
        });
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // A single vibration of 200 milliseconds confirms a scanned code.
        vibrator.vibrate(200);
    }

    /**
     * Если разрешение для геоданных из настроек != разрешению у шаблона, то будем проверять
     */
    private void checkPermissionIfNeed() {
        // Objects.equals also handles a null stored state. A stored null against a granted system
        // state runs the check, and equal states skip it.
        if (!Objects.equals(isLocationPermissionGranted, PermissionUtils.isLocationPermissionGranted())) {
            checkLocationPermissions();
        }
    }

    /**
     * Проверка разрешений геоданных
     */
    private void checkLocationPermissions() {

        // Returns at once while a previous check is still pending.
        if (isLocationChecking) {
            return;
        }

        isLocationChecking = true;

        // The check asks for fine and coarse location. On grant, the flag becomes true and a
        // one-shot location request starts. On denial, the flag becomes false and the presenter
        // marks location as forbidden.
        PermissionChecker.init(requireContext())
                .setPermissionGrantedListener(new PermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        isLocationChecking = false;
                        isLocationPermissionGranted = true;
                        detectLocation();
                    }
                })
                .setPermissionDeniedListener(new PermissionDeniedListener() {
                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        isLocationChecking = false;
                        isLocationPermissionGranted = false;
                        presenter.setLocationStateTypeForbid();
                    }
                })
                .checkPermissions(
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                );
    }

    private void setupListeners() {
        // Scrolling clears focus and hides the keyboard unless the focused view is an EditText, so
        // a field being typed into keeps its focus.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                View view = getActivity().getCurrentFocus();
                if (view != null && !(view instanceof EditText)) {
                    clearFocusAndHideKeyboard();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });
    }

    /**
     * Returns without doing anything when the fragment has no activity.
     */
    private void clearFocusAndHideKeyboard() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        KeyboardHelper.hideKeyboard(activity);
        View view = activity.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
    }
}
