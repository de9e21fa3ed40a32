/*
 * Contract for listing templates, fetching one by id, saving a batch and counting them.
 */
package info.daltadex.app.mvp.models;

import info.daltadex.app.models.Template;

import java.util.ArrayList;
import java.util.List;

public interface TemplatesModel {
    List<Template> getTemplates();

    Template getTemplate(int template_id);

    void saveTemplates(ArrayList<Template> data);

    long getTemplatesCount();
}
