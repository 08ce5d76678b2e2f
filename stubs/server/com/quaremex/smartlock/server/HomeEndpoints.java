// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The endpoints of the account's homes: the list, adding one, renaming and deleting. See BackendServer for the
// protocol.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.BackendState.Account;
import com.quaremex.smartlock.server.BackendState.Home;

import java.util.ArrayList;
import java.util.List;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("home/list", HomeEndpoints::list)
                .on("home/add", HomeEndpoints::add)
                .on("home/updateHomeName", HomeEndpoints::updateHomeName)
                .on("home/delete", HomeEndpoints::delete);
    }

    private static Object list(Call call) throws Failure {
        List<ResHomeBean> homes = new ArrayList<>();
        for (Home home : call.account().homes) {
            ResHomeBean bean = new ResHomeBean();
            bean.setHomeId(home.id);
            bean.setHomeName(home.name);
            bean.setAddress(home.address);
            homes.add(bean);
        }
        return homes;
    }

    /** name, address and phone. */
    private static Object add(Call call) throws Failure {
        Account account = call.account();
        String name = call.str("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Failure(BackendServer.REFUSED, "请输入名称");
        }
        call.state().addHome(account, name, call.str("address"), call.str("phone"));
        return new EmptyResponse();
    }

    /** homeId and name (the address the app sends is left as it was when it sends none). */
    private static Object updateHomeName(Call call) throws Failure {
        Home home = ownHome(call);
        String name = call.str("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Failure(BackendServer.REFUSED, "请输入修改的名称");
        }
        home.name = name;
        if (call.str("address") != null) {
            home.address = call.str("address");
        }
        return new EmptyResponse();
    }

    private static Object delete(Call call) throws Failure {
        Home home = ownHome(call);
        call.account().homes.remove(home);
        return new EmptyResponse();
    }

    private static Home ownHome(Call call) throws Failure {
        Home home = call.state().home(call.account(), call.number("homeId"));
        if (home == null) {
            throw new Failure(BackendServer.REFUSED, "家庭不存在");
        }
        return home;
    }
}
