// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The messages and notifications the server keeps, in memory: what the locks' events leave for their home's message
// list (MessageEndpoints msg/list) and the notifications waiting for an account's answer (the home screen's
// pop-up). A test or a run seeds them; the endpoints read and answer them.
package com.quaremex.smartlock.server;

import java.util.ArrayList;
import java.util.List;

public class MessageState {
    /** What a lock's event leaves: mtype 1 operation, 2 alarm, 3 system; ctime in seconds. */
    public static class Message {
        public final long id;
        public final long homeId;
        /** Null for a message of the home itself. */
        public final DeviceState.Lock lock;
        public final int mtype;
        public final String content;
        /** The name of the user the event is about. */
        public final String cuName;
        public final long ctime;
        /** A snapshot or video of a camera lock, as a full address; null for none. */
        public String mediaUrl;

        Message(long id, long homeId, DeviceState.Lock lock, int mtype, String content, String cuName, long ctime) {
            this.id = id;
            this.homeId = homeId;
            this.lock = lock;
            this.mtype = mtype;
            this.content = content;
            this.cuName = cuName;
            this.ctime = ctime;
        }
    }

    /** A notification waiting for an account's answer (the home screen's pop-up); an invitation names a home. */
    public static class Notification {
        public final long id;
        /** The phone of the account it waits for. */
        public final String phone;
        public final int type;
        public final String content;
        /** The home an invitation asks to join; null for none. */
        public final HomeState.Home home;

        Notification(long id, String phone, int type, String content, HomeState.Home home) {
            this.id = id;
            this.phone = phone;
            this.type = type;
            this.content = content;
            this.home = home;
        }
    }

    private final List<Message> messages = new ArrayList<>();
    private final List<Notification> notifications = new ArrayList<>();
    private long lastId = 1000;

    /** A message of the home at the given time (seconds); lock may be null for a message of the home itself. */
    public synchronized Message add(HomeState.Home home, DeviceState.Lock lock, int mtype, String content, String cuName,
                                    long ctime) {
        Message message = new Message(++lastId, home.id, lock, mtype, content, cuName, ctime);
        messages.add(message);
        return message;
    }

    /** A notification for the account; with a home, accepting it makes the account a member of that home. */
    public synchronized Notification notify(String phone, int type, String content, HomeState.Home home) {
        Notification notification = new Notification(++lastId, phone, type, content, home);
        notifications.add(notification);
        return notification;
    }

    /** The home's messages, newest first. */
    public synchronized List<Message> of(long homeId) {
        List<Message> list = new ArrayList<>();
        for (Message message : messages) {
            if (message.homeId == homeId) {
                list.add(message);
            }
        }
        list.sort((a, b) -> a.ctime != b.ctime ? Long.compare(b.ctime, a.ctime) : Long.compare(b.id, a.id));
        return list;
    }

    /** The notifications still waiting for the account's answer. */
    public synchronized List<Notification> notifications(String phone) {
        List<Notification> list = new ArrayList<>();
        for (Notification notification : notifications) {
            if (notification.phone.equals(phone)) {
                list.add(notification);
            }
        }
        return list;
    }

    /** Takes the notification out of the waiting ones. */
    public synchronized void answered(Notification notification) {
        notifications.remove(notification);
    }
}
