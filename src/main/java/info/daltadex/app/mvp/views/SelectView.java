/*
 * Declares a selection list view on top of ListView. The options, activity title and custom value
 * visibility are kept as the latest values and replayed to views that attach later.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import info.daltadex.app.models.Option;

import java.util.List;

public interface SelectView extends ListView{

	@StateStrategyType(AddToEndSingleStrategy.class)
	void setData (List<Option> data);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void setTitleActivity (String name);

	@StateStrategyType (AddToEndSingleStrategy.class)
	void setVisibilityAddCustomValue (boolean visibility);

}
