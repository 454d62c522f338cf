// Stand-in for androidx.recyclerview.widget.SimpleItemAnimator.
package androidx.recyclerview.widget;

public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    private boolean mSupportsChangeAnimations = true;

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        // Stored but never read here, unlike the library, where false turns off change animations.
        mSupportsChangeAnimations = supportsChangeAnimations;
    }
}
