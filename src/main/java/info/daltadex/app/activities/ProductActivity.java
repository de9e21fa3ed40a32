/*
 * Shows one product looked up by its barcode. open places the barcode in the intent and
 * createFragment hands it to ProductFragment; a missing barcode arrives as null.
 */
package info.daltadex.app.activities;

import android.content.Intent;

import info.daltadex.app.app.AppActivity;
import info.daltadex.app.app.AppApplication;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.fragments.ProductFragment;

public class ProductActivity extends AppActivity {

    @Override
    protected AppFragment createFragment() {
        return ProductFragment.instance(getIntent().getStringExtra(ProductFragment.BARCODE));
    }

    public static void open(String barcode) {
        Intent intent = new Intent(AppApplication.getContext(), ProductActivity.class);
        // This flag is required because the start is made from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ProductFragment.BARCODE, barcode);
        AppApplication.getContext().startActivity(intent);
    }
}
