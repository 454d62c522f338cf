// Stand-in for Cling's ActionInvocation: one call of a UPnP action.
package org.fourthline.cling.model.action;

/**
 * Empty here; Cling's carries the action with its input and output values.
 */
public class ActionInvocation {
}
