/*
 * Image view whose height is always set to 55 percent of the width from the normal measure,
 * whatever height that measure gave. For example, a width of 400 gives (int)(400 * 0.55f) = 220,
 * and the cast drops any fraction.
 */
package info.daltadex.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FixedImageView extends AppCompatImageView {

    public FixedImageView(Context context) {
        super(context);
    }

    public FixedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = (int)(width * 0.55f);
        setMeasuredDimension(width, height);
    }

}
