// Stand-in for Cling's AbstractPeeringConnectionManagerService: a UPnP ConnectionManager that keeps
// its source/sink protocol infos; subclasses create and close connections and hear of peer failures.
package org.fourthline.cling.support.connectionmanager;

import org.fourthline.cling.model.ServiceReference;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.support.model.ConnectionInfo;
import org.fourthline.cling.support.model.ProtocolInfo;
import org.fourthline.cling.support.model.ProtocolInfos;

/**
 * Unlike Cling's, this class extends nothing and offers no UPnP actions, so nothing calls the
 * abstract methods or keeps a list of connections.
 */
public abstract class AbstractPeeringConnectionManagerService {
    private final ProtocolInfos sourceProtocolInfo;
    private final ProtocolInfos sinkProtocolInfo;

    protected AbstractPeeringConnectionManagerService(ProtocolInfos sourceProtocolInfo, ProtocolInfos sinkProtocolInfo) {
        this.sourceProtocolInfo = sourceProtocolInfo != null ? sourceProtocolInfo : new ProtocolInfos();
        this.sinkProtocolInfo = sinkProtocolInfo != null ? sinkProtocolInfo : new ProtocolInfos();
    }

    protected abstract ConnectionInfo createConnection(int connectionID, int peerConnectionID,
                                                       ServiceReference peerConnectionManager,
                                                       ConnectionInfo.Direction direction,
                                                       ProtocolInfo protocolInfo);

    protected abstract void closeConnection(ConnectionInfo connectionInfo);

    protected abstract void peerFailure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
