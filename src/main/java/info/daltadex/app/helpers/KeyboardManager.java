/*
 * Instance-based form of the keyboard detection in KeyboardHelper. It applies the same
 * height-change rule to the given root view, forwards show and hide to an optional listener, and
 * remembers the last detected state for getLastState. The listener field is read on each layout
 * pass, so setListener may be called before or after init.
 */
package info.daltadex.app.helpers;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardManager {

    private static final int MIN_KEYBOARD_HEIGHT_PX = 150;

    private View decorView;
    private KeyboardHelper.KeyboardListener listener;
    private final Rect windowVisibleDisplayFrame = new Rect();
    private int lastVisibleDecorViewHeight;
    /**
     * Stays null until the first show or hide is detected, then holds true for shown and false for
     * hidden. No initial state is inferred.
     */
    private Boolean lastState = null;

    public KeyboardManager(View rootView) {
        this.decorView = rootView;
    }

    public void setListener(KeyboardHelper.KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * Each call registers another layout listener, but all of them share this object's baseline
     * height and state fields.
     */
    public void init() {
        if (decorView != null) {
            final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);

                    final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                    // Uses the same threshold logic as KeyboardHelper: the first pass only records
                    // the baseline. After that, a drop or rise of more than 150 px sets lastState
                    // before the listener is notified.
                    if (lastVisibleDecorViewHeight != 0) {
                        if (lastVisibleDecorViewHeight > visibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX) {
                            lastState = true;
                            if (listener != null) {
                                listener.show();
                            }
                        } else if (lastVisibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX < visibleDecorViewHeight) {
                            lastState = false;
                            if (listener != null) {
                                listener.hide();
                            }
                        }
                    }
                    lastVisibleDecorViewHeight = visibleDecorViewHeight;
                }
            };

            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public Boolean getLastState() {
        return lastState;
    }
}
