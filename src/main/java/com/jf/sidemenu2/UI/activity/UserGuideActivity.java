/*
 * Four-page swipe guide. initData fills points with four checkbox indicators, and initView
 * inflates four page layouts into mViews. The pager listener checks only the indicator whose index
 * equals the selected page, so page order and indicator order must match. Event-bus messages are
 * received, but nothing beyond the base class acts on them.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.activity.EdgeToEdge;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.databinding.ImageGuidePagerBinding;
import com.jf.sidemenu2.models.MessageToAll;

import java.util.ArrayList;
import java.util.List;

public class UserGuideActivity extends BaseActivity {
    private static String TAG = "SearchActivity";
    private List<View> mViews = new ArrayList<View>();
    private View mPage1;
    private View mPage2;
    private View mPage3;
    private View mPage4;
    private List<CheckBox> points = new ArrayList<CheckBox>();
    private ImageGuidePagerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);


        binding = ImageGuidePagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        initView();
    }

    private void initView() {
        // Both this reference and binding.pagerGuide point to the pager_guide view. The adapter is
        // set through this one and the page listener through the binding.
        ViewPager mViewPager = (ViewPager) findViewById(R.id.pager_guide);
        mPage1 = LayoutInflater.from(this).inflate(R.layout.guide_page1, null);
        mPage2 = LayoutInflater.from(this).inflate(R.layout.guide_page2, null);
        mPage3 = LayoutInflater.from(this).inflate(R.layout.guide_page3, null);
        mPage4 = LayoutInflater.from(this).inflate(R.layout.guide_page4, null);

        // Clearing first keeps the list at exactly four pages if initView runs again.
        mViews.clear();
        mViews.add(mPage1);
        mViews.add(mPage2);
        mViews.add(mPage3);
        mViews.add(mPage4);
        mViewPager.setAdapter(new BasePagerAdapter(this, mViews));
        binding.pagerGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Unchecks every other indicator, so exactly one stays checked. A position beyond
                // the list leaves none checked.
                for (int i = 0; i < points.size(); i++) {
                    if (i == position) {
                        points.get(i).setChecked(true);
                    } else {
                        points.get(i).setChecked(false);
                    }
                }

            }
        });
        binding.pagerGuide.setCurrentItem(0);
    }

    /**
     * Serves pre-inflated views. instantiateItem adds the page's view to the container and returns
     * that same view as its key, so isViewFromObject is an identity check, and destroyItem removes
     * the view again. The list is held by reference, not copied.
     */
    public class BasePagerAdapter extends PagerAdapter {
        private List<? extends View> mViews;
        private Context mContext;

        public BasePagerAdapter(Context mContext, List<? extends View> mViews) {
            this.mContext = mContext;
            this.mViews = mViews;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }
    }

    private void initData() {
        // Order must follow the pages: cbPoint1 belongs to page 0 and so on through cbPoint4 for
        // page 3.
        points.clear();
        points.add(binding.cbPoint1);
        points.add(binding.cbPoint2);
        points.add(binding.cbPoint3);
        points.add(binding.cbPoint4);
    }

    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String message = event.getMessage();
        if (TextUtils.isEmpty(message)) return;
    }

}
