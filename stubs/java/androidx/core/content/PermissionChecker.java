// Stand-in for androidx.core.content.PermissionChecker.
package androidx.core.content;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public final class PermissionChecker {
    public static final int PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED;
    public static final int PERMISSION_DENIED = PackageManager.PERMISSION_DENIED;

    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        // Skips the library's app-op check, which can also deny.
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
                ? PERMISSION_GRANTED : PERMISSION_DENIED;
    }
}
