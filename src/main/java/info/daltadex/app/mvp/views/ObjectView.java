/*
 * Declares the object list screen's own view calls on top of ListView. Each annotation sets how
 * the presenter's command queue keeps a call, and ObjectView$$State passes the same strategy
 * classes to its commands.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

public interface ObjectView extends ListView {

	@StateStrategyType (AddToEndSingleStrategy.class)
	void setData (List<info.daltadex.app.models.Object> data);

	@StateStrategyType (AddToEndSingleStrategy.class)
	void showFilters (String cities, String types);

	@StateStrategyType (OneExecutionStateStrategy.class)
	void clearSearch ();

	@StateStrategyType (AddToEndSingleStrategy.class)
	void setChooseCityImageVisibility (boolean isVisible);

}
