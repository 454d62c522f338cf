/*
 * Declares an empty class with no members or behavior.
 */
package com.jf.sidemenu2;

public class DataBindingTriggerClass {
}
