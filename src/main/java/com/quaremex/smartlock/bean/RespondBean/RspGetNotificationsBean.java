/*
 * Wraps a list of nested notification entries, each pairing a numeric id with its text. The list
 * is stored and returned by reference, so callers share it with the bean; it is null until set.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

/**
 * Pending notifications.
 */
public class RspGetNotificationsBean {
    private List<NotificationsBean> notifications;

    public List<NotificationsBean> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<NotificationsBean> notifications) {
        this.notifications = notifications;
    }

    @Override
    public String toString() {
        // Relies on the list's toString, which prints each NotificationsBean through its own
        // toString.
        return "RspGetNotificationsBean{" +
                "notifications=" + notifications +
                '}';
    }

    /**
     * One notification.
     */
    public static class NotificationsBean {
        /**
         * Primitive long, so an entry without an id reads 0.
         */
        private long notificationId;
        private String content;

        public long getNotificationId() {
            return notificationId;
        }

        public void setNotificationId(long notificationId) {
            this.notificationId = notificationId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "NotificationsBean{" +
                    "notificationId=" + notificationId +
                    ", content='" + content + '\'' +
                    '}';
        }
    }
}
