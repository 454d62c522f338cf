/*
 * Starts and stops SSDP discovery through a ServiceListener on resume and pause. It exposes the
 * content-directory discovery that a DeviceListener builds on that same listener, and holds the
 * selected media server. Observers registered through CObservable are told when the selection
 * changes or a forced selection is made.
 */
package com.sollenex.dlna.controller.cling;

import android.content.Context;

import com.sollenex.dlna.controller.upnp.IUpnpServiceController;
import com.sollenex.dlna.model.CObservable;
import com.sollenex.dlna.model.upnp.ContentDirectoryDiscovery;
import com.sollenex.dlna.model.upnp.DeviceListener;
import com.sollenex.dlna.model.upnp.IServiceListener;
import com.sollenex.dlna.model.upnp.IUpnpDevice;

import java.util.Observer;

/**
 * The UPnP controller: SSDP discovery through ServiceListener, and the selected media server.
 */
public class UpnpServiceController implements IUpnpServiceController {
    private final ServiceListener serviceListener = new ServiceListener();
    /**
     * Field initializers run in order, so serviceListener already exists when it is passed to
     * DeviceListener.
     */
    private final DeviceListener deviceListener = new DeviceListener(serviceListener);
    private final CObservable selectedObservable = new CObservable();
    private IUpnpDevice selectedContentDirectory;

    @Override
    public void resume(Context context) {
        serviceListener.start();
    }

    @Override
    public void pause() {
        serviceListener.stop();
    }

    @Override
    public IServiceListener getServiceListener() {
        return serviceListener;
    }

    @Override
    public ContentDirectoryDiscovery getContentDirectoryDiscovery() {
        return deviceListener.getContentDirectoryDiscovery();
    }

    @Override
    public IUpnpDevice getSelectedContentDirectory() {
        return selectedContentDirectory;
    }

    @Override
    public void setSelectedContentDirectory(IUpnpDevice device) {
        setSelectedContentDirectory(device, false);
    }

    @Override
    public void setSelectedContentDirectory(IUpnpDevice device, boolean force) {
        // Two nulls count as the same; otherwise equals decides, e.g. selecting an equal device
        // again without force notifies nobody.
        boolean same = device == null ? selectedContentDirectory == null : device.equals(selectedContentDirectory);
        // Stored even when the same, so an equal new instance replaces the old reference.
        selectedContentDirectory = device;
        if (force || !same) {
            selectedObservable.notifyAllObservers();
        }
    }

    @Override
    public void addSelectedContentDirectoryObserver(Observer observer) {
        selectedObservable.addObserver(observer);
    }

    @Override
    public void removeSelectedContentDirectoryObserver(Observer observer) {
        selectedObservable.deleteObserver(observer);
    }
}
