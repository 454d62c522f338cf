/*
 * Helpers that let screen tests wait on the main looper and find views by their shown text.
 * waitFor alternates a short real sleep with advancing Robolectric's main looper, so work posted
 * from background threads and delayed main-thread callbacks both get to run. tap and text search
 * the view tree from the last child backwards, so the last matching view wins.
 */
package com.jf.sidemenu2.UI.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jf.sidemenu2.AppHarness;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waiting for the web stand-ins' answers to reach the screen, and reading what it shows. */
final class WebScreens {
    private WebScreens() {
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of a 20 ms sleep plus 50 ms of idled looper time: about 6 s of wall
        // time and 15 s of looper time pass before the final assertion decides.
        for (int i = 0; i < 300 && !AppHarness.settled(done); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(AppHarness.settled(done));
    }

    /** A person taps the shown text (its last place, e.g. the artist tile below track rows naming that artist): the nearest view under it that listens for clicks gets the click. */
    static void tap(View root, String text) {
        View v = text(root, text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertTrue(text + " not shown", v != null);
        v.performClick();
    }

    /** The last shown text view under v that reads text, or null. */
    static TextView text(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        // A view that is not a group starts at -1, so the loop is skipped; the view itself is
        // checked before its children, and children go from last to first.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            TextView f = text(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The texts of the shown text views under v, one a line. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // isShown is false when any ancestor is hidden, so a hidden subtree adds no lines even
        // though it is still walked.
        if (v.isShown() && v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
