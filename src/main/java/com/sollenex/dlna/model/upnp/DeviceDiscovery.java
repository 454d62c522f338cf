/*
 * Base for discoveries of one device kind. It registers itself with the service listener when
 * constructed, and that listener then calls deviceAdded and deviceRemoved. Subclasses choose the
 * kind through accept. Each observer gets every matching device, including ones found before it
 * registered.
 */
package com.sollenex.dlna.model.upnp;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its observers about devices of one kind coming and going, as the service listener reports
 * them.
 */
public abstract class DeviceDiscovery implements IRegistryListener {
    /**
     * Guarded by this object's lock; every read or change goes through a synchronized block or
     * method.
     */
    private final List<IDeviceDiscoveryObserver> observers = new ArrayList<>();

    private final IServiceListener serviceListener;

    protected DeviceDiscovery(IServiceListener serviceListener) {
        this.serviceListener = serviceListener;
        // Registration happens inside the base constructor, so the listener can call back before a
        // subclass's own fields are set; accept should therefore use nothing but the device it is
        // given.
        serviceListener.addListener(this);
    }

    /**
     * Whether the device is of the kind this discovery follows.
     */
    protected abstract boolean accept(IUpnpDevice device);

    /**
     * A new observer is told at once about the devices of this kind found before it came.
     */
    public void addObserver(IDeviceDiscoveryObserver observer) {
        synchronized (this) {
            // An observer added twice is not replayed or notified twice.
            if (observers.contains(observer)) {
                return;
            }
            observers.add(observer);
        }
        // The replay runs outside the lock, so a slow observer does not block other threads. A
        // device added at this moment may therefore reach this observer both here and through
        // deviceAdded.
        for (IUpnpDevice device : serviceListener.getDeviceList()) {
            if (accept(device)) {
                observer.addedDevice(device);
            }
        }
    }

    public synchronized void removeObserver(IDeviceDiscoveryObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void deviceAdded(IUpnpDevice device) {
        if (accept(device)) {
            // Notifies a copy of the list, so an observer may add or remove observers during the
            // call without breaking the loop.
            for (IDeviceDiscoveryObserver o : snapshot()) {
                o.addedDevice(device);
            }
        }
    }

    @Override
    public void deviceRemoved(IUpnpDevice device) {
        if (accept(device)) {
            for (IDeviceDiscoveryObserver o : snapshot()) {
                o.removedDevice(device);
            }
        }
    }

    private synchronized List<IDeviceDiscoveryObserver> snapshot() {
        // A new list on each call; the caller iterates it without the lock.
        return new ArrayList<>(observers);
    }
}
