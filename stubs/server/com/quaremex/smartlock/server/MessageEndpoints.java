// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The endpoints of the messages and notifications: a home's messages, newest first, a page at a time (msg/list), the
// notifications waiting for the account (notification/getNotifications) and its answer to one of them
// (notification/handleNotification). See BackendServer for the protocol.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetNotificationsBean;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.HomeState.Home;
import com.quaremex.smartlock.server.MessageState.Message;
import com.quaremex.smartlock.server.MessageState.Notification;

import java.util.ArrayList;
import java.util.List;

final class MessageEndpoints {
    /** The answer that takes a notification up (the pop-up's 接受); any other answer turns it down. */
    static final int ACCEPT = 1;

    private MessageEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("msg/list", MessageEndpoints::messageList)
                .on("notification/getNotifications", MessageEndpoints::getNotifications)
                .on("notification/handleNotification", MessageEndpoints::handleNotification);
    }

    /**
     * homeId, and optionally lockId (one lock's), type (mtype) and time (older than these seconds, the last one
     * the app holds) → at most size messages, newest first.
     */
    private static Object messageList(Call call) throws Failure {
        Home home = HomeEndpoints.homeOf(call, call.number("homeId"));
        boolean byLock = call.str("lockId") != null;
        boolean byType = call.str("type") != null;
        boolean before = call.str("time") != null;
        long size = call.number("size");
        List<ResMessageListBean> list = new ArrayList<>();
        for (Message message : call.state().messages().of(home.id)) {
            if (list.size() >= size) {
                break;
            }
            if ((byLock && (message.lock == null || message.lock.id != call.number("lockId")))
                    || (byType && message.mtype != call.number("type"))
                    || (before && message.ctime >= call.number("time"))) {
                continue;
            }
            ResMessageListBean bean = new ResMessageListBean();
            bean.setMtype(message.mtype);
            bean.setContent(message.content);
            bean.setCuName(message.cuName);
            bean.setDname(message.lock != null ? message.lock.name : home.name);
            bean.setDkinds(message.lock != null ? message.lock.kinds : null);
            bean.setPicture(message.lock != null ? message.lock.picture : null);
            bean.setMediaUrl(message.mediaUrl);
            bean.setCtime(message.ctime);
            list.add(bean);
        }
        return list;
    }

    /** type (null: every type) → the account's waiting notifications. */
    private static Object getNotifications(Call call) throws Failure {
        boolean byType = call.str("type") != null;
        List<RspGetNotificationsBean.NotificationsBean> list = new ArrayList<>();
        for (Notification notification : call.state().messages().notifications(call.account().phone)) {
            if (!byType || notification.type == call.number("type")) {
                RspGetNotificationsBean.NotificationsBean bean = new RspGetNotificationsBean.NotificationsBean();
                bean.setNotificationId(notification.id);
                bean.setContent(notification.content);
                list.add(bean);
            }
        }
        RspGetNotificationsBean rsp = new RspGetNotificationsBean();
        rsp.setNotifications(list);
        return rsp;
    }

    /** notificationId and action: accepting an invitation makes the account a member of its home; either way it is answered. */
    private static Object handleNotification(Call call) throws Failure {
        String phone = call.account().phone;
        for (Notification notification : call.state().messages().notifications(phone)) {
            if (notification.id == call.number("notificationId")) {
                if (call.number("action") == ACCEPT && notification.home != null
                        && !notification.home.members.contains(phone)) {
                    notification.home.members.add(phone);
                }
                call.state().messages().answered(notification);
                return new EmptyResponse();
            }
        }
        throw new Failure(BackendServer.REFUSED, "通知不存在");
    }
}
