/*
 * Shows a single drawable resource, passed in by id, as one guide page. newInstance puts the id in
 * the arguments under the key "url" and onCreate reads it back. onCreateView finds the ImageView,
 * and onActivityCreated sets the resource once that view exists.
 */
package com.jf.sidemenu2.UI.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jf.sidemenu2.R;

public class ImageGuideFragment extends Fragment {
    private static final String TAG = "ImageDetailFragment";
    private ImageView mImageView;
    private int mImageId;

    public static ImageGuideFragment newInstance(int imageId) {
        final ImageGuideFragment f = new ImageGuideFragment();

        final Bundle args = new Bundle();
        args.putInt("url", imageId);
        f.setArguments(args);

        return f;
    }

    /**
     * Empty constructor, required as per Fragment docs
     */
    public ImageGuideFragment() { }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when no arguments were set.
        mImageId = getArguments() != null ? getArguments().getInt("url") : 0 ;
        Log.i(TAG, "mImageId=" + mImageId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_guide_fragment, container, false);
        mImageView = (ImageView) v.findViewById(R.id.iv_guide);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mImageView is already assigned here.
        mImageView.setImageResource(mImageId);
    }
}
