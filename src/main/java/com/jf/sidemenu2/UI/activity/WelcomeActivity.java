/*
 * Shows a two-page swipeable intro with one checkbox indicator per page. It opens MainActivity
 * from a start button and finishes itself, so back navigation does not return here. onPageSelected
 * checks only the indicator at the selected index and shows the start button only on the last
 * page. The indicator list is indexed by page position, so it must hold as many entries as
 * viewList.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.adapters.WelcomePageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * welcome page
 */
public class WelcomeActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private ViewPager vp;
    private List<View> viewList;
    private View welFirstPage, welTwoPage;
    /**
     * start btn
     */
    private TextView tvStart;
    /**
     * indicator
     */
    private ViewGroup vg;
    private CheckBox cbPoint1, cbPoint2;
    /**
     * Indexed in parallel with viewList by onPageSelected, so both must keep the same size (two
     * each).
     */
    private List<CheckBox> cbPointList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);

        tvStart = findViewById(R.id.guide_ib_start);
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }
        });
        initViewPager();
        initPoint();
    }

    /**
     * initialize indicator
     */
    private void initPoint() {
        vg = findViewById(R.id.guide_ll_point);
        cbPoint1 = findViewById(R.id.cb_point1);
        cbPoint2 = findViewById(R.id.cb_point2);
        // Clearing first keeps a repeated call from adding duplicate indicators.
        cbPointList.clear();
        cbPointList.add(cbPoint1);
        cbPointList.add(cbPoint2);
    }

    /**
     * initialize page
     */
    private void initViewPager() {
        vp = findViewById(R.id.guide_vp);

        // The first page shown is inflated from welcome_two_view and the second from
        // welcome_first_view.
        welFirstPage = LayoutInflater.from(this).inflate(R.layout.welcome_two_view, null);
        welTwoPage = LayoutInflater.from(this).inflate(R.layout.welcome_first_view, null);

        viewList = new ArrayList<>();// 将要分页显示的View装入数组中
        viewList.add(welFirstPage);
        viewList.add(welTwoPage);

        // 设置Adapter
        vp.setAdapter(new WelcomePageAdapter(viewList));
        // viewpager addListener
        vp.setOnPageChangeListener(this);

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Button switching,when change page,set the button state. then judge whether this is the last page
     */
    @Override
    public void onPageSelected(int arg0) {
        int listSize = viewList.size();
        // Example: selecting page 1 unchecks cbPoint1 and checks cbPoint2.
        for (int i = 0; i < listSize; i++) {
            if (arg0 == i) {
                cbPointList.get(i).setChecked(true);
            } else {
                cbPointList.get(i).setChecked(false);
            }
        }
        // With two pages, only position 1 makes the start button visible; swiping back to position
        // 0 hides it again.
        if (arg0 == (viewList.size() - 1)) {
            tvStart.setVisibility(View.VISIBLE);
        } else {
            tvStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
