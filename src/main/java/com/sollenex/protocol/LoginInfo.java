/*
 * A mutable holder for a host, login name and password. Every field starts null until its setter
 * runs, and nothing here checks the values.
 */
package com.sollenex.protocol;

/**
 * Host and account used to sign in to a share.
 */
public class LoginInfo {
    private String host;
    private String loginName;
    /**
     * Kept as plain String text in memory.
     */
    private String password;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
