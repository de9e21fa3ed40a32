/*
 * Scans barcodes with the ZXing-based BarcodeView, which is added under parentView's other
 * children. startDecode enables every BarcodeFormat and decodes continuously until the first
 * non-empty text. It then stops decoding and reports that text, so each startDecode gives at most
 * one result. onPause and onResume pass the lifecycle on to the view's camera, and onDestroy only
 * drops the references.
 */
package info.daltadex.app.views.barcode;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UngoogledBarcodeScanView implements BarcodeScanView {

    private Activity activity;
    private BarcodeView barCodeView;

    UngoogledBarcodeScanView(Activity activity, ViewGroup parentView) {
        this.activity = activity;
        barCodeView = new BarcodeView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        barCodeView.setLayoutParams(params);
        parentView.addView(barCodeView, 0);
    }

    @Override
    public void setFlashlightEnabled(boolean enabled) {
        // Uses the camera instance behind the view to switch the torch.
        barCodeView.getCameraInstance().setTorch(enabled);
    }

    @Override
    public void startDecode(BarcodeScanViewListener listener) {
        List<BarcodeFormat> formatList = Arrays.asList(BarcodeFormat.values());
        barCodeView.setDecoderFactory(new DefaultDecoderFactory(formatList));
        barCodeView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                String value = result.getText();
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                // Stopping decoding before notifying keeps later frames from delivering the same
                // code again, while the preview keeps running.
                barCodeView.stopDecoding();
                listener.onResultReceived(value);
            }
        });
    }

    @Override
    public void onPause(@NonNull @NotNull LifecycleOwner owner) {
        // pause and resume close and reopen the view's camera. They only run if the owner's
        // lifecycle has this object registered as an observer.
        barCodeView.pause();
    }

    @Override
    public void onResume(@NonNull @NotNull LifecycleOwner owner) {
        barCodeView.resume();
    }

    @Override
    public void onDestroy(@NonNull @NotNull LifecycleOwner owner) {
        barCodeView = null;
        activity = null;
    }

}
