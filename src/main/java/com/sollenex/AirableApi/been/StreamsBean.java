/*
 * Read-only holder of one stream's url, quality label and codec; nothing in the class sets them,
 * since it only has getters.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;

/**
 * One stream of a track in one quality.
 */
public class StreamsBean implements Serializable {
    private String url;
    private String quality;
    private Song.CodecBean codec;

    public String getUrl() {
        return url;
    }

    public String getQuality() {
        return quality;
    }

    public Song.CodecBean getCodec() {
        return codec;
    }
}
