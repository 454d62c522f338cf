/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.jf.sidemenu2.adapters;

public class DeviceAdapter {
}
