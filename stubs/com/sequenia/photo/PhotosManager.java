// Stand-in for the photo library's PhotosManager: camera capture into an app file.
package com.sequenia.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.sequenia.photo.listeners.PhotoErrors;
import com.sequenia.photo.listeners.PhotoWait;
import com.sequenia.photo.listeners.ResultPaths;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PhotosManager {
    public static final int REQUEST_TAKE_PHOTO = 7301;

    private final Activity activity;
    private PhotoErrors errorsListener;
    private PhotoWait photoWaitListener;
    private ResultPaths resultPathsListener;
    private String pendingPath;

    public PhotosManager(Activity activity) {
        this.activity = activity;
    }

    public void setErrorsListener(PhotoErrors errorsListener) {
        this.errorsListener = errorsListener;
    }

    public void setPhotoWaitListener(PhotoWait photoWaitListener) {
        this.photoWaitListener = photoWaitListener;
    }

    public void setResultPathsListener(ResultPaths resultPathsListener) {
        this.resultPathsListener = resultPathsListener;
    }

    /** Starts the camera app from the activity, writing to a new JPG in the app's files dir. */
    public void takePhotoFromCamera() {
        pendingPath = null;
        try {
            File file = File.createTempFile("photo_", ".jpg", activity.getFilesDir());
            pendingPath = file.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (IOException | ActivityNotFoundException e) {
            FilesManager.deleteFile(pendingPath);
            pendingPath = null;
            errorsListener.errorTakePhotoFromCamera("Не удалось запустить камеру");
        }
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_TAKE_PHOTO || pendingPath == null) return;
        String path = pendingPath;
        pendingPath = null;
        if (resultCode != Activity.RESULT_OK) {
            FilesManager.deleteFile(path);
        } else if (new File(path).length() == 0) {
            FilesManager.deleteFile(path);
            errorsListener.errorTakePhotoFromCamera("Не удалось сделать фото");
        } else {
            photoWaitListener.visibilityWait(true);
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            resultPathsListener.getPaths(paths);
            photoWaitListener.visibilityWait(false);
        }
    }
}
