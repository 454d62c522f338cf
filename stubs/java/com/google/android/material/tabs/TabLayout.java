// Stand-in for material's TabLayout: a horizontal strip of text tabs with one selected tab. Tabs
// are added by hand or built from a ViewPager's adapter (setupWithViewPager); tapping a tab selects
// it and moves the pager, and paging selects the tab.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;
    private ViewPager viewPager;
    private PageListener pageListener;
    private OnTabSelectedListener pagerTabListener;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private CharSequence text;
        private int position = -1;
        TabLayout parent;
        TextView view;

        public Tab setText(CharSequence text) {
            this.text = text;
            if (view != null) {
                view.setText(text);
            }
            return this;
        }

        public Tab setText(int resId) {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            return setText(parent.getResources().getText(resId));
        }

        public int getPosition() {
            return position;
        }

        void select() {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.selectTab(this);
        }
    }

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        // Each tab is a bare TextView with 12dp side padding; unlike material's TabView it has no
        // icon, no tab text appearance and no selection indicator, so selection shows only through
        // the view's selected state.
        tab.view = new TextView(getContext());
        tab.view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.view.setPadding(pad, 0, pad, 0);
        tab.view.setOnClickListener(v -> tab.select());
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tab.position = tabs.size();
        tabs.add(tab);
        tab.view.setText(tab.text);
        strip.addView(tab.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        if (setSelected) {
            selectTab(tab);
        }
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        for (Tab t : tabs) {
            t.position = -1;
        }
        tabs.clear();
        selected = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selected != null ? selected.position : -1;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void clearOnTabSelectedListeners() {
        listeners.clear();
    }

    /**
     * This does not scroll the strip to bring the tab into view or move an indicator, both of
     * which material's TabLayout does on selection.
     */
    void selectTab(Tab tab) {
        Tab previous = selected;
        if (previous == tab) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(tab);
            }
            return;
        }
        selected = tab;
        for (Tab t : tabs) {
            t.view.setSelected(t == tab);
        }
        if (previous != null) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabUnselected(previous);
            }
        }
        if (tab != null) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabSelected(tab);
            }
        }
    }

    /** Selects the tab of the page the pager moved to, until another pager is linked. */
    private final class PageListener implements ViewPager.OnPageChangeListener {
        boolean detached;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Tab t = getTabAt(position);
            if (!detached && t != null && t != selected) {
                selectTab(t);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Builds one tab per page of the pager's adapter (titled by getPageTitle) and links the two. */
    public void setupWithViewPager(ViewPager pager) {
        if (pageListener != null) {
            // The old pager keeps this listener, silenced only by the flag, whereas material
            // removes its page listener from the old pager.
            pageListener.detached = true;
        }
        if (pagerTabListener != null) {
            listeners.remove(pagerTabListener);
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        pageListener = new PageListener();
        pager.addOnPageChangeListener(pageListener);
        pagerTabListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (viewPager != null && viewPager.getCurrentItem() != tab.getPosition()) {
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        listeners.add(pagerTabListener);
        removeAllTabs();
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            int current = pager.getCurrentItem();
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)), false);
            }
            if (!tabs.isEmpty()) {
                selectTab(tabs.get(Math.min(Math.max(current, 0), tabs.size() - 1)));
            }
        }
    }
}
