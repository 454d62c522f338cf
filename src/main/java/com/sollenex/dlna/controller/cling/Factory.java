/*
 * Hands out the shared UPnP controller and commands bound to it. The controller lives in a static
 * field, so every Factory instance and every call gets the same one, created on first request; the
 * Context argument is not used. createRendererState returns an empty ARendererState subclass that
 * overrides nothing.
 */
package com.sollenex.dlna.controller.cling;

import android.content.Context;

import com.sollenex.dlna.controller.upnp.IUpnpServiceController;
import com.sollenex.dlna.model.upnp.ARendererState;
import com.sollenex.dlna.model.upnp.IContentDirectoryCommand;
import com.sollenex.dlna.model.upnp.IFactory;
import com.sollenex.dlna.model.upnp.IRendererCommand;
import com.sollenex.dlna.model.upnp.IRendererState;

/**
 * Builds the UPnP controller and the browse command. The app plays media on its own device, so
 * it drives no UPnP renderer: no renderer command is made.
 */
public class Factory implements IFactory {
    private static UpnpServiceController controller;

    @Override
    public IUpnpServiceController createUpnpServiceController(Context context) {
        if (controller == null) {
            controller = new UpnpServiceController();
        }
        return controller;
    }

    @Override
    public IRendererCommand createRendererCommand(IRendererState rendererState) {
        // Callers always get null here and have to check before use.
        return null;
    }

    /**
     * Browses the server selected in the controller; null while there is no controller.
     */
    @Override
    public IContentDirectoryCommand createContentDirectoryCommand() {
        // A command made before createUpnpServiceController has run would have no controller to
        // ask for the selected server.
        return controller == null ? null : new ContentDirectoryCommand(controller);
    }

    @Override
    public ARendererState createRendererState() {
        return new ARendererState() {
        };
    }
}
