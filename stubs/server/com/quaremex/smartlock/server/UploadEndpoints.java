// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// Uploads: upload/getToken hands out a Qiniu upload token and the key the picture is to be stored under; the Qiniu
// upload host itself is stood in for under UP_PATH (the app's Qiniu SDK is pointed there by the system property
// smartlock.qiniu). It takes the SDK's form upload (multipart: token, key, file), keeps the picture as a file the
// server serves (appUserHead/<key>) and makes it the account's head portrait, as the cloud's callback to the backend
// would; the reply is Qiniu's {hash, key} with an X-Reqid header.
package com.quaremex.smartlock.server;

import com.google.gson.JsonObject;
import com.quaremex.smartlock.bean.RespondBean.RspUploadTokenBean;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.BackendState.Account;
import com.quaremex.smartlock.server.BackendState.Upload;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hands out upload tokens and accepts the form upload each token is for. It stores the file under
 * appUserHead/<key> and sets it as the account's head portrait. The token check and the portrait
 * change both happen under the state's lock, so they take place as one step.
 */
final class UploadEndpoints {
    /** Path of the stand-in Qiniu upload host on this server. */
    static final String UP_PATH = "/qiniu";
    /** ReqUploadTokenBean.TYPE_APP: the app user's head portrait. */
    private static final int TYPE_APP = 1;
    private static final String APP_USER_HEAD = "appUserHead/";
    private static final long TOKEN_LIFE = 3600;
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    private UploadEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("upload/getToken", UploadEndpoints::getToken)
                .onRaw(UP_PATH, ex -> upload(server.state(), ex));
    }

    /** type 1 → a token for one upload of the account's head portrait and the key to store it under. */
    private static Object getToken(Call call) throws Exception {
        Account account = call.account();
        if (call.number("type") != TYPE_APP) {
            throw new Failure(BackendServer.REFUSED, "不支持的上传类型");
        }
        String key = account.phone + "_" + System.currentTimeMillis() + ".jpg";
        String token = qiniuToken("smartlock:" + key, call.state().now() / 1000 + TOKEN_LIFE);
        call.state().addUpload(token, new Upload(account, key));
        RspUploadTokenBean rsp = new RspUploadTokenBean();
        rsp.setUploadToken(token);
        rsp.setKey(key);
        return rsp;
    }

    /** A token as the SDK reads it: accessKey:signature:urlsafe-Base64 of the put policy {scope, deadline}. */
    private static String qiniuToken(String scope, long deadline) throws Exception {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", scope);
        policy.addProperty("deadline", deadline);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        // The middle part is random bytes, not Qiniu's HMAC-SHA1 of the encoded policy under a
        // secret key, so nothing here can verify a token by its signature.
        return "standin:" + Base64.getUrlEncoder().encodeToString(Crypto.randomBytes(20)) + ":" + encoded;
    }

    private static void upload(BackendState state, HttpExchange ex) throws IOException {
        try {
            Map<String, byte[]> form = parts(ex.getRequestBody().readAllBytes(),
                    ex.getRequestHeaders().getFirst("Content-Type"));
            String token = text(form.get("token"));
            String key = text(form.get("key"));
            byte[] file = form.get("file");
            JsonObject reply = new JsonObject();
            int status;
            synchronized (state) {
                Upload upload = state.takeUpload(token);
                if (upload == null) {
                    status = 401;
                    reply.addProperty("error", "bad token");
                } else if (!upload.key.equals(key) || file == null) {
                    status = 400;
                    reply.addProperty("error", "key doesn't match scope");
                } else {
                    state.putFile(APP_USER_HEAD + key, file);
                    upload.account.headPortraits = key;
                    status = 200;
                    reply.addProperty("hash", hash(file));
                    reply.addProperty("key", key);
                }
            }
            ex.getResponseHeaders().add("X-Reqid", Crypto.base64(Crypto.randomBytes(9)));
            BackendServer.send(ex, status, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (Exception e) {
            e.printStackTrace();
            BackendServer.send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        } finally {
            ex.close();
        }
    }

    /** The fields of a multipart/form-data body by name (a file field holds the file's bytes). */
    private static Map<String, byte[]> parts(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 maps every byte to one char and back, so a file's bytes survive the split
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            Matcher name = NAME.matcher(part.substring(0, headersEnd));
            if (name.find()) {
                String content = part.substring(headersEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static String hash(byte[] file) throws Exception {
        // This is a plain SHA-1 in URL-safe Base64, unlike Qiniu's etag, which puts a prefix byte
        // before the SHA-1 and hashes larger files block by block.
        return Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(file));
    }
}
