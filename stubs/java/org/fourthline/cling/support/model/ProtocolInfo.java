// Stand-in for Cling's ProtocolInfo: a UPnP protocol info ("protocol:network:contentFormat:additionalInfo").
package org.fourthline.cling.support.model;

/**
 * Empty here; Cling's parses and holds the four parts of the string.
 */
public class ProtocolInfo {
}
