package com.sollenex.AirableApi.tidal;

import java.io.Serializable;

/**
 * Root page of the streaming API, listing its services. Nothing reads its fields.
 */
public class RootInfo implements Serializable {
}
