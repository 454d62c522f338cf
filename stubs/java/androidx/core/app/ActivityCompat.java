// Stand-in for androidx.core.app.ActivityCompat.
package androidx.core.app;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public class ActivityCompat {
    protected ActivityCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Skips the library's rejection of null or empty permission entries.
        activity.requestPermissions(permissions, requestCode);
    }
}
