/*
 * Runs a data-entry screen where the user fills a list of LineField values, taken from a template
 * or a task, and saves each filled set as a SessionLine under one Session. The setters for ids and
 * models must run before the view first attaches, since onFirstViewAttach uses the models
 * directly. Edits made through saveValue, saveSelectValue, saveBarcode and the location methods
 * change the shared data list in place, may re-run field visibility, and then revalidate.
 * addSessionLine creates the session on first use, copies data into stored ValueFields, queues
 * them for synchronization and rebuilds data from defaults. Session, data and lastFieldId can be
 * restored from saved state, but only while still unset.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import info.daltadex.app.R;
import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.helpers.ResourcesHelper;
import info.daltadex.app.models.LineField;
import info.daltadex.app.models.Product;
import info.daltadex.app.models.Session;
import info.daltadex.app.models.SessionLine;
import info.daltadex.app.models.Task;
import info.daltadex.app.models.Template;
import info.daltadex.app.models.UsageDescription;
import info.daltadex.app.models.ValueField;
import info.daltadex.app.models.constants.UsageDescriptionTypes;
import info.daltadex.app.models.wrappers.LineFieldWrapper;
import info.daltadex.app.mvp.models.LineFieldsModel;
import info.daltadex.app.mvp.models.LocationModel;
import info.daltadex.app.mvp.models.ObjectsModel;
import info.daltadex.app.mvp.models.SettingsModel;
import info.daltadex.app.mvp.models.TemplatesModel;
import info.daltadex.app.mvp.models.UsageDescriptionModel;
import info.daltadex.app.mvp.views.SessionView;
import info.daltadex.app.network.Synchronization;
import info.daltadex.app.sort.LineFieldComparator;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@InjectViewState
public class TemplatePresenter extends MvpPresenter<SessionView> {

    /**
     * Null when no task was given or the id was negative; setTaskId normalizes it.
     */
    private Integer taskId;
    private Integer templateId;
    /**
     * Id of a field whose value is expected from elsewhere. It is recorded by saveLineFieldId or
     * setLastFieldId and consumed once by saveValueForLastSaveLineField.
     */
    private Integer lastFieldId;
    private Integer objectId;
    private String objectName;
    private String objectAddress;
    private Integer objectTypeId;
    private boolean objectRecognized;
    private Integer cityId;
    /**
     * The working field list shown in the view. Null means initLineFields will rebuild it from the
     * template or task defaults.
     */
    private List<LineField> data;

    /**
     * Created lazily by initSession when the first line is saved. Until then it is null and
     * getCount reports 0.
     */
    private Session session;
    private Template template;
    private Task task;
    /**
     * Filled asynchronously by getObject and may stay null. Callers fall back to objectName, and
     * the fake-location check is skipped.
     */
    private info.daltadex.app.models.Object object;
    /**
     * Latest hint types returned by usageDescriptionModel. It is null until that callback arrives,
     * and is passed to the view as it is.
     */
    private List<Integer> usageDescriptionTypes;

    private SettingsModel settingsModel;
    private ObjectsModel objectsModel;
    private LocationModel locationModel;
    private TemplatesModel templatesModel;
    private LineFieldsModel lineFieldsModel;
    private UsageDescriptionModel usageDescriptionModel;

    /**
     * getObject only starts a callback, so the object may still be null while fields are built and
     * shown.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getObject();
        initLineFields(true);
        updateVisibilityTaskInfo();
        getAndShowUsageDescriptions();
    }

    /**
     * Three outcomes. If fields are invalid and no line has been saved, the screen closes. If
     * fields are invalid and lines exist, the user gets a warning. If fields are valid, the
     * current entries are saved as a line and the session finishes. For example, 2 saved lines
     * plus an empty required field gives the warning.
     */
    public void onBackPressed() {
        boolean validate = getStateValidate();
        if (!validate) {
            Long countLines = getCount();
            if (countLines == 0) {
                getViewState().closeScreen();

            } else {
                getViewState().showCloseSessionWarning();
            }

        } else {
            saveAndFinishSession();
        }
    }

    private void getObject() {
        objectsModel.getObject(objectId, new ObjectsModel.GetObjectCallback() {
            @Override
            public void onSuccess(info.daltadex.app.models.Object obj) {
                object = obj;
                showObjectName();
            }
        });
    }

    private void showObjectName() {
        // The loaded object's name wins over the name passed in through setObjectName.
        getViewState().showObjectName(object != null ? object.getName() : objectName);
    }

    public void setTaskId(Integer taskId) {
        // A negative id such as -1 becomes null, so later code can treat null as "no task".
        this.taskId = taskId == null || taskId < 0 ? null : taskId;
    }

    public void updateVisibilityTaskInfo() {
        getViewState().setVisibilityTaskInfo(this.taskId != null);
    }

    public void setSettingsModel(SettingsModel settingsModel) {
        this.settingsModel = settingsModel;
    }

    public void setObjectsModel(ObjectsModel objectsModel) {
        this.objectsModel = objectsModel;
    }

    public void setLocationModel(LocationModel locationModel) {
        this.locationModel = locationModel;
    }

    public void setTemplatesModel(TemplatesModel templatesModel) {
        this.templatesModel = templatesModel;
    }

    public void setLineFieldsModel(LineFieldsModel lineFieldsModel) {
        this.lineFieldsModel = lineFieldsModel;
    }

    public void setUsageDescriptionModel(UsageDescriptionModel usageDescriptionModel) {
        this.usageDescriptionModel = usageDescriptionModel;
    }

    /**
     * Builds data only when it is null, that is on first attach or after addSessionLine clears it,
     * so fields restored from saved state are kept. Boolean fields start as "false", which makes
     * them count as filled during validation. After sorting and applying visibility, the
     * geolocation field is marked "locating" if it has no value yet.
     */
    private void initLineFields(boolean showKeyboard) {
        if (data == null) {
            data = new ArrayList<>();
            data.addAll(getDefaultData());

            for (LineField lineField : data) {
                if (lineField.getField_type().equals(Template.BOOLEAN_FIELD)) {
                    lineField.setValue(String.valueOf(false));
                }
            }

            Collections.sort(data, new LineFieldComparator());
            lineFieldsModel.setVisibilityField(data, data);
            setLocationState("locating");
        }

        showData();
        if (showKeyboard) {
            showKeyboardOrScanner();
        }
    }

    /**
     * Looks only at the first field. The focus flag is false when that field is text or number and
     * true for any other type. A barcode field also opens the scanner for that field's id.
     */
    private void showKeyboardOrScanner() {
        if (data != null && !data.isEmpty()) {
            LineField field = data.get(0);
            String type = field.getField_type();
            boolean isFocus = !(type.equals(Template.TEXT_FIELD) || type.equals(Template.NUMBER_FIELD));
            getViewState().setFocusState(isFocus);

            if (type.equals(Template.BARCODE_FIELD)) {
                getViewState().showScan(field.getId());
            }
        }
    }

    /**
     * Stores the location as "latitude;longitude;accuracy;koeff", for example 55.7;37.6;12.0
     * followed by the settings coefficient. The error is set to an empty string when
     * isFakeLocation judges the position fake, and cleared to null otherwise. Nothing happens if
     * the fields have no geolocation field.
     */
    public void saveLocation(float locationLatitude, float locationLongtitude, float locationAccuraty) {
        LineField lineField = findLocation();

        if (lineField != null) {
            String value = locationLatitude + ";" + locationLongtitude + ";" + locationAccuraty + ";" + settingsModel.getLocationKoeff();
            lineField.setValue(value);
            lineField.setLocationStateType("found");
            lineField.setAccuracy(locationAccuraty);
            lineField.setError(isFakeLocation(locationLatitude, locationLongtitude, locationAccuraty) ? "" : null);
            updateField(lineField);
        }
    }

    /**
     * Reads the object's coordinates, so it relies on object being non-null; isFakeLocation checks
     * that before calling.
     */
    private Float getDistance(float locationLatitude, float locationLongtitude) {
        return locationModel.getDistance(locationLatitude, locationLongtitude, object.getLatitude(), object.getLongtitude());
    }

    /**
     * Returns false while the object is not loaded, so a location taken before the callback
     * arrives is never flagged.
     */
    private boolean isFakeLocation(float locationLatitude, float locationLongtitude, float locationAccuraty) {
        boolean isFake = false;
        if (object != null) {
            Float distanceBtwObjectCoordAndUserCord = getDistance(locationLatitude, locationLongtitude);
            isFake = locationModel.isFakeLocation(distanceBtwObjectCoordAndUserCord, locationAccuraty);
        }

        return isFake;
    }

    /**
     * setLocationState may return null, which updateField ignores, or the field unchanged, which
     * is still redrawn.
     */
    public void setLocationStateTypeForbid() {
        updateField(setLocationState("forbid"));
    }

    public void setLocationStateTypeNotFound() {
        updateField(setLocationState("notFoundBug"));
    }

    /**
     * The state changes only while the field has no value, so a later forbid or not-found report
     * does not overwrite a location that was already found.
     */
    private LineField setLocationState(String state) {
        LineField field = findLocation();
        if (field != null && isLocationsNotSetting(field)) {
            field.setLocationStateType(state);
        }

        return field;
    }

    private boolean isLocationsNotSetting(LineField field) {
        String value = field.getValue();

        return value == null || value.equals("");
    }

    //получаем поле статуса геопозиции
    private LineField findLocation() {
        // Returns the first geolocation field in data, or null if there is none; data must already
        // be built.
        for (LineField field : data) {
            if (field.getField_type().equals(Template.GEOLOCATION_FIELD)) {
                return field;
            }
        }

        return null;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId == null || templateId < 0 ? null : templateId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId == null || objectId < 0 ? null : objectId;
    }

    public void setObjectTypeId(Integer objectTypeId) {
        this.objectTypeId = objectTypeId == null || objectTypeId < 0 ? null : objectTypeId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setObjectAddress(String objectAddress) {
        this.objectAddress = objectAddress;
    }

    public void setObjectRecognized(Boolean objectRecognized) {
        this.objectRecognized = objectRecognized;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    /**
     * Pushes the line count, the field list, content and loading visibility, the validation result
     * and the hint types in one pass.
     */
    private void showData() {
        getViewState().showCount(getCount());
        getViewState().setData(data);
        getViewState().setVisibilityContent(true);
        getViewState().setVisibilityLoading(false);
        validate();
        showUsageDescriptionTypes();
    }

    private void updateField(LineField lineField) {
        if (lineField == null) {
            return;
        }

        getViewState().updateField(lineField);
        validate();
    }

    /**
     * Counts the stored lines for this session's guid.
     */
    private Long getCount() {
        return session != null ? DatabaseHelper.getSessionLineCount(session.getGuid()) : 0;
    }

    public void updateCount() {
        getViewState().showCount(getCount());
    }

    /**
     * Clears lastFieldId after use, so a repeated call does nothing. It then recomputes visibility
     * against fresh default fields and redraws the whole list.
     */
    public void saveValueForLastSaveLineField(String value) {
        if (lastFieldId != null) {
            saveValue(lastFieldId, value);
            lastFieldId = null;

            lineFieldsModel.setVisibilityField(data, getDefaultData());
            showData();
        }
    }

    /**
     * Only revalidates; unlike the select and boolean variants, it neither re-runs visibility nor
     * redraws the list.
     */
    public void saveValue(Integer fieldId, String value) {
        LineField lineField = findLineField(fieldId);

        if (lineField != null) {
            lineField.setValue(value);
            validate();
        }
    }

    public void saveSelectValue(Integer fieldId, String value) {
        LineField lineField = findLineField(fieldId);

        if (lineField != null) {
            lineField.setValue(value);

            lineFieldsModel.setVisibilityField(data, getDefaultData());
            validate();
        }
    }

    /**
     * Stores null as null and true as "true". It re-runs visibility and redraws, and showData
     * already validates, so the second validate call pushes the same result again.
     */
    public void saveValue(Integer fieldId, Boolean value) {
        LineField lineField = findLineField(fieldId);

        if (lineField != null) {
            lineField.setValue(value != null ? String.valueOf(value) : null);
            lineFieldsModel.setVisibilityField(data, getDefaultData());
            showData();
            validate();
        }
    }

    public void saveLineFieldId(Integer lineFieldId) {
        this.lastFieldId = lineFieldId;
    }

    private void validate() {
        getViewState().validate(getStateValidate());
    }

    /**
     * True only when every field that is both required and visible has a non-empty value. For
     * example, a required but hidden empty field does not fail it, and an empty list passes.
     */
    private boolean getStateValidate() {
        boolean stateValidate = true;
        for (LineField field : data) {
            //skip not required and hidden
            if (!field.getRequired() || !field.isVisible()) {
                continue;
            }

            //check empty
            String value = field.getValue();
            if (value == null || value.isEmpty()) {
                stateValidate = false;
            }
        }

        return stateValidate;
    }

    /**
     * Each LineField becomes a ValueField with a new guid, linked to the new line's guid. The line
     * is stored and queued for synchronization. Then data is reset, so the next line starts from
     * default values, and the view is asked for a fresh location.
     */
    public void addSessionLine(boolean focusInput) {
        initSession();

        SessionLine line = new SessionLine();
        line.setGuid(UUID.randomUUID().toString());
        line.setParent_guid(session.getGuid());
        line.setSync(false);

        RealmList<ValueField> valueFields = new RealmList<>();
        for (LineField lineField : data) {
            ValueField valueField = new ValueField();
            valueField.setId(lineField.getId());
            valueField.setGuid(UUID.randomUUID().toString());
            valueField.setValue(lineField.getValue());
            valueField.setField_type(lineField.getField_type());
            valueField.setName(lineField.getName());
            valueField.setParent_guid(line.getGuid());
            valueField.setPosition(lineField.getPosition());
            valueField.setValueForScreen(lineField.getValueForScreen());
            valueField.setPretty(true);
            valueField.setFieldConditions(lineField.getFieldConditions());

            valueFields.add(valueField);
        }

        line.setDynamic_field_values(valueFields);

        DatabaseHelper.saveSessionLine(line);
        Synchronization.addLine(line);

        // Without this reset, initLineFields would keep the entered values and the next line would
        // start pre-filled.
        data = null;
        initLineFields(focusInput);
        getViewState().fastLocation();
    }

    /**
     * Runs once per presenter. The city id takes its final value in order: first the task's city;
     * then the object's city, used only when no objectTypeId is given; then cityId if it is above
     * -1. For example, task city 5, object null and cityId 7 gives 7.
     */
    private void initSession() {
        if (session == null) {
            session = new Session();
            session.setTimestamp(System.currentTimeMillis());
            session.setGuid(UUID.randomUUID().toString());

            if (taskId != null && taskId >= 0) {
                session.setTask_id(taskId);

                Task task = DatabaseHelper.getTask(taskId);
                if (task != null) {
                    session.setCity_id(task.getCity_id());
                }
            }

            // An explicit objectTypeId wins over the loaded object's type, and in that case the
            // object's city is not used.
            if (objectTypeId != null && objectTypeId >= 0) {
                session.setTask_object_type_id(objectTypeId);

            } else if (object != null) {
                session.setTask_object_type_id(object.getTask_object_type_id());
                session.setCity_id(object.getCity_id());
            }

            if (cityId != null && cityId > -1) {
                session.setCity_id(cityId);
            }

            session.setTask_template_id(this.templateId);
            session.setTask_object_id(objectId);
            session.setObject_recognized(objectRecognized);
            session.setUnrecognized_object_address(objectAddress);
            session.setUnrecognized_object_name(objectName);
            // The header is stored and queued before the first line, since addSessionLine calls
            // this before saving the line.
            DatabaseHelper.saveSession(session);
            Synchronization.addHeader(session);
        }
    }

    public Integer getTaskId() {
        return taskId;
    }

    /**
     * Locks the field against editing. The text shown on screen is the product name when the
     * barcode is empty or a product is found, and otherwise the not-found message. For example, an
     * unknown "123" shows product_not_found. Only a barcode that came from a scan redraws the
     * field here.
     */
    public void saveBarcode(int fieldId, String barcode, boolean isFromScan) {
        LineField field = findLineField(fieldId);
        if (field != null) {
            field.setValue(barcode);
            field.setEditable(false);

            Product product = DatabaseHelper.getProduct(barcode);
            String productName = product != null ? product.getName() : null;
            field.setValueForScreen(barcode == null || barcode.isEmpty() || productName != null ? productName : ResourcesHelper.getText(R.string.product_not_found));
            lineFieldsModel.setVisibilityField(data, getDefaultData());

            if (isFromScan) {
                updateField(field);
            }
        }
    }

    /**
     * Makes the field read-only, then redraws that field and the whole list.
     */
    public void loseFocus(int fieldId) {
        LineField field = findLineField(fieldId);
        field.setEditable(false);
        updateField(field);
        showData();
    }

    public void setEditableBarcode(int fieldId, boolean isEditable) {
        LineField field = findLineField(fieldId);
        if (field != null) {
            field.setEditable(isEditable);
            updateField(field);
        }
    }

    /**
     * Unlike onBackPressed, invalid input never closes the screen; it only shows the attention
     * prompt.
     */
    public void onFinish() {
        boolean validate = getStateValidate();
        if (!validate) {
            getViewState().showAttention();

        } else {
            saveAndFinishSession();
        }
    }

    /**
     * Switches the clicked hint off without first checking whether it is active, then reloads the
     * hint list.
     */
    public void onUsageDescriptionClicked(final UsageDescription description) {
        switchOffUsageDescription(description.getType(), true);
    }

    public void onShowInfoButtonClicked(final LineField field) {
        getViewState().showFieldDescription(field);
        // SHOW_FIELD_DESCRIPTION_BUTTON is the only usage description this screen offers; it is
        // switched off once seen.
        switchOffUsageDescriptionIfActivated(UsageDescriptionTypes.SHOW_FIELD_DESCRIPTION_BUTTON, true);
    }

    /**
     * Asks the model first and writes only if the hint is still due, so repeated info clicks after
     * the first cause no further writes.
     */
    private void switchOffUsageDescriptionIfActivated(final int usageDescriptionType, final boolean updateViewAfterSetting) {
        usageDescriptionModel.needsShowUsageDescription(usageDescriptionType, new UsageDescriptionModel.NeedsShowUsageDescriptionListener() {
            @Override
            public void onSuccess(boolean needsShow) {
                if (needsShow) {
                    switchOffUsageDescription(usageDescriptionType, updateViewAfterSetting);
                }
            }
        });
    }

    /**
     * Stores the hint as no longer needed and, if asked, reloads the visible hints once the write
     * completes.
     */
    private void switchOffUsageDescription(final int usageDescriptionType, final boolean updateViewAfterSetting) {
        usageDescriptionModel.setNeedsShowUsageDescription(usageDescriptionType, false, new UsageDescriptionModel.SetNeedsShowUsageDescriptionListener() {
            @Override
            public void onSuccess() {
                if (updateViewAfterSetting) {
                    getAndShowUsageDescriptions();
                }
            }
        });
    }

    /**
     * The model filters the possible types down to those still to be shown. The result is stored
     * and then pushed to the view.
     */
    private void getAndShowUsageDescriptions() {
        usageDescriptionModel.getUsageDescriptionsForShow(getPossibleUsageDescriptions(), new UsageDescriptionModel.GetUsageDescriptionsForShowListener() {
            @Override
            public void onSuccess(List<Integer> types) {
                setUsageDescriptionTypes(types);
                showUsageDescriptionTypes();
            }
        });
    }

    private void setUsageDescriptionTypes(List<Integer> usageDescriptionTypes) {
        this.usageDescriptionTypes = usageDescriptionTypes;
    }

    private void showUsageDescriptionTypes() {
        getViewState().showUsageDescriptions(this.usageDescriptionTypes);
    }

    private List<Integer> getPossibleUsageDescriptions() {
        List<Integer> possibleUsageDescriptions = new ArrayList<>();
        possibleUsageDescriptions.add(UsageDescriptionTypes.SHOW_FIELD_DESCRIPTION_BUTTON);

        return possibleUsageDescriptions;
    }

    /**
     * Reloads the task and template from storage on each call, and the template's fields win when
     * a template exists. When templateId is null, a template loaded by an earlier call is still
     * used.
     */
    private List<LineField> getDefaultData() {
        if (taskId != null && taskId >= 0) {
            task = DatabaseHelper.getTask(taskId);
        }

        if (templateId != null && templateId >= 0) {
            template = templatesModel.getTemplate(templateId);
        }

        return template != null ? template.getLine_fields() : task.getLine_fields();
    }

    public LineField findLineField(Integer fieldId) {
        return lineFieldsModel.findLineField(fieldId, data);
    }

    /**
     * Saves the current entries as the final line without focusing input, then tells the view to
     * finish.
     */
    private void saveAndFinishSession() {
        addSessionLine(false);
        getViewState().finishSession();
    }

    public Integer getLastFieldId() {
        return lastFieldId;
    }

    /**
     * Sets the id only when none is recorded, so a restored id does not overwrite one saved after
     * it.
     */
    public void setLastFieldId(Integer lastFieldId) {
        if (this.lastFieldId == null) {
            this.lastFieldId = lastFieldId;
        }
    }

    /**
     * Stores copies made by LineFieldWrapper with the HTML description dropped;
     * setDataFromSavedInstanceState refills it from cache. It returns an empty list when data is
     * null.
     */
    public List<LineField> getDataForSavedInstanceState() {
        List<LineField> dataCopy = new ArrayList<>();
        LineFieldWrapper copyHelper = new LineFieldWrapper();
        if (data != null) {
            for (LineField field : data) {
                LineField copy = copyHelper.copy(field);
                copy.setHtmlDescription(null);
                dataCopy.add(copy);
            }
        }

        return dataCopy;
    }

    /**
     * Takes effect only before data is built. initLineFields then keeps this list instead of
     * loading defaults.
     */
    public void setDataFromSavedInstanceState(List<LineField> data) {
        if (this.data == null) {
            this.data = data;
            lineFieldsModel.fillHtmlDescriptionsFromCache(this.data);
        }
    }

    public Session getSession() {
        return session;
    }

    /**
     * Ignored once a session exists, so a restored session cannot replace one created in this run.
     */
    public void setSession(Session session) {
        if (this.session == null) {
            this.session = session;
        }
    }
}
