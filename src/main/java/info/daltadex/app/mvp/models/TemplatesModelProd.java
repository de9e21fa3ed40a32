/*
 * Stores and reads templates in Realm. Reads open a Realm, copy results out with copyFromRealm so
 * they outlive the Realm, then close it; listing and counting both skip archived templates, so the
 * count matches the list size. Saving first flattens each condition's value list into a string
 * field, then writes all templates in one transaction.
 */
package info.daltadex.app.mvp.models;

import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.helpers.ConvertHelper;
import info.daltadex.app.models.FieldCondition;
import info.daltadex.app.models.LineField;
import info.daltadex.app.models.Template;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class TemplatesModelProd implements TemplatesModel {
    @Override
    public List<Template> getTemplates() {
        Realm realm = DatabaseHelper.getRealm();

        RealmResults<Template> templates = realm.where(Template.class)
                .equalTo("archived", false)
                .findAll();

        List<Template> detachedTemplates;

        if (templates != null)
            detachedTemplates = realm.copyFromRealm(templates);
        else
            detachedTemplates = null;

        realm.close();

        return detachedTemplates;
    }

    @Override
    public Template getTemplate(int template_id) {
        Realm realm = DatabaseHelper.getRealm();

        Template template = realm.where(Template.class)
                .equalTo("id", template_id)
                .findFirst();

        Template detachedTemplate;

        // Null when no template has this id.
        if (template != null)
            detachedTemplate = realm.copyFromRealm(template);
        else
            detachedTemplate = null;

        realm.close();

        return detachedTemplate;
    }

    // сохраняет списки значений условий полей шаблона в виде строки
    private void templateConditionsConvertToString(Template template) {
        // Iterates over a copy of the line-field list; each condition's list value is converted
        // and written to its string field.
        for (LineField lineField : new ArrayList<>(template.getLine_fields())) {
            List<FieldCondition> fieldConditions = lineField.getFieldConditions();
            if (fieldConditions != null) {
                for (FieldCondition f : fieldConditions) {
                    f.setValues(ConvertHelper.convertStringListToString(f.getValue()));
                }
            }
        }
    }

    @Override
    public void saveTemplates(ArrayList<Template> templates) {
        Realm realm = DatabaseHelper.getRealm();

        for (Template template : templates) {
            // Conversion runs before the transaction so the string form is what gets written.
            templateConditionsConvertToString(template);
        }

        realm.beginTransaction();
        // Inserts new templates and overwrites existing ones with the same primary key.
        realm.copyToRealmOrUpdate(templates);
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public long getTemplatesCount() {
        Realm realm = DatabaseHelper.getRealm();
        // Counts in the database without copying any objects.
        long count = realm.where(Template.class).equalTo("archived", false).count();
        realm.close();
        return count;
    }
}
