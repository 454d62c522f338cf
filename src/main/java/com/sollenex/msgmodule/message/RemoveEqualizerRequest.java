/*
 * Command payload naming the equalizer preset to remove by its string name.
 */
package com.sollenex.msgmodule.message;

public class RemoveEqualizerRequest extends BaseCmdRequest {
    public String name; /* preset name */
}
