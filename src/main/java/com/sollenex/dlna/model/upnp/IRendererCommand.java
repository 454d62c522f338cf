package com.sollenex.dlna.model.upnp;

import com.sollenex.dlna.model.upnp.didl.IDIDLItem;

/**
 * Contract of commands functions used for devices supporting renderer function.
 */
public interface IRendererCommand {
	/**
	 * Method for sending play command.
	 */
	void commandPlay();

	/**
	 * Method for sending pause command.
	 */
	void commandPause();

	/**
	 * Method for sending stop command.
	 */
	void commandStop();

	/**
	 * Method for toggling renderer's state.
	 */
	void commandToggle();

	/**
	 * Method for setting volume using a DesiredVolume parameter.
	 * 
	 * @param desiredVolume
	 *            : Desired volume. Can be absolute or relative.
	 */
	void setVolume(int desiredVolume);

	/**
	 * Method for setting mute using a DesiredMute parameter.
	 * 
	 * @param desiredMute
	 *            : Desired mute. Can be true or false.
	 */
	void setMute(boolean desiredMute);

	/**
	 * Method for sending volume update command.
	 */
	void updateVolume();

	/**
	 * Method for sending full update command.
	 */
	void updateFull();

	/**
	 * Method for sending properties update command.
	 */
	void updateStatus();

	/**
	 * Method for sending position update command
	 */
	void updatePosition();

	/**
	 * These take no UPnP action name. Their effect is defined by the implementation.
	 */
	void pause();

	void resume();
	
	/**
	 * The seek target is a string, so its format is left to the implementation.
	 */
	void commandSeek(String seek);

	/**
	 * Sends the item to the renderer for playback. The item's URI is what the renderer fetches.
	 */
	void launchItem(IDIDLItem finalSelectedItem);

	/**
	 * Flips mute without the caller knowing the current state, unlike setMute.
	 */
	void toggleMute();

}
