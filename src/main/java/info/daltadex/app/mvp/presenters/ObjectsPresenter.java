/*
 * Builds a task's object list from the local database and shows its city and type filters. The
 * view can narrow the list by a name prefix, change the city, and sort the list by distance from a
 * location. data holds the full list and dataFilters the subset shown. load must run before
 * setCityId, setDistance and filtersByQuery: it fills data, which they all read, and dataFilters,
 * which setCityId clears. A task with a fixed city overrides the city stored in preferences and
 * turns off city choice.
 */
package info.daltadex.app.mvp.presenters;

import android.location.Location;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.database.SharedPreferencesHelper;
import info.daltadex.app.helpers.DateHelper;
import info.daltadex.app.models.Object;
import info.daltadex.app.models.Task;
import info.daltadex.app.mvp.views.ObjectView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@InjectViewState
public class ObjectsPresenter extends MvpPresenter<ObjectView> {

    /**
     * City id marking a task with no fixed city. Such tasks keep the stored city and let the user
     * pick another.
     */
    private static final int UNDEFINED_CITY = -1;

    private Task task;
    private List<Object> data;
    private List<Object> dataFilters;

    private int taskId;
    private int templateId;
    private int cityId;

    public ObjectsPresenter(final int taskId, final int templateId) {
        this.taskId = taskId;
        this.templateId = templateId;
        cityId = SharedPreferencesHelper.getCityId();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setChooseCityImageVisibility(canChooseCity());
    }

    public void load() {

        // data is built only on the first call. Later calls reuse it and only redo the filter
        // header and the unfiltered list.
        if (data == null) {

            task = DatabaseHelper.getTask(taskId);

            if (task != null) {

                if (task.getCity_id() != UNDEFINED_CITY) {
                    cityId = task.getCity_id();
                }

                // Explicit object ids win and ignore the city; otherwise the task's object types
                // are used within the city; otherwise every object in the city is listed. For
                // example, a task with ids [3, 7] lists exactly those two objects, whatever the
                // city.
                if (task.getObject_ids() != null && !task.getObject_ids().isEmpty()) {
                    final Integer[] objectIds = new Integer[task.getObject_ids().size()];
                    task.getObject_ids().toArray(objectIds);

                    data = DatabaseHelper.getObjectsByIds(objectIds);
                } else if (task.getObject_type_ids() != null && !task.getObject_type_ids().isEmpty()) {
                    final Integer[] objectTypeIds = new Integer[task.getObject_type_ids().size()];
                    task.getObject_type_ids().toArray(objectTypeIds);

                    data = DatabaseHelper.getObjectsByTypeIds(objectTypeIds, cityId);
                } else {
                    data = DatabaseHelper.getObjectsByCityId(cityId);
                }
            } else {
                data = DatabaseHelper.getObjectsByCityId(cityId);
            }
        }

        generationFilter(task);

        filtersByQuery(null);
    }

    private void generationFilter(final Task task) {

        if (task != null) {

            // This local shadows the field: it takes the task's fixed city when there is one,
            // otherwise the current city.
            int cityId = task.getCity_id() != UNDEFINED_CITY ? task.getCity_id() : this.cityId;
            String cityName = DatabaseHelper.getCityName(cityId);

            String typeNames = DateHelper.getTypes(task.getObject_type_ids());

            getViewState().showFilters(cityName, typeNames);
        } else {
            getViewState().showFilters(DatabaseHelper.getCityName(cityId), null);
        }
    }

    private void showData() {
        getViewState().setVisibilityLoading(false);
        getViewState().setVisibilityContent(true);
        getViewState().setData(dataFilters);
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;

        // As in load: objects named by the task stay whatever the city, and its object types still
        // narrow the new city's objects.
        if (task == null || task.getObject_ids() == null || task.getObject_ids().isEmpty()) {
            if (task != null && task.getObject_type_ids() != null && !task.getObject_type_ids().isEmpty()) {
                data = DatabaseHelper.getObjectsByTypeIds(task.getObject_type_ids().toArray(new Integer[0]), this.cityId);
            } else {
                data = DatabaseHelper.getObjectsByCityId(this.cityId);
            }
        }
        // Resets the shown subset to the whole reloaded list, and clearSearch below empties the
        // view's query to match.
        dataFilters.clear();
        dataFilters.addAll(data);

        generationFilter(task);
        getViewState().clearSearch();
    }

    private float getDistance(final Location from, final Location to) {
        return from.distanceTo(to);
    }

    public void setDistance(final Location location) {
        for (final Object obj : data) {

            if (obj.getLatitude() != null && obj.getLongtitude() != null) {

                final Location objLocation = new Location("object");
                objLocation.setLatitude(obj.getLatitude());
                objLocation.setLongitude(obj.getLongtitude());

                if (location != null) {
                    // distanceTo returns metres, so dividing by 1000 stores kilometres: 2500 m
                    // becomes 2.5. Objects without coordinates, or any object when the location is
                    // null, keep their previous distance.
                    obj.setDistance(getDistance(location, objLocation) / 1000);
                }
            }
        }

        // Both lists are sorted because dataFilters is a separate list of the same objects and
        // would otherwise keep its old order.
        sortDataByDistance(data);
        sortDataByDistance(dataFilters);

        showData();
    }

    private void sortDataByDistance(final List<Object> objects) {
        if (objects != null) {
            Collections.sort(objects, new Comparator<Object>() {
                @Override
                public int compare(final Object one, final Object two) {
                    // A missing distance counts as 0, so objects never given a distance sort with
                    // 0 km, ahead of any object with a positive distance.
                    return Float.valueOf(one.getDistance() != null ? one.getDistance() : 0.0f)
                            .compareTo(two.getDistance() != null ? two.getDistance() : 0.0f);
                }
            });
        }
    }

    public void filtersByQuery(final String query) {
        dataFilters = new ArrayList<>();

        if (query != null && !query.isEmpty()) {
            for (final Object object : data) {
                // The name is lowercased before the prefix test but the query is not, so a query
                // containing capitals matches no name. A null or empty query keeps every object.
                if (object.getName().toLowerCase().startsWith(query)) {
                    dataFilters.add(object);
                }
            }
        } else {
            dataFilters.addAll(data);
        }

        showData();
    }

    public boolean canChooseCity() {
        // True while no task is loaded, and for tasks without a fixed city.
        return task == null || task.getCity_id() == UNDEFINED_CITY;
    }

    public Integer getCityId() {
        return cityId;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public Integer getTemplateId() {
        return templateId;
    }
}
