// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The homes of the accounts, in memory. Every account has a home to add its devices to: the server makes one
// ("我的家") for each account it registers (BackendState.addAccount), and first() makes one for an owner that has
// none yet. A home's members are the accounts that see it (its owner first, then those who took up an invitation);
// devices (DeviceState) and messages (MessageState) belong to a home by its id.
package com.quaremex.smartlock.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class HomeState {
    public static final String DEFAULT_NAME = "我的家";

    public static class Home {
        public final long id;
        /** The owning account's phone. */
        public final String owner;
        public String name;
        public String address = "";
        /** The phone number the home was added with (home/add); the owner's for a home the server made. */
        public String phone;
        /** The phones of the accounts that see this home, its owner first. */
        public final List<String> members = new CopyOnWriteArrayList<>();

        Home(long id, String owner, String name) {
            this.id = id;
            this.owner = owner;
            this.name = name;
            this.phone = owner;
            members.add(owner);
        }
    }

    private final Map<Long, Home> homes = new LinkedHashMap<>();
    private long nextId = 1;

    public synchronized Home add(String owner, String name) {
        Home home = new Home(nextId++, owner, name);
        homes.put(home.id, home);
        return home;
    }

    public synchronized void remove(long id) {
        homes.remove(id);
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

    /** The home with this id, or null. */
    public synchronized Home get(long id) {
        return homes.get(id);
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

    /** The homes the account is a member of (its own and those it joined), oldest first. */
    public synchronized List<Home> joined(String phone) {
        List<Home> list = new ArrayList<>();
        for (Home home : homes.values()) {
            if (home.members.contains(phone)) {
                list.add(home);
            }
        }
        return list;
    }

    /** The home if the account is one of its members, else null. */
    public synchronized Home member(String phone, long id) {
        Home home = homes.get(id);
        return home != null && home.members.contains(phone) ? home : null;
    }
}
