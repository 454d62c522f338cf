/*
 * Creates the UPnP service controller from a Context, renderer commands bound to a renderer state,
 * content directory commands and renderer states.
 */
package com.sollenex.dlna.model.upnp;

import android.content.Context;

import com.sollenex.dlna.controller.upnp.IUpnpServiceController;

public interface IFactory {

	IUpnpServiceController createUpnpServiceController(Context context);

	IRendererCommand createRendererCommand(IRendererState rendererState);

	IContentDirectoryCommand createContentDirectoryCommand();

	ARendererState createRendererState();

}
