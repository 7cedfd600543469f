// Stand-in for JPush's JPushMessage (cn.jpush.android.api): handed to the receiver callbacks, which only log it.
package cn.jpush.android.api;

public class JPushMessage {
}
