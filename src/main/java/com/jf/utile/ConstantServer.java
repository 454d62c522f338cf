/*
 * Builds a short log prefix from the first stack frame of an exception.
 */
package com.jf.utile;

/**
 * Log helpers.
 */
public class ConstantServer {
    /**
     * "Class.method(line): " of the code that created e, for log lines.
     */
    public static String getClassMethodLineNumber(Exception e) {
        StackTraceElement[] trace = e.getStackTrace();
        if (trace.length == 0) {
            return "";
        }
        StackTraceElement el = trace[0];
        String cls = el.getClassName();
        return cls.substring(cls.lastIndexOf('.') + 1) + "." + el.getMethodName() + "(" + el.getLineNumber() + "): ";
    }
}
