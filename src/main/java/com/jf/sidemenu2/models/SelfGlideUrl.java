/*
 * Wraps a URL string as a Glide model; its cache key is the same as a plain GlideUrl's.
 */
package com.jf.sidemenu2.models;

import com.bumptech.glide.load.model.GlideUrl;

public class SelfGlideUrl extends GlideUrl {
    public SelfGlideUrl(String url) {
        super(url);
    }

    @Override
    public String getCacheKey() {
        return super.getCacheKey();
    }
}
