package com.sollenex.msgmodule.message;

public class RenamePlaylistRequest extends BaseCmdRequest {
    public String name;	//old name
    public String newName;	//new name, if exist rename failed
}
