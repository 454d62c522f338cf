// Stand-in for Cling's ServiceReference: names a UPnP service of a device.
package org.fourthline.cling.model;

/**
 * Empty here; Cling's holds a device UDN and a service id.
 */
public class ServiceReference {
}
