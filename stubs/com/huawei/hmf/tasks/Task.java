// Stand-in for Huawei hmf tasks' Task: listeners are called on the main looper.
package com.huawei.hmf.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean done;
    private TResult result;
    private Exception exception;

    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<TResult> listener) {
        return whenDone(activity, () -> {
            if (exception == null) listener.onSuccess(result);
        });
    }

    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return whenDone(activity, () -> {
            if (exception != null) listener.onFailure(exception);
        });
    }

    /** Completes the task. Listeners are always called later, on the main looper. */
    public void complete(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
        done = true;
        for (Runnable r : waiting) main.post(r);
        waiting.clear();
    }

    private Task<TResult> whenDone(Activity activity, Runnable delivery) {
        // Listeners scoped to an activity are dropped once it is destroyed.
        Runnable r = () -> {
            if (activity == null || !activity.isDestroyed()) delivery.run();
        };
        if (done) main.post(r); else waiting.add(r);
        return this;
    }
}
