/*
 * Text view that applies TypefaceHelper's regular condensed typeface once its superclass is built,
 * with both constructors going through init. The early return in edit mode leaves layout previews
 * in the default font.
 */
package info.daltadex.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import info.daltadex.app.helpers.TypefaceHelper;

public class RobotoCondensedRegularTextView extends AppCompatTextView {

    public RobotoCondensedRegularTextView(Context context) {
        super(context);
        init();
    }

    public RobotoCondensedRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    void init() {
        if (isInEditMode()) {
            return;
        }
        this.setTypeface(TypefaceHelper.getRobotocondensedRegular());
    }

}
