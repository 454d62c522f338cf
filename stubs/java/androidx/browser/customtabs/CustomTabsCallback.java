// Stand-in for androidx.browser.customtabs.CustomTabsCallback.
package androidx.browser.customtabs;

import android.os.Bundle;

public class CustomTabsCallback {
    /**
     * Only two of the public class's navigation event codes are defined.
     */
    public static final int NAVIGATION_FAILED = 3;
    public static final int NAVIGATION_ABORTED = 4;

    public void onNavigationEvent(int navigationEvent, Bundle extras) {
    }
}
