/*
 * Command response carrying the available sound cards as a list of SoundCard objects.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SoundCard;

import java.util.List;

public class SysGetSoundCardsResponse extends BaseCmdResponse {

    public List<SoundCard> cards;
}
