// Stand-in for Glide's GlideUrl: an http(s) URL model whose cache key is the URL.
package com.bumptech.glide.load.model;

public class GlideUrl {
    private final String url;

    /**
     * Accepts a null or empty url, which Glide's GlideUrl rejects.
     */
    public GlideUrl(String url) {
        this.url = url;
    }

    public String getCacheKey() {
        return url;
    }

    public String toStringUrl() {
        return url;
    }

    @Override
    public String toString() {
        return getCacheKey();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideUrl && getCacheKey().equals(((GlideUrl) o).getCacheKey());
    }

    @Override
    public int hashCode() {
        return getCacheKey().hashCode();
    }
}
