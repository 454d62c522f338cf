// Stand-in for Cling's UpnpResponse: the reply to a UPnP request.
package org.fourthline.cling.model.message;

/**
 * Empty here; Cling's carries the status code and message.
 */
public class UpnpResponse {
}
