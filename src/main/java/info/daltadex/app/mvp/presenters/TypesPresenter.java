/*
 * Loads object types from the database once, when the presenter is built. Each setTypeId call
 * marks the type with the matching id as done, clears the mark on the others, and pushes the list
 * to the view.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.models.ObjectType;
import info.daltadex.app.mvp.views.TypesView;

import java.util.List;

@InjectViewState
public class TypesPresenter extends MvpPresenter<TypesView> {

    private List<ObjectType> data;
    private Integer typeId;

    public TypesPresenter() {
        data = DatabaseHelper.getObjectTypes();
    }

    /**
     * This is the only path that sends data to the view, so nothing is shown until it is called.
     */
    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
        updateData();
    }

    private void updateData() {
        // A null list skips the marking, and it is still sent to the view unchanged.
        if (data != null) {
            for (ObjectType objectType : data) {
                objectType.setDone(objectType.getId() == typeId);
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
