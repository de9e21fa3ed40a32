/*
 * Buffers and forwards a presenter's calls to a product screen. Each method builds a command,
 * records it in mViewCommands, calls every attached view, then lets the strategy tidy the queue in
 * afterApply. The product is kept as the latest state for views that attach later. An error is
 * kept only until one delivery has happened.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import info.daltadex.app.models.Product;

public class ProductView$$State extends MvpViewState<info.daltadex.app.mvp.views.ProductView> implements info.daltadex.app.mvp.views.ProductView {

    @Override
    public void showProduct(Product product) {
        info.daltadex.app.mvp.views.ProductView$$State.ShowProductCommand showProductCommand
                = new info.daltadex.app.mvp.views.ProductView$$State.ShowProductCommand(product);
        // The product is queued before the view check, so a product sent with no view attached is
        // shown on the next view that attaches.
        mViewCommands.beforeApply(showProductCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.ProductView view : mViews) {
            view.showProduct(product);
        }

        mViewCommands.afterApply(showProductCommand);
    }

    @Override
    public void showError(String error) {
        info.daltadex.app.mvp.views.ProductView$$State.ShowErrorCommand showErrorCommand
                = new info.daltadex.app.mvp.views.ProductView$$State.ShowErrorCommand(error);
        mViewCommands.beforeApply(showErrorCommand);

        // With no view present, afterApply is skipped and the error stays queued. It appears once
        // on the next attached view and is then dropped.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(info.daltadex.app.mvp.views.ProductView view : mViews) {
            view.showError(error);
        }

        mViewCommands.afterApply(showErrorCommand);
    }

    public class ShowProductCommand extends ViewCommand<info.daltadex.app.mvp.views.ProductView> {

        /**
         * Holds the caller's Product reference; the constructor makes no copy.
         */
        public final Product product;

        ShowProductCommand(Product product) {
            // A new ShowProductCommand replaces the older one in the queue, so a replay shows only
            // the most recent product.
            super("showProduct", AddToEndSingleStrategy.class);
            this.product = product;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.ProductView mvpView)
        {
            mvpView.showProduct(product);
        }
    }
    public class ShowErrorCommand extends ViewCommand<info.daltadex.app.mvp.views.ProductView> {

        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(info.daltadex.app.mvp.views.ProductView mvpView)
        {
            mvpView.showError(error);
        }
    }
}
