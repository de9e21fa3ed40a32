/*
 * Contract for line-field logic: conditional visibility, filling HTML descriptions from the local
 * cache, lookup by id, and loading a single field through a listener.
 */
package info.daltadex.app.mvp.models;

import info.daltadex.app.models.LineField;

import java.util.List;

public interface LineFieldsModel {
    void setVisibilityField(List<LineField> fields, List<LineField> valueField);

    void fillHtmlDescriptionsFromCache(List<LineField> fields);

    LineField findLineField(Integer id, List<LineField> valueFields);

    void getLineField(int line_field_id, LineFieldListener listener);

    interface LineFieldListener {
        void onSuccess(LineField lineField);
    }
}
