// Stand-in for the photo library's PhotoWait listener.
package com.sequenia.photo.listeners;

public interface PhotoWait {
    void visibilityWait(boolean isVisibility);
}
