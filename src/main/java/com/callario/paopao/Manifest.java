/*
 * Holds permission names as string constants: one platform cross-user permission and one
 * permission defined under the app's own package.
 */
package com.callario.paopao;

public final class Manifest {
    public static final class permission {
        public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
        public static final String JPUSH_MESSAGE = "com.callario.paopao.permission.JPUSH_MESSAGE";
    }
}
