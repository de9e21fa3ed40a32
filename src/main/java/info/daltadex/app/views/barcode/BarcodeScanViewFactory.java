/*
 * Uses the Play services vision scanner when GmsHelper reports Play services available, and the
 * ZXing-based scanner otherwise.
 */
package info.daltadex.app.views.barcode;

import android.app.Activity;
import android.view.ViewGroup;

import info.daltadex.app.helpers.GmsHelper;

public class BarcodeScanViewFactory {

    public static BarcodeScanView getInstance(Activity activity, ViewGroup parentView) {
        return GmsHelper.isGooglePlayServicesAvailable() ?
                new GoogleServicesBarcodeScanView(activity, parentView) :
                new UngoogledBarcodeScanView(activity, parentView);
    }

}
