/*
 * Holds one process-wide Logger, defaulting to LoggerDefault; setLogger swaps it for every later
 * getLogger caller.
 */
package com.jf.sidemenu2.others;

/**
 * 记录器管理器
 */

public final class LogManager {

    private static Logger logger = new LoggerDefault();

    /**
     * 替换默认实现
     */
    public static void setLogger(Logger logger){
        LogManager.logger = logger;
    }

    public static Logger getLogger(){
        return logger;
    }

}
