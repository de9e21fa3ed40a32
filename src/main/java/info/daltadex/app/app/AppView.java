package info.daltadex.app.app;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

/**
 * Base view of every screen: errors are shown once, not replayed on re-attach.
 */
public interface AppView extends MvpView {

    /**
     * Held until a view is attached, then run once and dropped from the view state.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String message);
}
