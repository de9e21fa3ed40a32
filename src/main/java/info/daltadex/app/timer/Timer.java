/*
 * Wraps Android's CountDownTimer so that one listener gets each tick and the final finish event.
 * Set the listener before calling the inherited start(), or the early events are lost.
 */
package info.daltadex.app.timer;

import android.os.CountDownTimer;

public class Timer extends CountDownTimer {

    /**
     * Optional receiver of timer events. While it is null, ticks and the finish event are simply
     * dropped.
     */
    private TimerListener listener;

    public Timer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public interface TimerListener {
        void onFinishTimer();
        void onTickTimer(long millis);
    }

    @Override
    public void onFinish() {
        if (listener != null) listener.onFinishTimer();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) listener.onTickTimer(millisUntilFinished);
    }

}
