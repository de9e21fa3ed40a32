/*
 * Scans barcodes with the Play services vision API and shows the preview on a SurfaceView. The
 * constructor places the SurfaceView under parentView's other children. startDecode builds a
 * detector for all formats, with this object as its processor, wraps it in an autofocus
 * CameraSource and registers for surface events. surfaceCreated starts the camera if the CAMERA
 * permission is granted, surfaceDestroyed stops it and onDestroy releases it. This means
 * startDecode must run before the surface is created and before destruction. From each batch of
 * detections, the first non-empty value goes to the listener.
 */
package info.daltadex.app.views.barcode;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

public class GoogleServicesBarcodeScanView
        implements BarcodeScanView, SurfaceHolder.Callback, Detector.Processor<Barcode> {

    private Activity activity;
    private CameraSource cameraSource;
    private BarcodeScanViewListener listener;
    private SurfaceView surfaceView;

    GoogleServicesBarcodeScanView(Activity activity, ViewGroup parentView) {
        this.activity = activity;
        surfaceView = new SurfaceView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(params);
        // Index 0 draws the preview beneath the parent's existing children, so overlays stay on
        // top.
        parentView.addView(surfaceView, 0);
    }

    @Override
    public void setFlashlightEnabled(boolean enabled) {
        // Before startDecode, cameraSource is null and there is no camera to light.
        setFlashLightEnabled(cameraSource, enabled);
    }

    @Override
    public void startDecode(BarcodeScanViewListener listener) {
        this.listener = listener;
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(activity)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();
        barcodeDetector.setProcessor(this);
        cameraSource = new CameraSource.Builder(activity, barcodeDetector)
                .setAutoFocusEnabled(true)
                .build();
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Without the permission the camera is never started; only the listener is told.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                listener.onErrorReceived(ErrorCodes.PERMISSION_DENIED);
                return;
            }
            cameraSource.start(surfaceView.getHolder());
        } catch (IOException | RuntimeException e) {
            // Camera start failures are only logged, and the listener gets no error for them.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // stop closes the camera but keeps the source, so it can start again when the surface is
        // recreated.
        cameraSource.stop();
    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        // Detection keeps running after a result, so the listener may get the same value on every
        // frame that still shows the code. When several codes are visible, only the one at index 0
        // is used.
        SparseArray<Barcode> qrCodes = detections.getDetectedItems();
        if (qrCodes == null || qrCodes.size() == 0) {
            return;
        }
        String value = qrCodes.valueAt(0).displayValue;
        if (TextUtils.isEmpty(value)) {
            return;
        }
        listener.onResultReceived(value);
    }

    /**
     * Part of Detector.Processor; this class holds nothing here that needs freeing.
     */
    @Override
    public void release() {

    }

    @Override
    public void onDestroy(@NonNull @NotNull LifecycleOwner owner) {
        // Throws if startDecode never ran, because cameraSource is still null. Releasing stops the
        // camera and frees it and the barcode detector.
        cameraSource.release();
        surfaceView = null;
        activity = null;
    }

    public void setFlashLightEnabled(CameraSource cameraSource, boolean enabled) {
        // A null source, or a camera that cannot be found, leaves the flash as it is.
        Camera camera = cameraSource != null ? getCameraFromCameraSource(cameraSource) : null;
        if (camera == null) {
            return;
        }

        try {
            Camera.Parameters p = camera.getParameters();
            // Torch mode keeps the flash lit; any exception from reading or writing the parameters
            // is logged and ignored.
            p.setFlashMode(enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    private Camera getCameraFromCameraSource(CameraSource cameraSource) {
        Camera camera = null;
        Field[] declaredFields = CameraSource.class.getDeclaredFields();

        // CameraSource does not expose its Camera, so it is read via reflection
        for (Field field : declaredFields) {
            // The first field whose declared type is Camera is used. If none matches, or reading
            // it fails, null is returned and the flash call does nothing.
            if (field.getType() == Camera.class) {
                field.setAccessible(true);
                try {
                    camera = (Camera) field.get(cameraSource);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        return camera;
    }

}
