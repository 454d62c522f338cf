/*
 * Notification payload carrying the current sound cards as a list of SoundCard objects.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SoundCard;

import java.util.List;

public class NotifySoundCardChanged extends BaseNotify {
    public List<SoundCard> cards;
}
