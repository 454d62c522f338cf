/*
 * Builds three custom widgets off-screen at fixed sizes and feeds them synthetic touches to check
 * how positions map to values. laidOut attaches a view to a FrameLayout, measures it at exact
 * sizes and lays it out at the origin, so touch coordinates are in the view's own pixels. touch
 * and tap build single-pointer MotionEvents and dispatch them directly to the view.
 */
package com.jf.sidemenu2.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jf.sidemenu2.widget.azlist.AZWaveSideBarView;
import com.jf.sidemenu2.widget.fontsliderbar.FontSliderBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The touch rules the text size, equalizer and library pages rest on: where a finger lands
 * decides the tick, the band value and the letter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetTouchRulesTest {

  private static <T extends View> T laidOut(T view, int w, int h) {
    FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
    parent.addView(view);
    // EXACTLY specs force the size to w by h whatever the widget asks for, so the pixel positions
    // in the tests mean what their comments say.
    view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, w, h);
    return view;
  }

  private static void touch(View v, int action, float x, float y) {
    long t = SystemClock.uptimeMillis();
    MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
    v.dispatchTouchEvent(e);
    // Dispatch is synchronous, so the event can be recycled right after it returns.
    e.recycle();
  }

  private static void tap(View v, float x, float y) {
    touch(v, MotionEvent.ACTION_DOWN, x, y);
    touch(v, MotionEvent.ACTION_UP, x, y);
  }

  @Test
  public void fontSliderSnapsToNearestTickAndReportsOnlyChanges() {
    FontSliderBar bar = new FontSliderBar(RuntimeEnvironment.getApplication());
    bar.setTickCount(6);
    bar.setThumbRadius(50);
    bar.withAnimation(false);
    bar.setThumbIndex(1);
    // applay comes after all the setters and before layout; index 1 is the starting tick.
    bar.applay();
    laidOut(bar, 600, 200);
    List<Integer> seen = new ArrayList<>();
    // The listener is set after setup, so only the touches below can add entries.
    bar.setOnSliderBarChangeListener((view, index) -> seen.add(index));
    // Ticks sit every 100 px from x=50 to x=550; 340 is nearest tick 3.
    touch(bar, MotionEvent.ACTION_DOWN, 60, 100);
    touch(bar, MotionEvent.ACTION_MOVE, 200, 100);
    touch(bar, MotionEvent.ACTION_UP, 340, 100);
    assertEquals(3, bar.getCurrentIndex());
    // x=360 is 10 px from tick 3 at 350, so the index stays 3 and nothing is reported; x=2000 lies
    // far past the bar and clamps to the last tick, 5.
    tap(bar, 360, 100);
    tap(bar, 2000, 100);
    assertEquals(5, bar.getCurrentIndex());
    // Only real changes are reported: 1 to 3 from the drag, then 3 to 5.
    assertEquals(List.of(3, 5), seen);
  }

  @Test
  public void centerSeekBarMapsPositionToValueAndFinishesOnRelease() {
    // With width 1000 and the default range, value 0 sits at x=500.
    CenterSeekBar bar = laidOut(new CenterSeekBar(RuntimeEnvironment.getApplication()), 1000, 200);
    bar.setCenterModeEnable(true);
    List<String> seen = new ArrayList<>();
    bar.setOnSeekBarChangeListener(new CenterSeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgress(int progress) {
        seen.add("p" + progress);
      }

      @Override
      public void onFinished(int progress) {
        seen.add("f" + progress);
      }
    });
    // Default range -24..24 starting at 0; far right and far left clamp to the ends.
    touch(bar, MotionEvent.ACTION_DOWN, 500, 100);
    touch(bar, MotionEvent.ACTION_MOVE, 5000, 100);
    touch(bar, MotionEvent.ACTION_UP, 5000, 100);
    tap(bar, -50, 100);
    assertEquals(List.of("p24", "f24", "p-24", "f-24"), seen);
  }

  @Test
  public void sideBarPicksLetterUnderFingerAndHoldsWhileTouched() {
    // The bar is 300 px wide and 2700 px tall; x=290 lands inside it.
    AZWaveSideBarView bar = laidOut(new AZWaveSideBarView(RuntimeEnvironment.getApplication()), 300, 2700);
    List<String> seen = new ArrayList<>();
    bar.setOnLetterChangeListener(seen::add);
    touch(bar, MotionEvent.ACTION_DOWN, 290, 40);
    // isFinger is set by the press and cleared by the release.
    assertTrue(bar.isFinger);
    // y=45 falls on the same letter as y=40, so this move adds nothing; y=2690, near the bottom,
    // gives "#".
    touch(bar, MotionEvent.ACTION_MOVE, 290, 45);
    touch(bar, MotionEvent.ACTION_MOVE, 290, 2690);
    touch(bar, MotionEvent.ACTION_UP, 290, 2690);
    assertFalse(bar.isFinger);
    // A touch left of the bar is not taken.
    touch(bar, MotionEvent.ACTION_DOWN, 10, 40);
    // The press at x=10 added nothing, so only the two letter changes were reported.
    assertEquals(List.of("A", "#"), seen);
  }
}
