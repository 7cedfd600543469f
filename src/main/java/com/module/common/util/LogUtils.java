/*
 * Static flags, set through Builder, gate every call. Each public method forwards a priority to
 * log, which drops the message when logging or console output is off or the priority is below the
 * console filter. A null or empty tag falls back to the global tag. When the head is enabled, the
 * message is prefixed with the caller's location taken from the stack.
 */
package com.module.common.util;

import android.util.Log;

/**
 * 日志工具：按 Builder 的配置输出到 logcat。单参数的方法使用全局 tag。
 */
public final class LogUtils {
    /**
     * By default everything at VERBOSE and above is printed, with a location head, until a Builder
     * changes it.
     */
    private static boolean sLogSwitch = true;
    private static boolean sConsoleSwitch = true;
    /**
     * Empty by default, so single-argument calls log under an empty tag until setGlobalTag runs.
     */
    private static String sGlobalTag = "";
    private static boolean sLogHeadSwitch = true;
    private static boolean sLog2FileSwitch = false;
    private static String sDir = "";
    private static boolean sBorderSwitch = true;
    /**
     * Compared against android.util.Log priorities. VERBOSE is 2 and ERROR is 6, so a filter of
     * ERROR drops the v, d and i calls.
     */
    private static int sConsoleFilter = Log.VERBOSE;
    private static int sFileFilter = Log.VERBOSE;

    public static void v(String msg) {
        log(Log.VERBOSE, sGlobalTag, msg);
    }

    public static void d(String msg) {
        log(Log.DEBUG, sGlobalTag, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int priority, String tag, String msg) {
        // Checked before any string work, so a suppressed message costs no stack walk.
        if (!sLogSwitch || !sConsoleSwitch || priority < sConsoleFilter) {
            return;
        }
        // Reassigning the parameter makes an explicit empty tag fall back to the global tag as
        // well.
        if (tag == null || tag.isEmpty()) {
            tag = sGlobalTag;
        }
        if (sLogHeadSwitch) {
            // 头部：调用者所在的类、方法和行号
            StackTraceElement caller = new Throwable().getStackTrace()[2];
            // Index 2 skips log itself (0) and the public wrapper v, d, i or e (1), so the frame
            // read is the wrapper's caller. A call path with a different depth would point at the
            // wrong frame.
            msg = caller.getClassName() + "." + caller.getMethodName() + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")\n" + msg;
        }
        // String.valueOf prints a null message as the text null instead of failing.
        Log.println(priority, tag, String.valueOf(msg));
    }

    /**
     * 创建即生效，setter 修改全局配置。写文件（log2File、dir、fileFilter）与边框只记录不输出。
     */
    public static class Builder {

        /**
         * The settings live in statics, so every Builder instance shares and overwrites the same
         * configuration.
         */
        public Builder setLogSwitch(boolean logSwitch) {
            sLogSwitch = logSwitch;
            return this;
        }

        public Builder setConsoleSwitch(boolean consoleSwitch) {
            sConsoleSwitch = consoleSwitch;
            return this;
        }

        public Builder setGlobalTag(String tag) {
            // Null is stored as an empty string, so log's fallback test handles it like an unset
            // tag.
            sGlobalTag = tag == null ? "" : tag;
            return this;
        }

        public Builder setLogHeadSwitch(boolean logHeadSwitch) {
            sLogHeadSwitch = logHeadSwitch;
            return this;
        }

        public Builder setLog2FileSwitch(boolean log2FileSwitch) {
            sLog2FileSwitch = log2FileSwitch;
            return this;
        }

        public Builder setDir(String dir) {
            sDir = dir;
            return this;
        }

        public Builder setBorderSwitch(boolean borderSwitch) {
            sBorderSwitch = borderSwitch;
            return this;
        }

        public Builder setConsoleFilter(int consoleFilter) {
            sConsoleFilter = consoleFilter;
            return this;
        }

        public Builder setFileFilter(int fileFilter) {
            sFileFilter = fileFilter;
            return this;
        }

        @Override
        public String toString() {
            // Reads the current statics, so it shows whatever any Builder set last.
            return "logSwitch: " + sLogSwitch + ", consoleSwitch: " + sConsoleSwitch + ", tag: " + sGlobalTag
                    + ", headSwitch: " + sLogHeadSwitch + ", log2FileSwitch: " + sLog2FileSwitch + ", dir: " + sDir
                    + ", borderSwitch: " + sBorderSwitch + ", consoleFilter: " + sConsoleFilter + ", fileFilter: " + sFileFilter;
        }
    }
}
