/*
 * Carries a string message together with either a CmdParam or an int connection value, depending
 * on which constructor is used. The field that the chosen constructor skips stays null or 0.
 */
package com.jf.sidemenu2.models;

import com.jf.dream.HardItem;
import com.sollenex.protocol.CmdParam;

import java.util.ArrayList;

public class MessageToAll {
    private String mMsg;
    private CmdParam cmd;
    private int conn;

    /**
     * Not set by either constructor, so it is null until setHardList is called.
     */
    private ArrayList<HardItem> hardList;

    public MessageToAll(String msg, CmdParam cmd) {
        this.mMsg = msg;
        this.cmd = cmd;
    }

    public MessageToAll(String msg, int con) {
        this.mMsg = msg;
        this.conn = con;
    }

    public String getMessage() {
        return mMsg;
    }


    public void setMessage(String mMsg) {
        this.mMsg = mMsg;
    }

    public CmdParam getCmdParam() {
        return cmd;
    }

    public void setCmdParam(CmdParam cmd) {
        this.cmd = cmd;
    }

    public int getConn() {
        return conn;
    }

    public void setConn(int conn) {
        this.conn = conn;
    }

    public ArrayList<HardItem> getHardList() {
        return hardList;
    }

    public void setHardList(ArrayList<HardItem> hardList) {
        this.hardList = hardList;
    }
}
