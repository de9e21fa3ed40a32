/*
 * Text view that gets the bold condensed typeface from TypefaceHelper right after construction,
 * because all three constructors call init. Under the layout editor's edit mode, init returns
 * before touching the typeface, so previews render with the default font.
 */
package info.daltadex.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import info.daltadex.app.helpers.TypefaceHelper;

public class RobotoBoldTextView extends AppCompatTextView {

    public RobotoBoldTextView(Context context) {
        super(context);
        init();
    }

    public RobotoBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RobotoBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    void init() {
        if (isInEditMode()) {
            return;
        }
        this.setTypeface(TypefaceHelper.getRobotocondensedBold());
    }

}
