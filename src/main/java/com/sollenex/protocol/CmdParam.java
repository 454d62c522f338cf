/*
 * Carries command arguments in public fields: two strings, four ints and four bytes, serializable
 * as a whole.
 */
package com.sollenex.protocol;

import java.io.Serializable;

public class CmdParam implements Serializable {

    public String param_str;
    public String param_str2;
    public int param_int1;
    public int param_int2;
    public int param_int3;
    public int param_int4;
    public byte param_byte1;
    public byte param_byte2;
    public byte param_byte3;
    public byte param_byte4;
}
