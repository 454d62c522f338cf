/*
 * Sorts each app bar offset into one of the three states and reports it to the two abstract
 * callbacks, using the last reported state to hold back repeated state reports.
 */
package com.jf.sidemenu2.interfaces;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns the app bar's offset into three states: EXPANDED at offset 0, COLLAPSED at the full
 * scroll range, IDLE in between. onStateChanged is told only when the state changes;
 * onOffsetChanged on every offset.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so if the first offset is 0 the subclass hears EXPANDED at once, while a
     * first offset in the middle stays silent.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state, verticalOffset);
        }
        // Runs after any state report, so a subclass sees the new state before this offset
        // callback.
        onOffsetChanged(appBarLayout);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int offset);

    public abstract void onOffsetChanged(AppBarLayout appBarLayout);
}
