/*
 * Notification payload carrying one UpdateFirmwareInfo object describing the firmware update.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.UpdateFirmwareInfo;

public class NotifyUpdateInfo extends BaseNotify {
    public UpdateFirmwareInfo info;
}
