/*
 * Loads the city list once, at construction, and shows it whenever a city id is set. Each time,
 * the city with the matching id is flagged as done and every other city as not done. The whole
 * list then goes to the view with loading hidden and content shown.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.models.City;
import info.daltadex.app.mvp.views.CitiesView;

import java.util.List;

@InjectViewState
public class CitiesPresenter extends MvpPresenter<CitiesView> {

    private Integer cityId;
    private List<City> data;

    public CitiesPresenter() {
        data = DatabaseHelper.getCities();
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
        updateData();
    }

    private void updateData() {

        if (data != null) {
            for (City city : data) {
                // Every city is reset, not only the match, so a flag left from an earlier id is
                // cleared.
                city.setDone(city.getId() == cityId);
            }
        }

        showData();
    }

    private void showData() {
        getViewState().setData(data);
        getViewState().setVisibilityLoading(false);
        getViewState().setVisibilityContent(true);
    }
}
