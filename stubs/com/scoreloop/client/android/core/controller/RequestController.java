// Stand-in for the score server's requests: the scores are kept in memory for the process, best
// first, and every request answers on the main looper after the call has returned.
package com.scoreloop.client.android.core.controller;

import android.os.Handler;
import android.os.Looper;

import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.core.model.Score;

import java.util.ArrayList;
import java.util.List;

public abstract class RequestController {

    static final List<Score> held = new ArrayList<Score>();

    private final RequestControllerObserver observer;

    RequestController(RequestControllerObserver observer) {
        this.observer = observer;
    }

    /** Runs the request on the main looper, or fails it when no Client was created. */
    void send(final Runnable request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (!Client.exists()) {
                    observer.requestControllerDidFail(RequestController.this, new IllegalStateException("no Client"));
                    return;
                }
                request.run();
                observer.requestControllerDidReceiveResponse(RequestController.this);
            }
        });
    }
}
