// Stand-in for androidx.fragment.app.FragmentActivity.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.activity.ComponentActivity;

/** An activity whose support fragments follow its lifecycle. */
public class FragmentActivity extends ComponentActivity {
    private final FragmentManager mFragments = new FragmentManager(this, null);
    private final SparseArray<Fragment> mResultFragments = new SparseArray<>();
    private boolean mCreated;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!mCreated) {
            mCreated = true;
            mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
        }
        mFragments.setStateSaved(false);
        mFragments.executePendingTransactions();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.setStateSaved(false);
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mFragments.setStateSaved(true);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
        mFragments.setStateSaved(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchState(Fragment.INITIALIZING);
    }

    @Override
    public void onBackPressed() {
        if (!mFragments.isStateSaved() && mFragments.popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode != -1) {
            // This stub keys pending results by the bare request code, so a second fragment that
            // uses the same code replaces the first one's entry; androidx keeps requests from
            // different fragments apart.
            mResultFragments.put(requestCode, fragment);
        }
        startActivityForResult(intent, requestCode);
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        mResultFragments.put(requestCode, fragment);
        requestPermissions(permissions, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment f = mResultFragments.get(requestCode);
        if (f != null) {
            mResultFragments.remove(requestCode);
            f.onActivityResult(requestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment f = mResultFragments.get(requestCode);
        if (f != null) {
            mResultFragments.remove(requestCode);
            f.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
