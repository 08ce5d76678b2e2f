/*
 * Sends a doorbell push through FakePush on a large-screen configuration and watches the default
 * EventBus for MessageReceverBean posts. It expects no bean to be forwarded. The doorbell status
 * must still go to 1 and drop back to 0 within five seconds. The subscriber is unregistered in
 * finally, so a failing assertion does not leave it on the shared bus for later tests.
 */
package com.quaremex.smartlock.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.sdk.android.push.FakePush;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the push receiver forwards to the screens, and the doorbell window it keeps. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageReceiverTest {
    public static class Screens {
        final List<MessageReceverBean> got = new ArrayList<>();

        @Subscribe
        public void on(MessageReceverBean bean) {
            got.add(bean);
        }
    }

    @Test
    @Config(qualifiers = "large")
    public void aTabletForwardsNoNotificationButKeepsTheDoorbellWindow() {
        Screens screens = new Screens();
        EventBus.getDefault().register(screens);
        try {
            Map<String, String> extras = new HashMap<>();
            extras.put("msgType", "12");
            // msgType 12 is the doorbell kind here. The message is dated 79 seconds back, while
            // the last assertion allows only 5000 ms for the window to close.
            extras.put("msgTime", String.valueOf(System.currentTimeMillis() - 79000));
            extras.put("lockId", "7201");
            FakePush.sendNotification(RuntimeEnvironment.getApplication(), "门铃", "有人按门铃", extras);
            AppRunner runner = new AppRunner();
            runner.run(0);
            assertEquals(0, screens.got.size());
            // The status is 1 right after delivery, even though nothing was forwarded to the
            // screens.
            assertEquals(1, SaveUtil.getDoorbellStatus());
            assertTrue(runner.until(() -> SaveUtil.getDoorbellStatus() == 0, 5000));
        } finally {
            EventBus.getDefault().unregister(screens);
        }
    }
}
