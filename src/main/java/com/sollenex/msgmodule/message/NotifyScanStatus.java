/*
 * Notification payload carrying one ScanStatus object describing the scan state.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.ScanStatus;

public class NotifyScanStatus extends BaseNotify {
    public ScanStatus	status;
}
