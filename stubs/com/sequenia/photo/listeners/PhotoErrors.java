// Stand-in for the photo library's PhotoErrors listener.
package com.sequenia.photo.listeners;

public interface PhotoErrors {
    void errorTakePhotoFromCamera(String error);

    void errorSelectedPhotoFromGallery(String error);
}
