// Stand-in for the photo library's error listener; the library is not available here.
package com.sequenia.photo.listeners;

public interface PhotoErrors {
    void errorTakePhotoFromCamera(String error);

    void errorSelectedPhotoFromGallery(String error);
}
