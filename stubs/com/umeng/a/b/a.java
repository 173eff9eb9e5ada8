// Stand-in for Umeng's online configuration listener.
package com.umeng.a.b;

public interface a {
    /** The online parameters have been received. */
    void a();
}
