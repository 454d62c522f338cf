package com.sollenex.dlna.model.upnp.didl;

/**
 * Item for Digital Item Declaration Language (DIDL) documents.
 * <p>
 * If this item doesn't contain any URI, neither any child, this means is an
 * object. <br/>
 * If this item contains an URI, this means it is an executable item.<br/>
 * If this item contains child items, this means it is a container item.
 * </p>
 */
public interface IDIDLObject {

	/**
	 * Identifier of this object. Its children report the same value through getParentID.
	 */
	public String getId();

	/**
	 * Return the ID of the parent item.
	 * 
	 * @return Parent item ID.
	 */
	public String getParentID();

	/**
	 * Icon shown for this object, given as an int rather than a path.
	 */
	public int getIcon();

	/**
	 * Return the title of this item.
	 * 
	 * @return Title of this item.
	 */
	public String getTitle();

	/**
	 * Return the DLNA type of this item.
	 * 
	 * @return DLNA type.
	 */
	public String getDataType();

	/**
	 * Return the description of this item.
	 * 
	 * @return Description.
	 */
	public String getDescription();

	/**
	 * Return the count of child items of this item.
	 * 
	 * @return Count of child items.
	 */
	public String getCount();

}
