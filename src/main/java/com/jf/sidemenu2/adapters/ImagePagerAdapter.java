/*
 * Pages through image paths, creating an ImageDetailFragment for the path at each position when
 * the pager asks for one; a null fileList gives zero pages.
 */
package com.jf.sidemenu2.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jf.sidemenu2.UI.fragments.ImageDetailFragment;

import java.util.ArrayList;

/**
 * A {@link FragmentStatePagerAdapter} used to display images.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    public  ArrayList<String> fileList;

    public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
        super(fm);
        this.fileList = fileList;
    }

    @Override
    public int getCount() {
        return fileList == null ? 0 : fileList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount, so fileList is non-null here.
        String url = fileList.get(position);
        return ImageDetailFragment.newInstance(url);
    }


}
