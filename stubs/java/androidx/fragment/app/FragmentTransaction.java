// Stand-in for androidx.fragment.app.FragmentTransaction.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/** A list of fragment operations run together by a FragmentManager. */
public abstract class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;
    static final int OP_DETACH = 6;
    static final int OP_ATTACH = 7;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;

        Op(int cmd, Fragment fragment, int containerId) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
        }
    }

    private final FragmentManager mManager;
    final List<Op> mOps = new ArrayList<>();
    boolean mAddToBackStack;
    String mName;
    boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    private void checkManager(Fragment fragment, String what) {
        if (fragment.mFragmentManager != null && fragment.mFragmentManager != mManager) {
            throw new IllegalStateException("Cannot " + what + " Fragment attached to a different FragmentManager. Fragment "
                    + fragment + " is already attached to a FragmentManager.");
        }
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return doAddOp(0, fragment, tag, OP_ADD);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return doAddOp(containerViewId, fragment, null, OP_ADD);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return doAddOp(containerViewId, fragment, tag, OP_ADD);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        return doAddOp(containerViewId, fragment, tag, OP_REPLACE);
    }

    /**
     * The library also throws here for a fragment class that is anonymous, non-public or a
     * non-static member class, and for a container id of View.NO_ID; this stub checks neither.
     */
    private FragmentTransaction doAddOp(int containerViewId, Fragment fragment, String tag, int cmd) {
        checkManager(fragment, "add");
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was "
                        + fragment.mTag + " now " + tag);
            }
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            if (fragment.mContainerId != 0 && fragment.mContainerId != containerViewId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment + ": was "
                        + fragment.mContainerId + " now " + containerViewId);
            }
            fragment.mContainerId = containerViewId;
        }
        mOps.add(new Op(cmd, fragment, containerViewId));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        checkManager(fragment, "remove");
        mOps.add(new Op(OP_REMOVE, fragment, 0));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        checkManager(fragment, "hide");
        mOps.add(new Op(OP_HIDE, fragment, 0));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        checkManager(fragment, "show");
        mOps.add(new Op(OP_SHOW, fragment, 0));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        checkManager(fragment, "detach");
        mOps.add(new Op(OP_DETACH, fragment, 0));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        checkManager(fragment, "attach");
        mOps.add(new Op(OP_ATTACH, fragment, 0));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        mName = name;
        return this;
    }

    public abstract int commit();

    public abstract int commitAllowingStateLoss();

    public abstract void commitNowAllowingStateLoss();
}
