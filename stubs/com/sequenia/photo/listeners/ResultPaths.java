// Stand-in for the photo library's ResultPaths listener.
package com.sequenia.photo.listeners;

import java.util.ArrayList;

public interface ResultPaths {
    void getPaths(ArrayList<String> paths);
}
