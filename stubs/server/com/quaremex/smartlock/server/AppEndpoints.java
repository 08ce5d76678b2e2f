// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The app itself: the version check of a logged-in app (app/version, encrypted; the launch uses the plain
// app/versionNoEncryption) answers the version on offer (BackendState.setVersion); its package is a file the server
// serves (BackendState.putFile under picture/, the download path being relative to the pictureDomain).
package com.quaremex.smartlock.server;

final class AppEndpoints {
    private AppEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("app/version", call -> {
            call.account();
            return call.state().version();
        });
    }
}
