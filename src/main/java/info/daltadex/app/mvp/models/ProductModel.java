/*
 * Contract for looking up a product by its string code.
 */
package info.daltadex.app.mvp.models;

import info.daltadex.app.models.Product;

public interface ProductModel {
    Product getProduct(String code);
}
