// Stand-in for the score server's client: requests succeed only once a Client has been created.
package com.scoreloop.client.android.core.model;

import android.content.Context;

import com.scoreloop.client.android.core.controller.RequestControllerObserver;

public class Client {

    private static Client client = null;

    public Client(Context context, String gameSecret, RequestControllerObserver observer) {
        client = this;
    }

    public static boolean exists() {
        return client != null;
    }
}
