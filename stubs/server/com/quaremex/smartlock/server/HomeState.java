// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The homes of the accounts, in memory. Every account has a home to add its devices to: first() makes one ("我的家")
// for an account that has none yet. Devices (DeviceState) belong to a home by its id.
package com.quaremex.smartlock.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeState {
    public static final String DEFAULT_NAME = "我的家";

    public static class Home {
        public final long id;
        /** The owning account's phone. */
        public final String owner;
        public String name;

        Home(long id, String owner, String name) {
            this.id = id;
            this.owner = owner;
            this.name = name;
        }
    }

    private final Map<Long, Home> homes = new LinkedHashMap<>();
    private long nextId = 1;

    public synchronized Home add(String owner, String name) {
        Home home = new Home(nextId++, owner, name);
        homes.put(home.id, home);
        return home;
    }

    public synchronized List<Home> of(String owner) {
        List<Home> list = new ArrayList<>();
        for (Home home : homes.values()) {
            if (home.owner.equals(owner)) {
                list.add(home);
            }
        }
        return list;
    }

    /** The account's first home; one is made when it has none. */
    public synchronized Home first(String owner) {
        List<Home> list = of(owner);
        return list.isEmpty() ? add(owner, DEFAULT_NAME) : list.get(0);
    }

    /** The home if it is the account's, else null. */
    public synchronized Home owned(String owner, long id) {
        Home home = homes.get(id);
        return home != null && home.owner.equals(owner) ? home : null;
    }
}
