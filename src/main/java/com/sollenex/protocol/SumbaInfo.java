/*
 * Read from JSON; only the host name is kept, with no setter.
 */
package com.sollenex.protocol;

/**
 * A share host found by discovery, given in JSON.
 */
public class SumbaInfo {
    private String name;

    public String getName() {
        return name;
    }
}
