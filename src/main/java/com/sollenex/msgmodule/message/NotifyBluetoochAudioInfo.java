package com.sollenex.msgmodule.message;

public class NotifyBluetoochAudioInfo extends BaseNotify {
	// bluetooch/bluetoochAudioChanged: 包含分辨率等信息
    public String option; /*get method: plugin, unplug event*/
	/**
	 * This is a plain String and not an enum, so any type text passes through unchecked.
	 */
	public String context; /* audio/wav ,audio/wave,audio/x-wav,audio/mp3,audio/flac */

}
