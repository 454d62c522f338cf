/*
 * Shows one image from a URL in a zoomable view, and tapping the image closes the host activity.
 * newInstance stores the URL in the argument bundle under "url" and onCreate reads it back.
 * onCreateView inflates the layout and wraps the ImageView in a PhotoViewAttacher.
 * onActivityCreated then builds the Glide options and starts the load, so loading begins only
 * after the view exists.
 */
package com.jf.sidemenu2.UI.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.GlideApp;
import com.jf.sidemenu2.others.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
    private static final String TAG = "ImageDetailFragment";
    private String mImageUrl;
    private ImageView mImageView;
    public RequestOptions options;
    private int defaultImg;
    private ProgressBar progressBar;
    private PhotoViewAttacher mAttacher;


    /**
     * Puts the URL in the argument bundle rather than a field, because the framework keeps
     * arguments when it recreates the fragment.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    /**
     * Empty constructor, required as per Fragment docs
     */
    public ImageDetailFragment() { }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was built without arguments, for example through the empty
        // constructor.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null ;

        Log.i(TAG, "mImageUrl=" + mImageUrl);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (ImageView) v.findViewById(R.id.image);

        mAttacher = new PhotoViewAttacher(mImageView);
        // Tapping the photo closes the viewer
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Finishes the whole hosting activity, so the viewer screen closes rather than
                // only this fragment.
                getActivity().finish();
            }
        });

        mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        progressBar = (ProgressBar) v.findViewById(R.id.loading) ;

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        defaultImg = R.mipmap.large_album_default;
        // The same drawable serves as the placeholder while loading and as the error image. The
        // memory cache stays enabled, and the disk cache keeps only the decoded and transformed
        // result.
        options = new RequestOptions().skipMemoryCache(false)
                .dontAnimate().fitCenter().placeholder(defaultImg)
                .error(defaultImg).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        GlideApp.with(getActivity()).load(mImageUrl).apply(options).into(mImageView);
    }
}
