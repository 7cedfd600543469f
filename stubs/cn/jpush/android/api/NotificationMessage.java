// Stand-in for JPush's NotificationMessage (cn.jpush.android.api): a notification, with the extras JSON the receiver reads.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
