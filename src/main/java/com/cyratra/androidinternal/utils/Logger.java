package com.cyratra.androidinternal.utils;

import android.util.Log;

import com.cyratra.androidinternal.MonitorManager;

/**
 * Log Wrapper for Taboola Errors, Info And Warnings logs print.
 */
public class Logger {

    /**
     * Enables errors logs.
     */
    public static final int ERROR = 6;

    /**
     * Enables warnings logs as well as errors logs.
     */
    public static final int WARN = 5;

    /**
     * Enables information logs as well as errors and warnings logs.
     */
    public static final int INFO = 4;

    /**
     * Enables debug logs as well as errors, warnings and information logs.
     */
    public static final int DEBUG = 3;

    /**
     * Enables verbose logs as well as errors, warnings, debug and information logs.
     */
    public static final int VERBOSE = 2;

    /**
     * A lower level means more output: a message prints when the current level is at or below its
     * own level, so ERROR, the default, shows only errors.
     */
    private static int mCurrentLogLevel= Logger.ERROR;

    private static MonitorManager mSdkMonitorManager;

    /**
     * Once set, this flag is never cleared here, so after setSdkMonitorLevelActive every later
     * setLogLevel is capped at DEBUG.
     */
    private static boolean sSdkMonitorLogLevel = false;

    /**
     * This function set the level of logging to debug when using sdkMonitor.
     */
    public static void setSdkMonitorLevelActive() {
        sSdkMonitorLogLevel = true;
        // The min keeps a level that is already more verbose, such as VERBOSE (2), instead of
        // raising it to DEBUG (3).
        Logger.setLogLevel(Math.min(Logger.DEBUG, mCurrentLogLevel));
    }

    /**
     * This function set the logger level
     *
     * @param logLevel - The level we want to debug (use Logger.```Level```)
     */
    public static void setLogLevel(int logLevel){
        if(sSdkMonitorLogLevel) {
            // While the monitor is active, a request for ERROR (6) is stored as DEBUG (3), so
            // debug output cannot be turned off.
            mCurrentLogLevel = Math.min(Logger.DEBUG, logLevel);
        } else {
            mCurrentLogLevel = logLevel;
        }
    }

    /**
     * This function returns the current logger level.
     *
     * @return - the log level
     */
    public static int getLogLevel(){
        return mCurrentLogLevel;
    }

    /**
     * This function set the monitor manager
     *
     * @param sdkMonitorManager - The manager
     */
    public static void setSdkMonitorManager(MonitorManager sdkMonitorManager){
        mSdkMonitorManager = sdkMonitorManager;
    }

    /**
     * Log an errors message.
     *
     * @param tag String that identifies the origin of the message.
     *            This String Object is usually a class name.
     *
     * @param msg The message String to be logged.
     */
    public static void e(String tag, String msg) {
        if (mCurrentLogLevel <= Logger.ERROR) {
            Log.e(tag, msg);
        }
        // Monitor forwarding does not depend on the log level; every message goes to the monitor
        // whenever a manager is set.
        if (mSdkMonitorManager != null) {
            monitorLog("E", tag, msg);
        }
    }

    /**
     * Log an errors message.
     *
     * @param tag String that identifies the origin of the message.
     *            This String Object is usually a class name.
     *
     * @param msg The message String to be logged.
     * @param tr An exception to log.
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (mCurrentLogLevel <= Logger.ERROR) {
            // tr is dereferenced without a check, so passing a null throwable throws a
            // NullPointerException.
            Log.e(tag, msg + ": " + tr.getMessage());
        }
        if (mSdkMonitorManager != null) {
            monitorLog("E", tag, msg + " " + tr.toString());
        }
    }

    /**
     * Log a warning message.
     *
     * @param tag String that identifies the origin of the message.
     *            This String Object is usually a class name.
     *
     * @param msg The message String to be logged.
     */
    public static void w(String tag, String msg) {
        if (mCurrentLogLevel <= Logger.WARN) {
            Log.w(tag, msg);
        }

        if (mSdkMonitorManager != null) {
            monitorLog("W", tag, msg);
        }
    }

    /**
     * Log an information message.
     *
     * @param tag String that identifies the origin of the message.
     *            This String Object is usually a class name.
     *
     * @param msg The message String to be logged.
     */
    public static void i(String tag, String msg) {
        if (mCurrentLogLevel <= Logger.INFO) {
            Log.i(tag, msg);
        }
        if (mSdkMonitorManager != null) {
            monitorLog("I", tag, msg);
        }
    }

    /**
     * Log a debug message.
     *
     * @param tag String that identifies the origin of the message.
     *            This String Object is usually a class name.
     *
     * @param msg The message String to be logged.
     */
    public static void d(String tag, String msg) {
        if (mCurrentLogLevel <= Logger.DEBUG) {
            Log.d(tag, msg);
        }
        if (mSdkMonitorManager != null) {
            monitorLog("D", tag, msg);
        }
    }

    /**
     * Log a verbose message.
     *
     * @param tag String that identifies the origin of the message.
     *            This String Object is usually a class name.
     *
     * @param msg The message String to be logged.
     */
    public static void v(String tag, String msg) {
        if (mCurrentLogLevel <= Logger.VERBOSE) {
            Log.v(tag, msg);
        }
        if (mSdkMonitorManager != null) {
            monitorLog("V", tag, msg);
        }
    }

    private static void monitorLog(String logType, String tag, String msg) {
        // Each line is formatted as "<millis> <type>/<tag>: <msg>" and ends with a newline, so the
        // monitor gets one record per line.
        mSdkMonitorManager.sendLogMessage(System.currentTimeMillis() + " " + logType + "/" + tag + ": " + msg + "\n");
    }
}
