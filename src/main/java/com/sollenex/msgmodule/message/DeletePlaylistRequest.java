package com.sollenex.msgmodule.message;

/**
 * Request carrying just a name string beyond the base fields.
 */
public class DeletePlaylistRequest extends BaseCmdRequest {
    public String name;
}
