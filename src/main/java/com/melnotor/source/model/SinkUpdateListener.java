/*
 * Callback pair announcing a found sink and a sink's removal by tag.
 */
package com.melnotor.source.model;

public interface SinkUpdateListener {

    void onAdded(Sink sink);

    void onRemoved(String tag);
}
