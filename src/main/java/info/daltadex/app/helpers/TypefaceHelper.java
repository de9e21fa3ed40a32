/*
 * Loads Roboto Condensed font files from the assets fonts folder on first request and caches each
 * in a static field. Later calls return the same Typeface instance. Each getter checks only its
 * own field and loads only its own file.
 */
package info.daltadex.app.helpers;

import android.graphics.Typeface;

import info.daltadex.app.app.AppApplication;

public class TypefaceHelper {


    private static String folder = "fonts/";
    private static Typeface robotocondensed;
    private static Typeface robotocondensedBold;
    private static Typeface robotocondensedRegular;

    public static Typeface getRobotocondensed() {
        // The assignment inside the conditional both stores and returns the new typeface.
        return robotocondensed == null ? robotocondensed = initTypeface("Robotocondensed.ttf") : robotocondensed;
    }

    public static Typeface getRobotocondensedBold() {
        return robotocondensedBold == null ? robotocondensedBold = initTypeface("Robotocondensedbold.ttf") : robotocondensedBold;
    }

    public static Typeface getRobotocondensedRegular() {
        return robotocondensedRegular == null ? robotocondensedRegular = initTypeface("RobotoCondensed-Regular.ttf") : robotocondensedRegular;
    }

    private static Typeface initTypeface(String fontName) {
        return Typeface.createFromAsset(AppApplication.getContext().getAssets(), folder + fontName);
    }
}
