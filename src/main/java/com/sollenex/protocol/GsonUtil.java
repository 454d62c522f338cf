package com.sollenex.protocol;

/**
 * The protocol package's name for the same JSON helpers.
 */
public class GsonUtil extends com.sollenex.util.GsonUtil {
}
