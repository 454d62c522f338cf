package com.sollenex.AirableApi.tidal;

import java.io.Serializable;

/**
 * An album page. Nothing reads its fields.
 */
public class AlbumInfo implements Serializable {
}
