/*
 * Response wrapping one DeviceInfo object in the field devInfo.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.DeviceInfo;

public class GetDeviceInfoResponse extends BaseCmdResponse {
    public DeviceInfo devInfo;
}
