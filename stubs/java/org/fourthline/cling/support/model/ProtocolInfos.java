// Stand-in for Cling's ProtocolInfos: a list of ProtocolInfo.
package org.fourthline.cling.support.model;

import java.util.ArrayList;

/**
 * Cling's also builds from, and prints as, a comma-separated string.
 */
public class ProtocolInfos extends ArrayList<ProtocolInfo> {
}
