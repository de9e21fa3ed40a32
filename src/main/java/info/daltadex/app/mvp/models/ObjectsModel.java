/*
 * Contract for loading an object by id and delivering it through a success-only callback.
 */
package info.daltadex.app.mvp.models;

public interface ObjectsModel {
    void getObject(Integer id, GetObjectCallback listener);

    interface GetObjectCallback {
        void onSuccess(info.daltadex.app.models.Object object);
    }
}
