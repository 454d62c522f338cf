/*
 * Pages a fixed list of prebuilt views in a ViewPager. Each page's key object is the view itself,
 * so isViewFromObject is an identity check.
 */
package com.jf.sidemenu2.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class WelcomePageAdapter extends PagerAdapter {

    private List<View>viewList;
    public WelcomePageAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        if (viewList!=null){
            return viewList.size();
        }else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject( View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem( ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }
}
