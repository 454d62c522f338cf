// Stand-in for Cling's ConnectionInfo: one connection of a UPnP ConnectionManager service.
package org.fourthline.cling.support.model;

import org.fourthline.cling.model.ServiceReference;

/**
 * Cling's Status also has ContentFormatMismatch, InsufficientBandwidth, UnreliableChannel and
 * Unknown; here only OK exists, and no field has a getter.
 */
public class ConnectionInfo {
    public enum Status {
        OK
    }

    public enum Direction {
        Output, Input
    }

    private final int connectionID;
    private final int rcsID;
    private final int avTransportID;
    private final ProtocolInfo protocolInfo;
    private final ServiceReference peerConnectionManager;
    private final int peerConnectionID;
    private final Direction direction;
    private final Status connectionStatus;

    public ConnectionInfo(int connectionID, int rcsID, int avTransportID, ProtocolInfo protocolInfo,
                          ServiceReference peerConnectionManager, int peerConnectionID, Direction direction,
                          Status connectionStatus) {
        this.connectionID = connectionID;
        this.rcsID = rcsID;
        this.avTransportID = avTransportID;
        this.protocolInfo = protocolInfo;
        this.peerConnectionManager = peerConnectionManager;
        this.peerConnectionID = peerConnectionID;
        this.direction = direction;
        this.connectionStatus = connectionStatus;
    }
}
