/*
 * Notification payload carrying one AppConfig object holding the changed application
 * configuration.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.AppConfig;

public class NotifyConfigChanged extends BaseNotify {
    public AppConfig	config;
}
