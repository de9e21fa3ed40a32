/*
 * Reads the object by id from the local database and passes it synchronously to the callback;
 * there is no error path.
 */
package info.daltadex.app.mvp.models;

import info.daltadex.app.database.DatabaseHelper;

public class ObjectsModelProd implements ObjectsModel{
    @Override
    public void getObject(Integer id, GetObjectCallback listener) {
        info.daltadex.app.models.Object object = DatabaseHelper.getObjectsById(id);
        listener.onSuccess(object);
    }
}
