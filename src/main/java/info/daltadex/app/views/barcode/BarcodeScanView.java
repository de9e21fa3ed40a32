/*
 * Describes a camera barcode scanner that follows an Android lifecycle. Implementers get empty
 * destroy, pause and resume callbacks and override the ones they need. startDecode registers the
 * listener for decoded text or a PERMISSION_DENIED error, and setFlashlightEnabled switches the
 * torch.
 */
package info.daltadex.app.views.barcode;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

public interface BarcodeScanView extends DefaultLifecycleObserver {

    @Override
    default void onDestroy(@NonNull @NotNull LifecycleOwner owner) {
    }

    @Override
    default void onPause(@NonNull @NotNull LifecycleOwner owner) {
    }

    @Override
    default void onResume(@NonNull @NotNull LifecycleOwner owner) {
    }

    void setFlashlightEnabled(boolean enabled);

    void startDecode(BarcodeScanViewListener listener);

    interface BarcodeScanViewListener {

        void onResultReceived(String resultText);

        void onErrorReceived(ErrorCodes errorCode);

    }

    enum ErrorCodes {

        PERMISSION_DENIED

    }

}
