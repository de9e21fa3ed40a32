/*
 * Declares a product screen view. Its shown product is kept as the latest command and replayed to
 * any view that attaches later.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import info.daltadex.app.app.AppView;
import info.daltadex.app.models.Product;

public interface ProductView extends AppView {

	@StateStrategyType (AddToEndSingleStrategy.class)
	void showProduct(Product product);

}
