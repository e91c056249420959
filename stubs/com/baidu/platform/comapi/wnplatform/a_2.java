// Stand-in for the navigation engine's state: a singleton holding the navigation mode.
package com.baidu.platform.comapi.wnplatform;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private int mode;

    public static a_2 a() {
        return INSTANCE;
    }

    /** Set by whoever starts the navigation. */
    public void a(int mode) {
        this.mode = mode;
    }

    public int c() {
        return mode;
    }
}
