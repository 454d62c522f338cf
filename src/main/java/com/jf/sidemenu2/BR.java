/*
 * Holds the data binding id table, which has only the catch-all id 0.
 */
package com.jf.sidemenu2;

public class BR {
  public static final int _all = 0;
}
