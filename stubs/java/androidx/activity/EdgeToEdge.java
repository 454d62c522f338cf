// Stand-in for androidx.activity.EdgeToEdge.
package androidx.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

public final class EdgeToEdge {
    private EdgeToEdge() {
    }

    /** Lets the content draw behind transparent system bars. */
    public static void enable(Activity activity) {
        // Unlike the public method, bar icon appearance and the display cutout mode are left
        // unchanged.
        Window window = activity.getWindow();
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
