package com.sollenex.dlna.model.upnp;

/**
 * State of a renderer (what it plays), observed through ARendererState.
 */
public interface IRendererState {
}
