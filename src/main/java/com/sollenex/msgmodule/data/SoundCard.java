/*
 * Mutable record of one sound card's bus, name, id, card number and device number.
 */
package com.sollenex.msgmodule.data;

public class SoundCard {
    public String bus;
    public String cardName;
    public String cardId;
    public int cardNo;
    public int deviceNo;
}
