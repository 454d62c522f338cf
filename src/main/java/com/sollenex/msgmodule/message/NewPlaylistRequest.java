package com.sollenex.msgmodule.message;

public class NewPlaylistRequest extends BaseCmdRequest {
    /**
     * Only the name is sent, so nothing else about the new list is set here.
     */
    public String name; //to create playlist name
}
