/*
 * Material text input field that switches to TypefaceHelper's condensed typeface straight after
 * construction, because each of its three constructors calls init. While the layout editor is
 * rendering it, init exits first, so the preview shows the stock font.
 */
package info.daltadex.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import info.daltadex.app.helpers.TypefaceHelper;

public class RobotoEditText extends TextInputEditText {

    public RobotoEditText(Context context) {
        super(context);
        init();
    }

    public RobotoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RobotoEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    void init() {
        if (isInEditMode()) {
            return;
        }
        this.setTypeface(TypefaceHelper.getRobotocondensed());
    }

}
