/*
 * Defines a checked exception that keeps the underlying cause and builds a message from the
 * failing method, setting and value, plus the cause's text when one is given.
 */
package com.melnotor.control;

/**
 * Thrown when a problem arises when trying to access a preference or
 * secure setting.
 */
public class SettingsException extends Exception {

  public SettingsException(String method, String setting, String value,
                           String exceptionMessage,
                           Throwable parentException) {
    super(createMessage(method, setting, value, exceptionMessage), parentException);
  }

  /**
   * Joins the parts in a fixed order with single spaces, so method "get", setting "s", value "v"
   * and a null message give "Could not access settings: get s v".
   */
  private static String createMessage(String method, String setting,
                                      String value, String exceptionMessage) {
    StringBuilder message = new StringBuilder();
    message.append("Could not access settings: ");
    message.append(method).append(" ");
    message.append(setting).append(" ");
    message.append(value);
    if (exceptionMessage != null) {
      message.append(" ").append(exceptionMessage);
    }
    return message.toString();
  }
}
