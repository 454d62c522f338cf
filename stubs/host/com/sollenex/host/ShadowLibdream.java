package com.sollenex.host;

import org.robolectric.annotation.Implements;

/**
 * Stands in for the native library "dream" behind com.jf.dream.libdream: only lets the class load
 * (its loadLibrary calls become no-ops under Robolectric). Nothing in the app calls its natives.
 */
@Implements(className = "com.jf.dream.libdream", isInAndroidSdk = false)
public class ShadowLibdream {
}
