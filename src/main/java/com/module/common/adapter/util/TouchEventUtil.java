/*
 * Turns a MotionEvent action code into a readable name for log output.
 */
package com.module.common.adapter.util;

import android.view.MotionEvent;

public class TouchEventUtil {
    public static String getTouchAction(int action) {
        // Any code not matched below keeps this text with the raw number, so 42 gives
        // "Unknow:id=42".
        String log = "Unknow:id=" + action;
        switch (action) {
            case MotionEvent.ACTION_DOWN: log = "ACTION_DOWN"; break;
            case MotionEvent.ACTION_CANCEL: log = "ACTION_CANCEL"; break;
            case MotionEvent.ACTION_MOVE: log = "ACTION_MOVE"; break;
            case MotionEvent.ACTION_UP: log = "ACTION_UP"; break;
            case MotionEvent.ACTION_OUTSIDE: log = "ACTION_OUTSIDE"; break;
        }
        return log;
    }
}
