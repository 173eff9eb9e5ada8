// Stand-in for the ad service's listener.
package com.google.ads;

public interface a_2 {
    /** The ad is loaded and ready to show. */
    void a(Ad ad);

    /** A full-screen ad that was shown has been closed. */
    void a();
}
