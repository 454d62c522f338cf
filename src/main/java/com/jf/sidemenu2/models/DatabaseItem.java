/*
 * Pairs a DbInfo entry with two int flags, check (which has accessors) and online, all kept as
 * public mutable fields.
 */
package com.jf.sidemenu2.models;

import com.sollenex.msgmodule.data.DbInfo;

public class DatabaseItem {
    public int check;
    public DbInfo info;
    public int online;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
