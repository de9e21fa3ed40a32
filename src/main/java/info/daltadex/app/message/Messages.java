/*
 * Shows a one-off banner view that slides down from above its resting place, stays about seven
 * seconds, slides back up and then hides. A show call fills in the text and background color,
 * makes the view visible but transparent, and posts a step that reads the view's height once it is
 * laid out. The animation set then runs: its start callback makes the view opaque and its end
 * callback hides it again. The showing flag blocks new messages and click-listener changes until
 * the end callback or hideMessageFast clears it.
 */
package info.daltadex.app.message;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import info.daltadex.app.R;

public class Messages implements Animation.AnimationListener {

    /**
     * Times are in milliseconds; dy holds the measured view height in pixels, which is the slide
     * distance.
     */
    private int DURATION = 300, OFFSET = 7000, dy;
    private View message;
    private TextView textMessage;
    /**
     * True from the moment a show call is accepted until the animation ends or hideMessageFast
     * runs.
     */
    private boolean showing;
    /**
     * Color resource ids passed to setBackgroundResource as the banner background.
     */
    public static int ERRORS = R.color.red_f23030, WARNING = R.color.green_287a51;
    private String eventType;

    public Messages(View message) {
        this.message = message;
        // Starts hidden so nothing appears before the first message.
        this.message.setVisibility(View.GONE);
        textMessage = this.message.findViewById(R.id.text);
        showing = false;
    }

    /**
     * Ignored while a message is showing, so the banner on screen keeps its listener.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        if(!showing){
            message.setOnClickListener(clickListener);
        }
    }

    public void setClickListener(View.OnClickListener clickListener, String eventType) {
        setClickListener(clickListener);
        if(!showing){
            setMessagesEventType(eventType);
        }
    }

    public Messages setTypeMessage(int res) {
        message.setBackgroundResource(res);
        return this;
    }

    public Messages setTextMessage(int res) {
        textMessage.setText(res);
        return this;
    }

    public Messages setTextMessage(String text) {
        textMessage.setText(text);
        return this;
    }

    public void showErrors(int res) {
        // Clears the listener and event type first, but only when no message is on screen.
        setClickListener(null, null);
        checkedShowing(res, ERRORS);
    }

    public void showErrors(String text) {
        setClickListener(null, null);
        checkedShowing(text, ERRORS);
    }

    public void showWarning(int res) {
        setClickListener(null, null);
        checkedShowing(res, WARNING);
    }

    /**
     * Visible yet at alpha 0, so the view can be laid out and measured without flashing at its
     * resting place; onAnimationStart makes it opaque.
     */
    public Messages opacity() {
        message.setAlpha(0);
        message.setVisibility(View.VISIBLE);
        return this;
    }

    private void checkedShowing(int res, int type) {
        if(!showing){
            // Set at once, so a second call before the slide starts is ignored too.
            showing = true;
            opacity().setTextMessage(res).setTypeMessage(type).showMessage();
        }
    }

    private void checkedShowing(String text, int type) {
        if(!showing){
            // Set at once, so a second call before the slide starts is ignored too.
            showing = true;
            opacity().setTextMessage(text).setTypeMessage(type).showMessage();
        }
    }

    private void initStepMessage(final boolean show, final int offset) {
        // Height is only known after layout, so measure it on the next frame
        message.post(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    dy = message.getHeight();
                    startAnimation(show, offset);
                }
            }
        });
    }

    private void showMessage() {
        initStepMessage(true, OFFSET);
    }

    public void hideMessage() {
        setClickListener(null, null);
        message.clearAnimation();
    }

    public void hideMessageFast() {
        // Cleared before hideMessage runs, so its setClickListener call is not skipped and really
        // removes the listener and event type.
        showing = false;
        hideMessage();
    }

    private void startAnimation(boolean show, int offset) {
        // Example with dy of 120: the view moves from -120 px to 0 over the first 300 ms, stays
        // put, and the hide slide runs from 7000 ms to 7300 ms back to -120 px. fillAfter keeps it
        // off screen until onAnimationEnd hides it.
        AnimationSet set = new AnimationSet(false);
        if (show) {
            set.addAnimation(initShowMessageAnimation());
            showing = true;
        }
        set.addAnimation(initHideMessageAnimation(offset));
        set.setFillAfter(true);
        set.setAnimationListener(this);
        // Drops any earlier animation so that only this set moves the view.
        message.clearAnimation();
        message.startAnimation(set);
    }

    private TranslateAnimation initShowMessageAnimation() {
        TranslateAnimation translate = new TranslateAnimation(0, 0, -dy, 0);
        translate.setDuration(DURATION);
        return translate;
    }

    private TranslateAnimation initHideMessageAnimation(int offset) {
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -dy);
        translate.setDuration(DURATION);
        translate.setStartOffset(offset);
        return translate;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        message.setAlpha(1);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Reset so the next show call is accepted.
        showing = false;
        message.setVisibility(View.GONE);
        message.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    public void setMessagesEventType(String pushEventType) {
        eventType = pushEventType;
    }

    public String getMessagesEventType() {
        return eventType;
    }

    public int getMessagesViewId() {
        return message.getId();
    }
}
