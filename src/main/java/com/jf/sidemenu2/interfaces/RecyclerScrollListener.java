/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.jf.sidemenu2.interfaces;

public class RecyclerScrollListener {
}
