// Stand-in for the score server's request callbacks.
package com.scoreloop.client.android.core.controller;

public interface RequestControllerObserver {
    void requestControllerDidFail(RequestController controller, Exception exception);

    void requestControllerDidReceiveResponse(RequestController controller);
}
