package com.sollenex.host.web;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Host side of Retrofit's platform: on Android Retrofit hands every callback to the main thread,
 * but it knows Android only by the VM's name, which the host JVM does not carry. This gives the
 * host the same main-thread callbacks the app's callers rely on (they touch views).
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
