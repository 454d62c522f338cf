/*
 * Read-only bean that pairs a stream url and duration with its codec details and the track's
 * ContextBean. Nothing here sets any field, so codec and context may be null, and the int fields
 * read 0 when absent.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;

/**
 * A track with its stream: url, duration, codec and context.
 */
public class Song implements Serializable {
    private String url;
    private int duration;
    private CodecBean codec;
    private ContextBean context;

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    public CodecBean getCodec() {
        return codec;
    }

    public ContextBean getContext() {
        return context;
    }

    /**
     * All numbers are ints with no units given here; a missing value reads as 0 rather than null.
     */
    public static class CodecBean implements Serializable {
        private String name;
        private int bitdepth;
        private int bitrate;
        private int channels;
        private int samplerate;

        public String getName() {
            return name;
        }

        public int getBitdepth() {
            return bitdepth;
        }

        public int getBitrate() {
            return bitrate;
        }

        public int getChannels() {
            return channels;
        }

        public int getSamplerate() {
            return samplerate;
        }
    }
}
