/*
 * Resolves colors, strings, drawables and plural strings through the application context held by
 * AppApplication, so callers need no Context of their own. The tinting overloads chain: the
 * resource-id version loads the drawable and hands it to the Drawable version.
 */
package info.daltadex.app.helpers;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import info.daltadex.app.app.AppApplication;

public class ResourcesHelper {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppApplication.getContext(), colorRes);
    }

    public static String getText(int stringRes) {
        return getResources().getString(stringRes);
    }

    public static Resources getResources() {
        return AppApplication.getContext().getResources();
    }

    public static Drawable createColoredDrawable(int drawableRes, int colorRes) {
        return createColoredDrawable(getDrawable(drawableRes), colorRes);
    }

    public static Drawable createColoredDrawable(Drawable drawable, int colorRes) {
        if (drawable != null) {
            // mutate gives this drawable its own state, so the color filter does not tint other
            // uses of the same resource.
            drawable = drawable.mutate();
            // SRC_IN keeps the drawable's alpha shape and replaces its colors with the given
            // color. A null drawable is returned as null.
            drawable.setColorFilter(getColor(colorRes), PorterDuff.Mode.SRC_IN);
        }

        return drawable;
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(AppApplication.getContext(), drawableRes);
    }

    /**
     * pluralsRes is a plurals resource id. remainingTime both picks the plural form and fills the
     * format argument.
     */
    public static String getString(int pluralsRes, int remainingTime) {
        return getResources().getQuantityString(pluralsRes, remainingTime, remainingTime);
    }

}
