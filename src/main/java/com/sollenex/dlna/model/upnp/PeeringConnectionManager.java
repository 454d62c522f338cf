/*
 * Connection manager service built on cling's AbstractPeeringConnectionManagerService from source
 * and sink protocol infos. It answers every connection setup with an OK connection record, holds
 * nothing to release on close, and writes peer failures to standard error.
 */
package com.sollenex.dlna.model.upnp;

import android.widget.RemoteViews;

import org.fourthline.cling.model.ServiceReference;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.support.connectionmanager.AbstractPeeringConnectionManagerService;
import org.fourthline.cling.support.model.ConnectionInfo;
import org.fourthline.cling.support.model.ProtocolInfo;
import org.fourthline.cling.support.model.ProtocolInfos;

public class PeeringConnectionManager extends AbstractPeeringConnectionManagerService{
	
	/**
	 * Package-private, so only code in this package can construct the service.
	 */
	PeeringConnectionManager(ProtocolInfos sourceProtocolInfo, ProtocolInfos sinkProtocolInfo) {
        super(sourceProtocolInfo, sinkProtocolInfo);
    }

	/**
	 * Builds the record from the caller's connection IDs, peer reference, direction and remote
	 * protocol; the status is fixed at OK and nothing is checked or reserved, so setup never fails
	 * here.
	 */
	@Override
	protected ConnectionInfo createConnection(int connectionID,
			int peerConnectionID, ServiceReference peerCMServiceReference,
			ConnectionInfo.Direction direction, ProtocolInfo remoteProtocolInfo)
			throws RemoteViews.ActionException {
		return new ConnectionInfo(
                connectionID,
                123, // placeholder RcsID
                456, // placeholder AVTransportID
                remoteProtocolInfo,
                peerCMServiceReference,
                peerConnectionID,
                direction,
                ConnectionInfo.Status.OK
        );
	}

	@Override
	protected void closeConnection(ConnectionInfo connectionInfo) {
		// No real resources are held by the connection, nothing to end.
	}

	/**
	 * Only prints the failure message to standard error; no connection state is changed.
	 */
	@Override
	protected void peerFailure(ActionInvocation invocation,
			UpnpResponse operation, String defaultMessage) {
		 System.err.println("Error managing connection with peer: " + defaultMessage);

	}

}
