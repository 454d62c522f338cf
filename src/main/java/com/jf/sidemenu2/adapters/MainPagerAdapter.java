/*
 * Feeds a ViewPager from a list of fragment instances and makes the pager show the instance held
 * in that list. instantiateItem takes whatever fragment the base class finds or creates, removes
 * it, and adds the list's fragment under the same tag in one transaction. destroyItem keeps pages
 * attached, and getItemPosition returning POSITION_NONE makes the pager rebuild its pages after
 * notifyDataSetChanged.
 */
package com.jf.sidemenu2.adapters;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = "MainPagerAdapter";
    private List<Fragment> fragments;
    /**
     * Last position passed to getItem or to setPosition; the base class calls getItem only when it
     * has to create a fragment for a position.
     */
    private int position;
    private FragmentManager mFragmentManager;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        mFragmentManager = fm;
    }

    /**
     * Clears the caller's list itself, since the list is held by reference.
     */
    public void removeAllFragments(){
        fragments.clear();
        notifyDataSetChanged();
    }

    /**
     * Does not notify; call notifyDataSetChanged afterwards so the pager picks up the new list.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public Fragment getItem(int position) {
        this.position = position;
        Fragment fragment = this.fragments.get(position);
        Log.i(TAG, "getItem:position=" + position + ",fragment:" + fragment.getClass().getName()+",fragment.tag="+fragment.getTag());
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment createdfragment = (Fragment) super.instantiateItem(container, position);

        // 取出上一个Fragment 保存的Tag
        String fragmentTag = createdfragment.getTag();
        Log.i(TAG,"fragmentTag = " + fragmentTag);
        // 移除上一个Fragment
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.remove(createdfragment);

        // The fragment added is the list's instance at this position, even when the base class
        // returned one the fragment manager had restored.
        createdfragment = fragments.get(position);

        // 添加当前的Fragment
        ft.add(container.getId(), createdfragment, fragmentTag);
        ft.attach(createdfragment);
        // commit is asynchronous, so the swap takes effect after this method returns.
        ft.commit();
        return createdfragment;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Fragments are kept; nothing is destroyed here.
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every item to be recreated when the data set changes
        return POSITION_NONE;
    }
}
