package com.welvavan.framework.log;

/**
 * Settings of AppLog: whether lines also go to logcat, the log file's name and the lowest level
 * written (0 verbose, 1 debug, 2 info, 3 error).
 */
public class LogConfig {
    public boolean console = true;
    public String fileName = "log.txt";
    public int level = 0;
}
