/*
 * Contract for browsing or searching a content directory by id, each call taking a
 * StorageActivity.ContentCallback; isSearchAvailable reports whether search is supported.
 */
package com.sollenex.dlna.model.upnp;

import com.jf.sidemenu2.UI.activity.StorageActivity;

public interface IContentDirectoryCommand {
	void browse(String id, String flag, StorageActivity.ContentCallback contentCallback);

	boolean isSearchAvailable();

	void search(String id, String search, StorageActivity.ContentCallback contentCallback);
}
