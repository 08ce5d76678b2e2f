// Stands in for the UBIA IOTC SDK's event-push subscription. Instead of subscribing to the vendor's push
// service it records the subscribed uids; SimulatedCameras.isSubscribed(uid) reads them.
package com.ubia.IOTC;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class EventNotify {
    static final Set<String> subscribed = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static void UBIE_Subscribe(String uid) {
        if (uid != null) {
            subscribed.add(uid);
        }
    }
}
