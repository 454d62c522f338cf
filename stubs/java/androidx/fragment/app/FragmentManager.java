// Stand-in for androidx.fragment.app.FragmentManager.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the fragments of an activity (or of a parent fragment), runs transactions on them, later
 * on the main thread or at once, and keeps each fragment in the state its host is in.
 */
public class FragmentManager {
    private final FragmentActivity mHost;
    private final Fragment mParent;
    private final List<Fragment> mAdded = new ArrayList<>();
    private final List<Fragment> mActive = new ArrayList<>();
    private final List<Runnable> mPending = new ArrayList<>();
    private final List<Record> mBackStack = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mCurState = Fragment.INITIALIZING;
    private boolean mExecuting;
    private boolean mStateSaved;
    private boolean mDestroyed;
    private int mNextId;

    private final Runnable mExecCommit = this::executePendingTransactions;

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new Record();
    }

    /** A transaction of this manager; kept on the back stack with the ops it ran. */
    private final class Record extends FragmentTransaction {
        final List<Op> mExecuted = new ArrayList<>();

        Record() {
            super(FragmentManager.this);
        }

        private int enqueue(boolean allowStateLoss) {
            if (mCommitted) {
                throw new IllegalStateException("commit already called");
            }
            if (!allowStateLoss) {
                checkStateLoss();
            }
            // After dispatchState(INITIALIZING), this stub still queues a commit and
            // executePendingTransactions later drops it without running it; androidx throws at a
            // plain commit once destroyed and silently drops one that allows state loss.
            mCommitted = true;
            synchronized (mPending) {
                mPending.add(() -> run(this));
            }
            mHandler.removeCallbacks(mExecCommit);
            mHandler.post(mExecCommit);
            return mAddToBackStack ? mNextId++ : -1;
        }

        @Override
        public int commit() {
            return enqueue(false);
        }

        @Override
        public int commitAllowingStateLoss() {
            return enqueue(true);
        }

        @Override
        public void commitNowAllowingStateLoss() {
            if (mAddToBackStack) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            if (mExecuting) {
                throw new IllegalStateException("FragmentManager is already executing transactions");
            }
            mCommitted = true;
            mExecuting = true;
            try {
                run(this);
            } finally {
                mExecuting = false;
            }
        }
    }

    private void checkStateLoss() {
        if (isStateSaved()) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
    }

    /** After the activity saved its state (or stopped), a plain commit would lose it. */
    public boolean isStateSaved() {
        return mParent == null ? mStateSaved : mHost.getSupportFragmentManager().isStateSaved();
    }

    public boolean executePendingTransactions() {
        // This stub returns false when called while transactions are already running; androidx
        // throws IllegalStateException in that case, and also when called off the main thread.
        if (mExecuting) {
            return false;
        }
        boolean did = false;
        mExecuting = true;
        try {
            while (true) {
                Runnable next;
                synchronized (mPending) {
                    if (mPending.isEmpty()) {
                        break;
                    }
                    next = mPending.remove(0);
                }
                if (mDestroyed) {
                    continue;
                }
                next.run();
                did = true;
            }
        } finally {
            mExecuting = false;
        }
        return did;
    }

    // ---------------------------------------------------------------- running ops

    private void run(Record r) {
        List<Fragment> touched = new ArrayList<>();
        for (FragmentTransaction.Op op : r.mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    addFragment(f, r, touched);
                    break;
                case FragmentTransaction.OP_REPLACE:
                    for (Fragment old : new ArrayList<>(mAdded)) {
                        // Replacing with a fragment that is already added makes addFragment throw
                        // "Fragment already added" in this stub; androidx keeps that fragment in
                        // place and only removes the others in its container.
                        if (old != f && old.mContainerId == op.containerId) {
                            removeFragment(old, r, touched);
                        }
                    }
                    addFragment(f, r, touched);
                    break;
                default:
                    apply(op.cmd, f, r, touched);
                    break;
            }
        }
        if (r.mAddToBackStack) {
            mBackStack.add(r);
            for (FragmentTransaction.Op op : r.mExecuted) {
                op.fragment.mBackStackNesting++;
            }
        }
        settle(touched);
    }

    private void apply(int cmd, Fragment f, Record r, List<Fragment> touched) {
        switch (cmd) {
            case FragmentTransaction.OP_ADD:
                addFragment(f, r, touched);
                break;
            case FragmentTransaction.OP_REMOVE:
                removeFragment(f, r, touched);
                break;
            case FragmentTransaction.OP_HIDE:
                if (!f.mHidden) {
                    f.mHidden = true;
                    record(r, cmd, f, touched);
                    hiddenChanged(f);
                }
                break;
            case FragmentTransaction.OP_SHOW:
                if (f.mHidden) {
                    f.mHidden = false;
                    record(r, cmd, f, touched);
                    hiddenChanged(f);
                }
                break;
            case FragmentTransaction.OP_DETACH:
                if (!f.mDetached) {
                    f.mDetached = true;
                    mAdded.remove(f);
                    f.mAdded = false;
                    record(r, cmd, f, touched);
                }
                break;
            case FragmentTransaction.OP_ATTACH:
                if (f.mDetached) {
                    f.mDetached = false;
                    if (!mAdded.contains(f)) {
                        mAdded.add(f);
                    }
                    f.mAdded = true;
                    record(r, cmd, f, touched);
                }
                break;
            default:
                break;
        }
    }

    private void record(Record r, int cmd, Fragment f, List<Fragment> touched) {
        if (r != null) {
            r.mExecuted.add(new FragmentTransaction.Op(cmd, f, f.mContainerId));
        }
        if (!touched.contains(f)) {
            touched.add(f);
        }
    }

    private void addFragment(Fragment f, Record r, List<Fragment> touched) {
        if (f.mFragmentManager != null && f.mFragmentManager != this) {
            throw new IllegalStateException("Fragment " + f + " is already attached to a FragmentManager.");
        }
        if (mAdded.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        if (!mActive.contains(f)) {
            mActive.add(f);
        }
        f.mFragmentManager = this;
        if (!f.mDetached) {
            mAdded.add(f);
            f.mAdded = true;
        }
        f.mRemoving = false;
        record(r, FragmentTransaction.OP_ADD, f, touched);
    }

    private void removeFragment(Fragment f, Record r, List<Fragment> touched) {
        if (f.mFragmentManager != null && f.mFragmentManager != this) {
            throw new IllegalStateException("Cannot remove Fragment attached to a different FragmentManager. Fragment "
                    + f + " is already attached to a FragmentManager.");
        }
        if (!mActive.contains(f)) {
            return;
        }
        mAdded.remove(f);
        f.mAdded = false;
        f.mRemoving = true;
        record(r, FragmentTransaction.OP_REMOVE, f, touched);
    }

    private void hiddenChanged(Fragment f) {
        if (f.mView != null) {
            f.mView.setVisibility(f.mHidden ? View.GONE : View.VISIBLE);
        }
        if (f.mState >= Fragment.CREATED) {
            f.onHiddenChanged(f.mHidden);
        }
    }

    private void settle(List<Fragment> touched) {
        for (Fragment f : touched) {
            moveToExpectedState(f);
        }
    }

    private int expectedState(Fragment f) {
        if (f.mFragmentManager != this || !mActive.contains(f)) {
            return Fragment.INITIALIZING;
        }
        if (f.mRemoving && !f.mAdded) {
            // A fragment a back stack entry can bring back keeps its instance, without a view.
            return f.mBackStackNesting > 0 ? Math.min(mCurState, Fragment.CREATED) : Fragment.INITIALIZING;
        }
        int state = mCurState;
        if (f.mDetached) {
            state = Math.min(state, Fragment.CREATED);
        }
        return state;
    }

    void moveToExpectedState(Fragment f) {
        int target = expectedState(f);
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.performAttach(mHost, this);
                    break;
                case Fragment.ATTACHED:
                    f.performCreate();
                    break;
                case Fragment.CREATED:
                    f.performCreateView();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.performStart();
                    break;
                default:
                    f.performResume();
                    break;
            }
            target = expectedState(f);
        }
        while (f.mState > target) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.performPause();
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.performDestroyView();
                    break;
                case Fragment.CREATED:
                    f.performDestroy();
                    break;
                default:
                    mActive.remove(f);
                    mAdded.remove(f);
                    f.mAdded = false;
                    f.performDetach();
                    break;
            }
            target = expectedState(f);
        }
        if (target == Fragment.INITIALIZING && f.mFragmentManager == this) {
            mActive.remove(f);
            if (f.mState == Fragment.INITIALIZING) {
                f.mFragmentManager = null;
            }
        }
    }

    /** The view this fragment's view goes into: in the parent fragment's view, or in the activity. */
    ViewGroup findContainer(Fragment f) {
        View found = mParent != null ? (mParent.mView == null ? null : mParent.mView.findViewById(f.mContainerId))
                : mHost.findViewById(f.mContainerId);
        if (!(found instanceof ViewGroup)) {
            String name;
            try {
                name = mHost.getResources().getResourceName(f.mContainerId);
            } catch (RuntimeException e) {
                name = "unknown";
            }
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                    + " (" + name + ") for fragment " + f);
        }
        return (ViewGroup) found;
    }

    // ---------------------------------------------------------------- host state

    void dispatchState(int state) {
        if (state == Fragment.INITIALIZING) {
            mDestroyed = true;
        }
        // This stub does not run pending transactions after the move, so they wait for the posted
        // runnable or an explicit executePendingTransactions; androidx executes them right after
        // each host state change.
        mCurState = state;
        for (Fragment f : new ArrayList<>(mActive)) {
            moveToExpectedState(f);
        }
    }

    void setStateSaved(boolean saved) {
        mStateSaved = saved;
    }

    // ---------------------------------------------------------------- queries

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        for (Fragment f : mActive) {
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    // ---------------------------------------------------------------- back stack

    public int getBackStackEntryCount() {
        return mBackStack.size();
    }

    public void popBackStack() {
        synchronized (mPending) {
            // This stub queues the pop without a state check; androidx's popBackStack throws once
            // the state has been saved.
            mPending.add(this::popOne);
        }
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
    }

    public boolean popBackStackImmediate() {
        executePendingTransactions();
        return popOne();
    }

    /** Undoes the last back stack transaction, op by op in reverse. */
    private boolean popOne() {
        if (mBackStack.isEmpty()) {
            return false;
        }
        Record r = mBackStack.remove(mBackStack.size() - 1);
        for (FragmentTransaction.Op op : r.mExecuted) {
            op.fragment.mBackStackNesting--;
        }
        List<Fragment> touched = new ArrayList<>();
        for (int i = r.mExecuted.size() - 1; i >= 0; i--) {
            FragmentTransaction.Op op = r.mExecuted.get(i);
            int undo;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    undo = FragmentTransaction.OP_REMOVE;
                    break;
                case FragmentTransaction.OP_REMOVE:
                    undo = FragmentTransaction.OP_ADD;
                    break;
                case FragmentTransaction.OP_HIDE:
                    undo = FragmentTransaction.OP_SHOW;
                    break;
                case FragmentTransaction.OP_SHOW:
                    undo = FragmentTransaction.OP_HIDE;
                    break;
                case FragmentTransaction.OP_DETACH:
                    undo = FragmentTransaction.OP_ATTACH;
                    break;
                default:
                    undo = FragmentTransaction.OP_DETACH;
                    break;
            }
            if (undo == FragmentTransaction.OP_ADD && op.fragment.mFragmentManager == null) {
                op.fragment.mContainerId = op.containerId;
            }
            apply(undo, op.fragment, null, touched);
        }
        settle(touched);
        return true;
    }
}
