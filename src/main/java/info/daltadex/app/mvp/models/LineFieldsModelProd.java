/*
 * Decides which line fields are shown by checking each field's conditions against other fields in
 * the same list; a hidden field has its value reset from a separate value list. It also copies
 * HTML descriptions from database-cached fields matched by id, and loads single fields from the
 * database, calling listeners synchronously.
 */
package info.daltadex.app.mvp.models;

import android.util.SparseArray;

import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.models.FieldCondition;
import info.daltadex.app.models.LineField;

import java.util.ArrayList;
import java.util.List;

public class LineFieldsModelProd implements LineFieldsModel {

    /**
     * Fields are handled in list order and base fields are read from the same list, so a base
     * field hidden earlier is checked with its reset value, while one later in the list is checked
     * with its old value.
     */
    @Override
    public void setVisibilityField(List<LineField> fields, List<LineField> valueFields) {
        for (LineField field : fields) {
            // Conditions combine with AND; no conditions, a missing base field or an unrecognised
            // operator leave the field visible.
            boolean visible = true;

            List<FieldCondition> conditionList = field.getFieldConditions();
            if (conditionList != null&&!conditionList.isEmpty()) {

                for (FieldCondition condition : conditionList) {
                    LineField baseField = findLineField(condition.getBaseFieldId(), fields);
                    if (baseField != null)
                        switch (condition.getOperatorType()) {
                            case "in_operator":
                                // Example: values ["a", "b"] with base value "b" keeps the field
                                // visible; "c" or null hides it.
                                visible &= matchValue(baseField.getValue(), condition.getValuesList());
                                break;
                            case "present_operator":
                                visible &= valueIsExist(baseField.getValue());
                                break;
                        }
                }
            }

            // Takes the value of the same-id entry in valueFields, or null when there is none.
            if (!visible) field.setValue(getDefaultValue(field.getId(), valueFields));
            field.setVisible(visible);
        }

    }

    /**
     * One database query fetches all ids; results are indexed by id, and fields without a cached
     * match keep their description. A null list is a no-op.
     */
    @Override
    public void fillHtmlDescriptionsFromCache(List<LineField> fields) {
        if (fields == null) return;
        List<Integer> fieldsIds = new ArrayList<>();
        for (LineField lineField : fields) {
            fieldsIds.add(lineField.getId());
        }
        List<LineField> lineFieldsFromCache = DatabaseHelper.getLineFieldsByIds(fieldsIds);
        SparseArray<LineField> fieldsFromCache = new SparseArray<>();
        for (LineField cacheLineField : lineFieldsFromCache) {
            fieldsFromCache.put(cacheLineField.getId(), cacheLineField);
        }
        for (LineField lineField : fields) {
            LineField cacheLineField = fieldsFromCache.get(lineField.getId());
            if (cacheLineField == null) continue; // исключаем поля, для которых не найден соответствующий элемент из кэша

            lineField.setHtmlDescription(cacheLineField.getHtmlDescription());
        }
    }

    private String getDefaultValue(int field_id, List<LineField> fields) {
        LineField field;
        if ((field = findLineField(field_id, fields)) != null) {
            return field.getValue();
        } else {
            return null;
        }
    }

    /**
     * Linear scan returning the first id match, or null; valueFields must not be null.
     */
    @Override
    public LineField findLineField(Integer field_id, List<LineField> valueFields) {
        for (LineField field : valueFields)
            if (field.getId() == field_id) return field;
        return null;
    }

    @Override
    public void getLineField(int line_field_id, LineFieldListener listener) {
        LineField lineField = DatabaseHelper.getLineFieldByIds(line_field_id);
        listener.onSuccess(lineField);
    }


    /**
     * A null list or a null base value yields false.
     */
    private boolean matchValue(String baseFieldValue, List<String> comparedValues) {
        if (comparedValues != null)
            for (String comparedValue : comparedValues) {
                if (baseFieldValue != null && baseFieldValue.equals(comparedValue)) return true;
            }
        return false;
    }

    /**
     * An empty string counts as absent, like null.
     */
    private boolean valueIsExist(String baseFieldValue) {
        return baseFieldValue != null && !baseFieldValue.isEmpty();
    }
}
