// Stand-in for the photo library's result listener; the library is not available here.
package com.sequenia.photo.listeners;

import java.util.ArrayList;

public interface ResultPaths {
    void getPaths(ArrayList<String> paths);
}
