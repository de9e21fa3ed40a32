/*
 * Drives the task list screen: it refreshes reference data from the server into local storage,
 * then shows the tasks read from the database. load starts six tracked requests: object types,
 * cities, objects, tasks, templates and products. Each request sends the last-modified value kept
 * in SharedPreferencesHelper and, on success, stores the returned value along with the records.
 * Every request records its status in loadingData and calls showData, which reveals content only
 * when none is still LOADING, so one failure does not hold the screen. Announcements, the device
 * push-token sync and the unread-message count run alongside without affecting that gate.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import info.daltadex.app.app.AppApplication;
import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.database.SharedPreferencesHelper;
import info.daltadex.app.models.Announcement;
import info.daltadex.app.models.Data;
import info.daltadex.app.models.Device;
import info.daltadex.app.mvp.models.MessagesModel;
import info.daltadex.app.mvp.models.SettingsModel;
import info.daltadex.app.mvp.models.TemplatesModel;
import info.daltadex.app.mvp.models.announcement.AnnouncementModel;
import info.daltadex.app.mvp.views.TasksView;
import info.daltadex.app.network.RetrofitCallBackResponse;
import info.daltadex.app.network.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@InjectViewState
public class TasksPresenter extends MvpPresenter<TasksView> {

    /**
     * Status values stored in loadingData for each request; only LOADING holds back showData.
     */
    private int LOADING = 0;
    private int LOADED_ERROR = 1;
    private int LOADED = 2;
    /**
     * Keys of loadingData, one per tracked request.
     */
    private String CITIES = "cities";
    private String OBJECTS = "objects";
    private String OBJECT_TYPES = "objectTypes";
    private String TEMPLATE = "template";
    private String TASK = "task";
    private String PRODUCT = "product";
    /**
     * True from the start of load until showData finds every request settled.
     */
    private boolean isLoad = false;

    private SettingsModel settingsModel;
    private TemplatesModel templatesModel;
    private MessagesModel messagesModel;
    private AnnouncementModel announcementModel;

    /**
     * Replaced with an empty map at each load, then filled as each loader marks itself LOADING.
     */
    private HashMap<String, Integer> loadingData;

    /**
     * Last count delivered by MessagesModel; it stays 0 until a query succeeds.
     */
    private int numberOfUnreadMessages = 0;

    /**
     * Settings are requested before the first data load, which runs with the full-screen progress
     * state.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        loadSettings();
        load(true);
    }

    /**
     * Runs on every view attach, not only the first, so the unread count is queried again each
     * time a view attaches.
     */
    @Override
    public void attachView(TasksView view) {
        super.attachView(view);

        getNumberOfUnreadMessages();
    }

    public void setSettingsModel(SettingsModel settingsModel) {
        this.settingsModel = settingsModel;
    }

    public void setTemplatesModel(TemplatesModel templatesModel) {
        this.templatesModel = templatesModel;
    }

    public void setMessagesModel(MessagesModel messagesModel) {
        this.messagesModel = messagesModel;
    }

    public void setAnnouncementModel(AnnouncementModel announcementModel) {
        this.announcementModel = announcementModel;
    }

    /**
     * Both outcomes are ignored; the presenter neither waits on nor reacts to the settings load.
     */
    private void loadSettings() {
        settingsModel.onLoadSettings(new SettingsModel.OnLoadSettingsCallback() {

            @Override
            public void onSuccess() {}

            @Override
            public void onError(String message) {}
        });
    }

    /**
     * With progress false, the current content stays visible during the refresh; only the loading
     * gate and the final reveal run.
     */
    public void load(boolean progress) {
        if (progress) {
            getViewState().setVisibilityContent(false);
            getViewState().setVisibilityLoading(true);
        }
        device();

        // Set before the requests start, so callers of isLoad see the refresh as running at once.
        isLoad = true;
        loadingData = new HashMap<>();

        loadStoreTypes();
        loadCities();
        loadObjects();
        loadTask();
        loadTemplate();
        loadProduct();

        // Not added to loadingData, so announcements are shown whenever they arrive and never
        // delay the task list.
        loadAnnouncements();
    }

    private void loadAnnouncements() {
        announcementModel.getAnnouncement(new AnnouncementModel.GetAnnouncementCallback() {
            @Override
            public void onSuccess(List<Announcement> announcements) {
                getViewState().showAnnouncement(announcements);
            }

            @Override
            public void onError(String message) {}
        });
    }

    private void loadCities() {
        // Marked LOADING before the request is queued, so showData cannot pass while this request
        // is outstanding.
        loadingData.put(CITIES, LOADING);
        RetrofitManager.getApiService()
                .cities(SharedPreferencesHelper.getLastRequestCities())
                .enqueue(new RetrofitCallBackResponse<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        loadingData.put(CITIES, LOADED);
                        // The returned last-modified value is stored and sent as the parameter of
                        // the next cities request.
                        SharedPreferencesHelper.setPrefLastRequestCities(data.getLast_modified());
                        DatabaseHelper.saveCities(data.getCities());
                        showData();
                    }

                    @Override
                    public void onError(String message) {
                        loadingData.put(CITIES, LOADED_ERROR);
                        getViewState().showError(message);
                        showData();
                    }
                });
    }

    /**
     * Same flow as loadCities, for objects, using the stores last-request value.
     */
    private void loadObjects() {
        loadingData.put(OBJECTS, LOADING);
        RetrofitManager.getApiService()
                .objects(SharedPreferencesHelper.getLastRequestStores())
                .enqueue(new RetrofitCallBackResponse<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        loadingData.put(OBJECTS, LOADED);
                        SharedPreferencesHelper.setLastRequestStores(data.getLast_modified());
                        DatabaseHelper.saveObjects(data.getObjects());
                        showData();
                    }

                    @Override
                    public void onError(String message) {
                        loadingData.put(OBJECTS, LOADED_ERROR);
                        getViewState().showError(message);
                        showData();
                    }
                });
    }

    private void loadStoreTypes() {
        loadingData.put(OBJECT_TYPES, LOADING);
        RetrofitManager.getApiService()
                .objectTypes(SharedPreferencesHelper.getLastRequestTypes())
                .enqueue(new RetrofitCallBackResponse<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        loadingData.put(OBJECT_TYPES, LOADED);
                        SharedPreferencesHelper.setPrefLastRequestTypes(data.getLast_modified());
                        DatabaseHelper.saveObjectTypes(data.getObject_types());
                        showData();
                    }

                    @Override
                    public void onError(String message) {
                        loadingData.put(OBJECT_TYPES, LOADED_ERROR);
                        getViewState().showError(message);
                        showData();
                    }
                });
    }

    /**
     * Tasks saved here are what showData later reads back with DatabaseHelper.getTasks.
     */
    private void loadTask() {
        loadingData.put(TASK, LOADING);
        RetrofitManager.getApiService()
                .objectTask(SharedPreferencesHelper.getLastRequestTask())
                .enqueue(new RetrofitCallBackResponse<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        loadingData.put(TASK, LOADED);
                        SharedPreferencesHelper.setPrefLastRequestTask(data.getLast_modified());
                        DatabaseHelper.saveTasks(data.getTasks());
                        showData();
                    }

                    @Override
                    public void onError(String message) {
                        loadingData.put(TASK, LOADED_ERROR);
                        getViewState().showError(message);
                        showData();
                    }
                });
    }

    private void loadTemplate() {
        loadingData.put(TEMPLATE, LOADING);
        RetrofitManager.getApiService()
                .taskTemplate(SharedPreferencesHelper.getLastRequestTemplates())
                .enqueue(new RetrofitCallBackResponse<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        loadingData.put(TEMPLATE, LOADED);
                        SharedPreferencesHelper.setPrefLastRequestTemplates(data.getLast_modified());
                        // Templates are saved through templatesModel rather than DatabaseHelper,
                        // and showData reads the template count from it.
                        templatesModel.saveTemplates(data.getTask_templates());
                        showData();
                    }

                    @Override
                    public void onError(String message) {
                        loadingData.put(TEMPLATE, LOADED_ERROR);
                        getViewState().showError(message);
                        showData();
                    }
                });
    }

    /**
     * Products use the items endpoint, with the same marking, saving and showData flow as the
     * other loaders.
     */
    private void loadProduct() {
        loadingData.put(PRODUCT, LOADING);
        RetrofitManager.getApiService()
                .items(SharedPreferencesHelper.getLastRequestProducts())
                .enqueue(new RetrofitCallBackResponse<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        loadingData.put(PRODUCT, LOADED);
                        SharedPreferencesHelper.setPrefLastRequestProducts(data.getLast_modified());
                        DatabaseHelper.saveProducts(data.getItems());
                        showData();
                    }

                    @Override
                    public void onError(String message) {
                        loadingData.put(PRODUCT, LOADED_ERROR);
                        getViewState().showError(message);
                        showData();
                    }
                });
    }

    /**
     * Example: once five requests are LOADED and the sixth fails as LOADED_ERROR, this call hides
     * the loader and shows DatabaseHelper.getTasks(). setStateWithoutTask receives true when at
     * least one template is stored.
     */
    private void showData() {
        if (checkedLoaded()) {
            isLoad = false;

            getViewState().setVisibilityContent(true);
            getViewState().setVisibilityLoading(false);

            getViewState().setData(DatabaseHelper.getTasks());
            getViewState().setStateWithoutTask(templatesModel.getTemplatesCount() != 0);
        }
    }

    // True once no request is still loading, whether it finished or failed
    private boolean checkedLoaded() {
        for (Map.Entry<String, Integer> entry : loadingData.entrySet()) {
            if (entry.getValue().equals(LOADING)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Posts the device body only while the push token is unsynced. Success sets the flag so later
     * loads skip the call; an error leaves it false so the next load tries again.
     */
    private void device() {
        if (!SharedPreferencesHelper.getPushTokenSync()) {
            RetrofitManager.getApiService().device(AppApplication.generationBody()).enqueue(new RetrofitCallBackResponse<Device>() {
                @Override
                public void onSuccess(Device device) {
                    SharedPreferencesHelper.setPushTokenSync(true);
                }

                @Override
                public void onError(String message) {
                    SharedPreferencesHelper.setPushTokenSync(false);
                }
            });
        }
    }

    /**
     * Lets callers see whether a refresh started by load is still waiting on any tracked request.
     */
    public boolean isLoad() {
        return isLoad;
    }

    /**
     * Shows the cached count again without a new query.
     */
    public void updateNumberOfUnreadMessages() {
        getViewState().showNumberOfUnreadMessages(numberOfUnreadMessages);
    }

    public void getNumberOfUnreadMessages() {
        // On error, the cached count and the view are left as they were.
        messagesModel.getNumberOfUnreadMessages(new MessagesModel.GetNumberOfUnreadMessagesCallback() {
            @Override
            public void onSuccess(int number) {
                numberOfUnreadMessages = number;
                getViewState().showNumberOfUnreadMessages(number);
            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
