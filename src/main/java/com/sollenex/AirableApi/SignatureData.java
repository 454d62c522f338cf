/*
 * Plain holder whose public fields are set and read directly; offset is 0 until assigned.
 */
package com.sollenex.AirableApi;

/**
 * What the streaming API tells about this client for signing requests: the client address it
 * sees, and the local clock minus the server clock in milliseconds.
 */
public class SignatureData {
    public String ip;
    public long offset;
}
