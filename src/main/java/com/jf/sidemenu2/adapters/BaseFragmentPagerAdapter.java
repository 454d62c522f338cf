/*
 * Extends FragmentPagerAdapter to keep the tags of the fragments it instantiates. Tags are built
 * in the same "android:switcher:viewId:itemId" form that FragmentPagerAdapter uses, so
 * update(index) can find a live fragment in the FragmentManager and call update() on it when it
 * implements UpdateAble.
 */
package com.jf.sidemenu2.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment更新适配器
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;
    private List<String> tagList = new ArrayList<String>();
    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // destroyItem removes the tag again, so tagList holds live pages in the order they were
        // created.
        tagList.add(makeFragmentName(container.getId(), getItemId(position)));
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        tagList.remove(makeFragmentName(container.getId(), getItemId(position)));
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * index is a position in tagList, not necessarily a pager position, and an index outside the
     * list throws. Fragments that are missing or do not implement UpdateAble are skipped.
     */
    public void update(int index) {
        Fragment f = mFragmentManager.findFragmentByTag(tagList.get(index));
        if (f == null) return;
        if (f instanceof UpdateAble) {
            ((UpdateAble) f).update();
        }
    }

    public interface UpdateAble {
        void update();
    }
}
