package com.sollenex.dlna.model.upnp;

/**
 * Observers for listening control point of local machine.
 */
public class DeviceListener {

	/**
	 * Observer used for event renderer devices.
	 */
	private RendererDiscovery rendererDiscovery = null;

	/**
	 * Observer used for event source devices.
	 */
	private ContentDirectoryDiscovery contentDirectoryDiscovery = null;


	/**
	 * Both discovery observers share one service listener. They are created once here and never
	 * replaced, so the getters always return the same instances.
	 */
	public DeviceListener(IServiceListener serviceListener) {
		rendererDiscovery = new RendererDiscovery(serviceListener);
		contentDirectoryDiscovery = new ContentDirectoryDiscovery(
				serviceListener);
		
	}


	public RendererDiscovery getRendererDiscovery() {
		return rendererDiscovery;
	}


	public ContentDirectoryDiscovery getContentDirectoryDiscovery() {
		return contentDirectoryDiscovery;
	}

}
