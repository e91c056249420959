package com.dorverel.sharesdk;

public final class R {
    public static final class drawable {
        public static final int logo=0x7f020011;
    }
    public static final class string {
            public static final int app_name=0x7f060039; }
}
