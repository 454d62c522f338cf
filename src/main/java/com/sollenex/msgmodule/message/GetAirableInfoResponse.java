/*
 * Response wrapping one AirableInfo object, null until assigned.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.AirableInfo;

public class GetAirableInfoResponse extends BaseCmdResponse {
    public AirableInfo info;
}
