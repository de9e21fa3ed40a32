/*
 * Image view that forces a square size. The side is the measured width, cut down to the measured
 * height when that height is smaller and above zero.
 */
package info.daltadex.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // A zero height is ignored. For example, 300 by 200 becomes 200 by 200, while 300 by 0
        // becomes 300 by 300.
        if (width > height && height > 0) {
            width = height;
        }
        setMeasuredDimension(width, width);
    }

}
