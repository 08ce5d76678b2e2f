// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// An HTTP server on 127.0.0.1 (a free port) that speaks the app's protocol (net/Network, net/NetManager):
// - every endpoint is a POST under /web/; a handler gets the request JSON and returns the reply's data, which is
//   wrapped into RspBean {code, msg, data, token}; each reply to a known session carries a fresh token;
// - a request with header encode_flag 1 carries its JSON AES-encrypted with the session key of its sessionId header
//   and a signature header sha256(body + token); the reply is encrypted the same way (response header encode_flag 1);
//   unknown session → 4, replaced by a login elsewhere → 105, bad signature → 5, clientTs off the server clock → 61
//   (the app calls consult/syncTime and retries), an endpoint that needs a login on a session without one → 6;
// - a plain request is answered plainly; its session is the sessionId header's, or the one that issued its body token.
// - a GET under /web/ fetches a file the state serves (putFile: the app's package, uploaded pictures);
// - a stand-in of another host the app talks to (the Qiniu upload host) gets a path of its own with onRaw;
// - the simulated locks (FakeLock) tell their state to its DeviceState, as a lock does over its gateway or wifi.
// Endpoints are added with on(path, handler), grouped by subject (SessionEndpoints, HomeEndpoints, AddDeviceEndpoints,
// MessageEndpoints ...), one handler per path.
package com.quaremex.smartlock.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.devices.FakeLock;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {
    public static final int OK = 0;
    /** The request was understood and refused; msg says why (the app shows it). */
    public static final int REFUSED = 1;
    public static final int NO_SESSION = 4;
    public static final int BAD_SIGNATURE = 5;
    public static final int NOT_LOGGED_IN = 6;
    public static final int CLOCK_OFF = 61;
    public static final int NO_LOCK_USER = 103;
    public static final int REPLACED = 105;

    private static final String ROOT = "/web/";
    private static final long CLOCK_WINDOW = 5 * 60 * 1000L;

    public interface Handler {
        /** Returns the reply's data (a bean or a JsonElement; null for none) or throws a Failure. */
        Object handle(Call call) throws Exception;
    }

    public static class Failure extends Exception {
        public final int code;
        /** Data the refusal carries (a bean or a JsonElement), or null. */
        public final Object data;

        public Failure(int code, String msg) {
            this(code, msg, null);
        }

        public Failure(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** One request as a handler sees it. */
    public static class Call {
        private final BackendServer server;
        private final JsonObject body;
        private BackendState.Session session;
        private String token;

        Call(BackendServer server, JsonObject body, BackendState.Session session) {
            this.server = server;
            this.body = body;
            this.session = session;
        }

        public BackendState state() {
            return server.state;
        }

        public String url() {
            return server.url();
        }

        public JsonObject body() {
            return body;
        }

        public String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public long number(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        }

        /** The request's session, or null. */
        public BackendState.Session session() {
            return session;
        }

        /** The account logged in on the request's session; without one the reply is code 4 or 6. */
        public BackendState.Account account() throws Failure {
            if (session == null) {
                throw new Failure(NO_SESSION, "会话不存在");
            }
            if (session.account == null) {
                throw new Failure(NOT_LOGGED_IN, "未登录");
            }
            return session.account;
        }

        /** Opens a new session; the reply then belongs to it. */
        public BackendState.Session openSession(String appId) {
            session = server.state.newSession(appId);
            return session;
        }

        /** Issues the session's next token and makes it the reply's token (for replies that also carry it inside). */
        public String newToken() {
            token = session.issueToken();
            return token;
        }
    }

    private final BackendState state;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, HttpHandler> rawHandlers = new LinkedHashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;

    public BackendServer() {
        this(new BackendState());
    }

    public BackendServer(BackendState state) {
        this.state = state;
        SessionEndpoints.register(this);
        AccountEndpoints.register(this);
        HomeEndpoints.register(this);
        UploadEndpoints.register(this);
        AppEndpoints.register(this);
        LockControlEndpoints.register(this);
        AddDeviceEndpoints.register(this);
        LockLinkEndpoints.register(this);
        RegisterEndpoints.register(this);
        MessageEndpoints.register(this);
        LockUserEndpoints.register(this);
        CredentialEndpoints.register(this);
        ServiceCycleEndpoints.register(this);
        LockControllerEndpoints.register(this);
        GatewayEndpoints.register(this);
        LockSettingEndpoints.register(this);
        LockInfoEndpoints.register(this);
        FakeLock.reportTo(state.devices()::lockState);
    }

    public BackendState state() {
        return state;
    }

    /** Adds an endpoint; path as ApiService gives it, e.g. "user/login". A path has one handler only. */
    public BackendServer on(String path, Handler handler) {
        if (handlers.put(path, handler) != null) {
            throw new IllegalStateException("a second handler for " + path);
        }
        return this;
    }

    /** Adds a handler of its own for every request under context (not under /web/), e.g. "/qiniu". */
    public BackendServer onRaw(String context, HttpHandler handler) {
        rawHandlers.put(context, handler);
        return this;
    }

    public BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext(ROOT, this::exchange);
        for (Map.Entry<String, HttpHandler> raw : rawHandlers.entrySet()) {
            http.createContext(raw.getKey(), raw.getValue());
        }
        http.start();
        return this;
    }

    /** The base URL for the app: the value of the system property smartlock.server. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    /** How many requests came for the endpoint so far (a test's proof that the app sent one, or none). */
    public int calls(String path) {
        synchronized (calls) {
            return calls.getOrDefault(path, 0);
        }
    }

    /** host:port of this server, without a scheme. */
    public String host() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    /** The Qiniu upload host for the app (the value of the system property smartlock.qiniu): host and path, no scheme. */
    public String qiniuUpHost() {
        return host() + UploadEndpoints.UP_PATH;
    }

    public void stop() {
        http.stop(0);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(ROOT.length());
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] file = state.file(path);
                if (file == null) {
                    send(ex, 404, "");
                } else {
                    send(ex, 200, file, "application/octet-stream");
                }
                return;
            }
            Handler handler = handlers.get(path);
            synchronized (calls) {
                calls.merge(path, 1, Integer::sum);
            }
            // An encrypted request meets the session checks (4, 105, 5) before the routing, as at the real server.
            if (!"POST".equals(ex.getRequestMethod())
                    || handler == null && !"1".equals(ex.getRequestHeaders().getFirst("encode_flag"))) {
                send(ex, 404, "");
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Headers headers = ex.getRequestHeaders();
            boolean encrypted = "1".equals(headers.getFirst("encode_flag"));
            synchronized (state) {
                if (encrypted) {
                    answerEncrypted(ex, path, handler, body, headers);
                } else {
                    answerPlain(ex, handler, body, headers);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void answerPlain(HttpExchange ex, Handler handler, String body, Headers headers) throws Exception {
        Call call = new Call(this, JsonParser.parseString(body).getAsJsonObject(), state.session(headers.getFirst("sessionId")));
        if (call.session == null) {
            call.session = state.sessionByToken(call.str("token"));
        }
        send(ex, 200, reply(call, handler));
    }

    private void answerEncrypted(HttpExchange ex, String path, Handler handler, String body, Headers headers) throws Exception {
        BackendState.Session session = state.session(headers.getFirst("sessionId"));
        if (session == null) {
            send(ex, 200, envelope(NO_SESSION, "会话不存在", null, null));
            return;
        }
        String json;
        if (session.replaced) {
            json = envelope(REPLACED, "账号在其他设备登录", null, session.issueToken());
        } else if (!signed(session, body, headers.getFirst("signature"))) {
            json = envelope(BAD_SIGNATURE, "签名错误", null, session.issueToken());
        } else if (handler == null) {
            send(ex, 404, "");
            return;
        } else {
            Call call = new Call(this, JsonParser.parseString(Crypto.aesDecrypt(body, session.key)).getAsJsonObject(), session);
            if (!"consult/syncTime".equals(path)
                    && Math.abs(call.number("clientTs") + session.clockOffset - state.now()) > CLOCK_WINDOW) {
                json = envelope(CLOCK_OFF, "时间不同步", null, session.issueToken());
            } else {
                json = reply(call, handler);
            }
        }
        ex.getResponseHeaders().add("encode_flag", "1");
        send(ex, 200, Crypto.aesEncrypt(json, session.key));
    }

    private static boolean signed(BackendState.Session session, String body, String signature) throws Exception {
        for (String token : session.recentTokens()) {
            if (Crypto.sha256(body + token).equals(signature)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the handler and wraps its answer; the token is the handler's, a fresh one of the session, or the request's own. */
    private String reply(Call call, Handler handler) throws Exception {
        int code = OK;
        String msg = "成功";
        Object data = null;
        try {
            data = handler.handle(call);
        } catch (Failure f) {
            code = f.code;
            msg = f.getMessage();
            data = f.data;
        }
        if (call.token == null) {
            call.token = call.session != null ? call.session.issueToken() : call.str("token");
        }
        return envelope(code, msg, data, call.token);
    }

    private String envelope(int code, String msg, Object data, String token) {
        RspBean<Object> rsp = new RspBean<>();
        rsp.setCode(code);
        rsp.setMsg(msg);
        rsp.setData(data);
        rsp.setToken(token);
        return gson.toJson(rsp);
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    static void send(HttpExchange ex, int status, byte[] bytes, String contentType) throws IOException {
        ex.getResponseHeaders().add("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
