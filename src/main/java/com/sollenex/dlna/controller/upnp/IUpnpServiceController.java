package com.sollenex.dlna.controller.upnp;

import android.content.Context;

import com.sollenex.dlna.model.upnp.ContentDirectoryDiscovery;
import com.sollenex.dlna.model.upnp.IServiceListener;
import com.sollenex.dlna.model.upnp.IUpnpDevice;

import java.util.Observer;

/**
 * Runs UPnP discovery and keeps the media server the user browses.
 */
public interface IUpnpServiceController {
    /**
     * Starts (again) looking for devices.
     */
    void resume(Context context);

    /**
     * Stops looking for devices.
     */
    void pause();

    IServiceListener getServiceListener();

    ContentDirectoryDiscovery getContentDirectoryDiscovery();

    IUpnpDevice getSelectedContentDirectory();

    /**
     * Selects the server to browse (null for none); observers hear of a change.
     */
    void setSelectedContentDirectory(IUpnpDevice device);

    /**
     * As setSelectedContentDirectory(device), but with force observers hear of it even when the
     * same server is selected again.
     */
    void setSelectedContentDirectory(IUpnpDevice device, boolean force);

    void addSelectedContentDirectoryObserver(Observer observer);

    void removeSelectedContentDirectoryObserver(Observer observer);
}
