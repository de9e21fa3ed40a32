/*
 * Tab layout that gives each tab's text the condensed typeface from TypefaceHelper as the tab is
 * added. Both addTab overrides call super first, so the tab's view exists, and then look it up by
 * the tab's position.
 */
package info.daltadex.app.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import info.daltadex.app.helpers.TypefaceHelper;

public class RobotoTabLayout extends TabLayout {

    public RobotoTabLayout(Context context) {
        super(context);
    }

    public RobotoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotoTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addTab(@NonNull final Tab tab) {
        super.addTab(tab);        
        setTypeface(tab);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);        
        setTypeface(tab);
    }

    private void setTypeface(Tab tab) {        
        // Relies on the first child of the TabLayout being the strip that holds one view per tab,
        // in tab order. The tab's position is only valid here because super.addTab has already
        // inserted it.
        ViewGroup vg = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(tab.getPosition());
        for (int j = 0, count = vg.getChildCount(); j < count; j++) {
            View tabViewChild = vg.getChildAt(j);
            // Only direct TextView children get the typeface, and it is set with NORMAL style.
            // Views nested deeper inside a custom tab view are not reached.
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(TypefaceHelper.getRobotocondensed(), Typeface.NORMAL);
            }
        }
    }

}
