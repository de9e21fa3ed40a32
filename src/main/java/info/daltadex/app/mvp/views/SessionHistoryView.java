/*
 * Declares a session history list view on top of ListView. The full data list, animated updates at
 * a position, and the two dialog flags are each kept as their latest command for views that attach
 * later.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

public interface SessionHistoryView extends ListView {

	@StateStrategyType (AddToEndSingleStrategy.class)
	void setData (List<info.daltadex.app.models.Object> data);

	@StateStrategyType (AddToEndSingleStrategy.class)
	void setVisibilityWaitingDialog (boolean state);

	@StateStrategyType (AddToEndSingleStrategy.class)
	void updateDataWithAnimation (List<info.daltadex.app.models.Object> data, int position);

	@StateStrategyType (AddToEndSingleStrategy.class)
	void setVisibilityLoadingDialog (boolean visibility);

}
