// Stand-in for Glide's RequestOptions: placeholder/error images, cache choices and the bitmap
// transformations a load applies.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

public class RequestOptions implements Cloneable {
    int placeholderId;
    int errorId;
    boolean skipMemoryCache;
    boolean dontAnimate;
    boolean fitCenter;
    DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    List<BitmapTransformation> transformations = new ArrayList<>();

    public static RequestOptions bitmapTransform(BitmapTransformation transformation) {
        return new RequestOptions().transform(transformation);
    }

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestOptions skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    public RequestOptions dontAnimate() {
        dontAnimate = true;
        return this;
    }

    public RequestOptions fitCenter() {
        fitCenter = true;
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public RequestOptions transform(BitmapTransformation transformation) {
        transformations.clear();
        transformations.add(transformation);
        return this;
    }

    /** Lays other's set values over these (as Glide's apply does). */
    public RequestOptions apply(RequestOptions other) {
        // Glide copies every value that other explicitly set, so there
        // other.skipMemoryCache(false) or placeholder(0) can override; here a zero id, a false
        // flag or AUTOMATIC counts as unset and never overrides.
        if (other.placeholderId != 0) placeholderId = other.placeholderId;
        if (other.errorId != 0) errorId = other.errorId;
        skipMemoryCache |= other.skipMemoryCache;
        dontAnimate |= other.dontAnimate;
        fitCenter |= other.fitCenter;
        if (other.diskCacheStrategy != DiskCacheStrategy.AUTOMATIC) diskCacheStrategy = other.diskCacheStrategy;
        if (!other.transformations.isEmpty()) transformations = new ArrayList<>(other.transformations);
        return this;
    }

    @Override
    public RequestOptions clone() {
        try {
            RequestOptions c = (RequestOptions) super.clone();
            c.transformations = new ArrayList<>(transformations);
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public int getErrorId() {
        return errorId;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public List<BitmapTransformation> getTransformations() {
        return transformations;
    }
}
