/*
 * Detects the soft keyboard appearing and disappearing by watching changes in the window's visible
 * height. It also shows or hides the keyboard on request through InputMethodManager. init
 * registers a layout listener on the given view's tree, and each call adds a separate listener
 * with its own baseline height.
 */
package info.daltadex.app.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {

    /**
     * A height change must exceed this many pixels to count, so smaller layout shifts are ignored.
     */
    private static final int MIN_KEYBOARD_HEIGHT_PX = 150;

    public static void init(final View decorView, final KeyboardListener listener) {
        if (decorView != null) {
            final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                // Reused on every layout pass so that no Rect is allocated each time.
                private final Rect windowVisibleDisplayFrame = new Rect();
                private int lastVisibleDecorViewHeight;

                @Override
                public void onGlobalLayout() {
                    decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);

                    final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                    // A height of 0 means there is no earlier layout, so the first pass only
                    // records a baseline. Example: going from 1920 to 1100 signals show (1920 >
                    // 1100 + 150), and going back to 1920 signals hide (1100 + 150 < 1920).
                    // Changes within 150 px trigger neither.
                    if (lastVisibleDecorViewHeight != 0) {
                        if (lastVisibleDecorViewHeight > visibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX) {
                            if (listener != null) {
                                listener.show();
                            }
                        } else if (lastVisibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX < visibleDecorViewHeight) {
                            if (listener != null) {
                                listener.hide();
                            }
                        }
                    }
                    // The baseline moves on every pass, so each event compares against the
                    // previous layout, not the first one.
                    lastVisibleDecorViewHeight = visibleDecorViewHeight;
                }
            };

            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public static void showKeyboard(final Activity activity) {
        InputMethodManager compat = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (compat != null) {
            // toggleSoftInput switches the keyboard's state rather than only opening it, so
            // calling this while the keyboard is visible may close it.
            compat.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void hideKeyboard(final Activity activity) {
        InputMethodManager compat = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The window token comes from the focused view, so with nothing focused this does nothing.
        View view = activity.getCurrentFocus();
        if (compat != null && view != null) {
            compat.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardWithoutInput(final Activity activity) {
        InputMethodManager compat = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        compat.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    /**
     * Callback for the keyboard transitions detected by init. Only height changes larger than the
     * threshold trigger either method.
     */
    public interface KeyboardListener {
        void show();

        void hide();
    }
}
