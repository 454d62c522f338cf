/*
 * Response wrapping a single AppConfig object in the base response fields.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.AppConfig;

public class GetAppConfigResponse extends BaseCmdResponse {
    public AppConfig config;
}
