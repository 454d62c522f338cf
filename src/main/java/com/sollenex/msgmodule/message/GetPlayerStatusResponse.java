/*
 * Response wrapping one PlayerStatus object in the field player.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.PlayerStatus;

public class GetPlayerStatusResponse extends BaseCmdResponse {
    public PlayerStatus player;
}
