/*
 * Looks up a product by barcode through the model when the view first attaches, and passes the
 * result to the view as returned, with no null check. setBarcode and setProductModel must be
 * called before that first attach, because the lookup reads both and runs only once.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import info.daltadex.app.models.Product;
import info.daltadex.app.mvp.models.ProductModel;
import info.daltadex.app.mvp.views.ProductView;

@InjectViewState
public class ProductPresenter extends MvpPresenter<ProductView> {

    private String barcode;
    private Product product;
    private ProductModel productModel;

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        product = productModel.getProduct(barcode);
        showProduct();
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setProductModel(ProductModel productModel) {
        this.productModel = productModel;
    }

    private void showProduct() {
        getViewState().showProduct(product);
    }
}
