/*
 * Returns the product for a code straight from the local database helper, synchronously.
 */
package info.daltadex.app.mvp.models;

import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.models.Product;

public class ProductModelProd implements ProductModel{
    @Override
    public Product getProduct(String code) {
        return DatabaseHelper.getProduct(code);
    }
}
