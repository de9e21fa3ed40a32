/*
 * Declares progress and content calls for a web view. Each method keeps only its own latest call
 * in saved state, and these are replayed to a returning view in the order last made.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import info.daltadex.app.app.AppView;

public interface WebViewView extends AppView {

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showProgress();

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showContent();

}
