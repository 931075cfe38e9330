package com.privoto.opengame;

public final class R {
    private R() {
        // prevent instantiation
    }

    public static final class string {
        private string() {
            // prevent instantiation
        }

        /** Application name string. */
        public static final int app_name = 0x7f0c0027;
    }
}
