/*
 * Gets a LayoutInflater from the application context and inflates layouts against a parent.
 */
package info.daltadex.app.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.daltadex.app.app.AppApplication;

public class ViewHelper {

    public static LayoutInflater getInflater() {
        Context context = AppApplication.getContext();
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static View createView(LayoutInflater inflater, ViewGroup parent, int resource) {
        // With attachToRoot set to false, the parent supplies layout parameters but the caller
        // must add the view itself.
        return inflater.inflate(resource, parent, false);
    }
}
