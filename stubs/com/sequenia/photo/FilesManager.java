// Stand-in for the photo library's FilesManager.
package com.sequenia.photo;

import java.io.File;

public class FilesManager {
    /** Deletes the file if there is one; a null path does nothing. */
    public static void deleteFile(String path) {
        if (path != null) new File(path).delete();
    }
}
