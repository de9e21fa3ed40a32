/*
 * Declares the template view's calls: the template list, kept as its latest value for replay, and
 * a selected id that is delivered once and not repeated when the view comes back.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import info.daltadex.app.models.Template;

import java.util.List;

public interface TemplatesView extends ListView {

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void setData(List<Template> data);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void selectedTemplate(int id);

}
