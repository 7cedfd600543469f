// Stand-in for JPush's CmdMessage (cn.jpush.android.api): handed to the receiver callbacks, which only log it.
package cn.jpush.android.api;

public class CmdMessage {
}
