// Stand-in for the photo library's wait listener; the library is not available here.
package com.sequenia.photo.listeners;

public interface PhotoWait {
    void visibilityWait(boolean isVisibility);
}
