// Stand-in for androidx.appcompat.app.AppCompatActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    /**
     * Calls the framework method directly, not through an appcompat delegate.
     */
    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }
}
