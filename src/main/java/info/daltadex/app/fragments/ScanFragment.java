/*
 * Reads a barcode with the camera and returns it to the hosting activity as an activity result.
 * After the view is created, it asks for the CAMERA permission. On grant it builds a
 * BarcodeScanView over the fragment's root view, ties it to the view lifecycle and starts decoding
 * with this fragment as listener; on denial it goes back. A decoded barcode, or a tap on the
 * keyboard button, finishes the activity with RESULT_OK and the caller's field id, carrying either
 * the barcode or an editable flag.
 */
package info.daltadex.app.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import info.daltadex.app.R;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.helpers.CameraHelper;
import info.daltadex.app.helpers.ResourcesHelper;
import info.daltadex.app.helpers.permissions.PermissionChecker;
import info.daltadex.app.helpers.permissions.PermissionDeniedListener;
import info.daltadex.app.helpers.permissions.PermissionGrantedListener;
import info.daltadex.app.views.barcode.BarcodeScanView;
import info.daltadex.app.views.barcode.BarcodeScanViewFactory;

import java.util.List;

public class ScanFragment extends AppFragment implements BarcodeScanView.BarcodeScanViewListener {

    /**
     * Intent and argument keys. FIELD_ID is echoed back unchanged so the caller can tell which of
     * its fields the result belongs to.
     */
    public static String FIELD_ID = "fieldId";
    public static String BARCODE = "barcode";
    public static String EDITABLE = "editable";

    /**
     * Starts off and flips only after a flashlight check passes, so it mirrors what was last sent
     * to the scan view.
     */
    private boolean isFlashlightEnabled = false;
    /**
     * Null until the camera permission is granted, and null again after onDestroyView.
     */
    private BarcodeScanView barcodeScanView;

    public static ScanFragment instance(int fieldId) {
        ScanFragment fragment = new ScanFragment();
        Bundle args = new Bundle();
        args.putInt(FIELD_ID, fieldId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        checkCameraPermission();
    }

    private void initDecoder() {
        // getView returns the root inflated in onCreateView, which is cast to ViewGroup, so the
        // fragment_scan root must be a ViewGroup.
        barcodeScanView = BarcodeScanViewFactory.getInstance(requireActivity(), (ViewGroup) getView());
        // Observing the view lifecycle owner, not the fragment, ties the scanner to this view's
        // lifetime, which ends at onDestroyView.
        getViewLifecycleOwner().getLifecycle().addObserver(barcodeScanView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the reference lets the scanner go with the destroyed view; a later permission
        // grant makes a new one.
        barcodeScanView = null;
    }

    @Override
    public void onResultReceived(String barcode) {
        setResult(barcode);
    }

    @Override
    public void onErrorReceived(BarcodeScanView.ErrorCodes errorCode) {

    }

    private void initViews(@NonNull View view) {
        ImageView frame = view.findViewById(R.id.frame);
        frame.setImageDrawable(ResourcesHelper.createColoredDrawable(R.drawable.camera_frame, R.color.green));

        view.findViewById(R.id.keyboard)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResultForKeyboard();
                    }
                });

        view.findViewById(R.id.flashlight)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleFlashlight();
                    }
                });
    }

    private void checkCameraPermission() {
        PermissionChecker.init(requireContext())
                .setPermissionDeniedListener(new PermissionDeniedListener() {
                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        // Without camera access the screen cannot scan, so a denial leaves it
                        // through onBackPressed.
                        onBackPressed();
                    }
                })
                .setPermissionGrantedListener(new PermissionGranted())
                .checkPermissions(Manifest.permission.CAMERA);
    }

    @Override
    protected boolean getVisibilityHome() {
        return true;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    private void setResult(String barcode) {
        Intent intent = new Intent();
        intent.putExtra(BARCODE, barcode);
        // Returns the field id that instance stored, so the caller can route the barcode to the
        // right field.
        intent.putExtra(FIELD_ID, getArguments().getInt(FIELD_ID));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    protected boolean getToolbarVisibility() {
        return true;
    }

    private void setResultForKeyboard() {
        Intent intent = new Intent();
        // Carries EDITABLE=true in place of a barcode, so this result has no BARCODE extra.
        intent.putExtra(EDITABLE, true);
        intent.putExtra(FIELD_ID, getArguments().getInt(FIELD_ID));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void toggleFlashlight() {
        // When no flashlight is available the toggle does nothing, so isFlashlightEnabled is not
        // flipped.
        if (!CameraHelper.isFlashlightAvailable(requireActivity())) {
            return;
        }
        isFlashlightEnabled = !isFlashlightEnabled;
        // Expects the permission to have been granted, since barcodeScanView is created only in
        // PermissionGranted.
        barcodeScanView.setFlashlightEnabled(isFlashlightEnabled);
    }


    private class PermissionGranted implements PermissionGrantedListener {
        @Override
        public void onPermissionGranted() {
            // initDecoder must run first because startDecode is called on the view it creates.
            initDecoder();
            barcodeScanView.startDecode(ScanFragment.this);
        }
    }
}
