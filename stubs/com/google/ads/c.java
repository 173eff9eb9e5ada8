// Stand-in for the ad service's ad size, in dp.
package com.google.ads;

public class c {
    public static final c b = new c(320, 50);

    final int width;
    final int height;

    c(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
