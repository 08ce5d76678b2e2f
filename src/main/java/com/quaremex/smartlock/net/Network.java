/*
 * Builds the shared Retrofit client and an OkHttp interceptor that rewrites traffic according to
 * request and response headers. Outgoing requests marked encode_flag 1 get an AES-encrypted,
 * signed body, and need_sessionid 1 adds the stored session id. Responses are decrypted and/or
 * Base64-and-gzip decoded according to their compress_flag and encode_flag headers, and
 * uncompressed bodies also update the stored token. getRetrofit lazily creates the single Retrofit
 * instance behind api().
 */
package com.quaremex.smartlock.net;

import android.text.TextUtils;
import android.util.Base64;

import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.utils.AESUtil;
import com.quaremex.smartlock.utils.GsonUtil;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Network {
    /** The backend's address; the Java system property smartlock.server points the app at another one. */
    private static final String BASE_URL = System.getProperty("smartlock.server", "http://api.lockservice.example/web/");
    private static Network instance = new Network();
    private Retrofit mRetrofit;
    /**
     * Static and attached to the single OkHttpClient, so every call made through api() passes
     * through it, including NetManager's syncTime call.
     */
    private static final Interceptor myInterceptor = new Interceptor() {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            LogUtil.d("L-WL", "进入拦截器");
            // The key is read once per call and used both to encrypt the request and to decrypt
            // the response.
            String key = SaveUtil.loadKey();
            //获取原始请求
            Request oldRequest = chain.request();
            RequestBody requestBody = oldRequest.body();
            String tag = oldRequest.header("log");
            if (!TextUtils.isEmpty(tag)) {
                LogUtil.d("NetWorkTag", "执行：" + tag);
            }
            LogUtil.d("NetWorkTag", "执行URL：" + oldRequest.url());
            // 是否需要加密请求体
            String encodeFlag = oldRequest.header("encode_flag");
            if ("1".equals(encodeFlag)) {
                try {
                    Buffer requestBuffer = new Buffer();
                    // The body is serialized into a buffer so it can be read as text; the charset
                    // comes from its content type, falling back to UTF-8.
                    requestBody.writeTo(requestBuffer);
                    Charset charset = Charset.forName("UTF-8");
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                    }
                    String params = requestBuffer.readString(charset);

                    String encrypt = AESUtil.encrypt(params, key);
                    requestBody = MultipartBody.create(contentType, encrypt);
                    // The signature is HexUtil.getSHA over the ciphertext with the stored token
                    // appended, and the request is rebuilt as a POST carrying the encrypted body.
                    String signature = HexUtil.getSHA(encrypt + SaveUtil.loadToken());

                    //修改原请求，设置签名头
                    oldRequest = oldRequest
                            .newBuilder()
                            .addHeader("signature", signature)
                            .post(requestBody)
                            .build();
                } catch (Exception e) {
                    // If encryption fails, the request goes out with its plain body and no
                    // signature header.
                    e.printStackTrace();
                }
            }

            // 是否需要 sessionId
            String needSession = oldRequest.header("need_sessionid");
            // The stored session id is added as a sessionId header; the need_sessionid marker
            // itself stays on the request.
            if ("1".equals(needSession)) {
                String sessionid = SaveUtil.loadSessionId();
                //修改原请求，设置 sessionid 头
                oldRequest = oldRequest
                        .newBuilder()
                        .addHeader("sessionId", sessionid)
                        .build();
            }
            okhttp3.Response response = chain.proceed(oldRequest);

            ResponseBody responseBody = response.body();
            //以下为获取返回报文的代码
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE bytes buffers the whole body; reading a clone of the
            // buffer leaves the original bytes in place for a response that is returned unchanged.
            source.request(Long.MAX_VALUE);
            Buffer responseBuffer = source.buffer();
            // Unlike the request side, a missing charset falls back to the platform default rather
            // than UTF-8.
            Charset responseCharset = Charset.defaultCharset();
            MediaType responseMediaType = responseBody.contentType();
            if (responseMediaType != null) {
                responseCharset = responseMediaType.charset(responseCharset);
            }

            //获取响应体的json串
            String bodyString = responseBuffer.clone().readString(responseCharset);

            String compressFlag = response.header("compress_flag");
            String encodeFlag1 = response.header("encode_flag");
            // Any non-empty compress_flag selects the gzip path, whatever its value; encode_flag
            // must equal 1 to trigger decryption.
            if (!TextUtils.isEmpty(compressFlag)) {
                //  先解密 再解压
                if ("1".equals(encodeFlag1)) {
                    try {
                        // Decryption comes first: the ciphertext decrypts to the Base64 text that
                        // uncompressWithGzip expects.
                        String decrypt = AESUtil.decrypt(bodyString, key);
                        String uncompressWithGzip = uncompressWithGzip(decrypt);
                        ResponseBody body = ResponseBody.create(responseMediaType, uncompressWithGzip);

                        okhttp3.Response newResponse = response.newBuilder()
                                .body(body)
                                .build();
                        return newResponse;
                    } catch (Exception e) {
                        // If decryption or decompression fails, control falls through to return
                        // the original, still-encrypted response.
                        e.printStackTrace();
                    }
                    //只解压
                } else {
                    String uncompressWithGzip = uncompressWithGzip(bodyString);
                    ResponseBody body = ResponseBody.create(responseMediaType, uncompressWithGzip);
                    okhttp3.Response newResponse = response.newBuilder()
                            .body(body)
                            .build();
                    return newResponse;
                }
            } else {

                //只解密
                if ("1".equals(encodeFlag1)) {
                    try {
                        bodyString = AESUtil.decrypt(bodyString, key);
                        ResponseBody body = ResponseBody.create(responseMediaType, bodyString);
                        response = response.newBuilder()
                                .body(body)
                                .build();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //每个返回 都需要使用 更新服务器返回的token
                RspBean rspBean = GsonUtil.getGson().fromJson(bodyString, RspBean.class);
                // Only this uncompressed branch parses the body and stores its token, so each such
                // response replaces the saved token, while compressed responses leave it as it
                // was.
                SaveUtil.saveToken(rspBean.getToken());

            }
            return response;
        }
    };

    private static OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .addInterceptor(myInterceptor)// 添加拦截器
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();


    private Network() {
    }

    /**
     * 使用gzip进行解压缩
     */
    public static String uncompressWithGzip(String compressedStr) {
        // The input is unwrapped Base64 text, decoded to gzip bytes; the inflated bytes are copied
        // through a 256-byte buffer until read returns -1.
        byte[] compressed = Base64.decode(compressedStr, Base64.NO_WRAP);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(compressed);

        try {
            GZIPInputStream ginzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int offset = -1;
            while ((offset = ginzip.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            ginzip.close();
            in.close();

        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, such as input that is not gzip, yields null rather than a string;
            // the result is otherwise decoded with the platform default charset.
            return null;
        }
        return new String(out.toByteArray());
    }

    public static Retrofit getRetrofit() {
        // Built on first use and reused afterwards; the base URL is logged once, when it is built.
        if (instance.mRetrofit != null) return instance.mRetrofit;

        Retrofit.Builder builder = new Retrofit.Builder();
        LogUtil.d("L-WL", "服务器地址：" + BASE_URL);
        instance.mRetrofit = builder.baseUrl(BASE_URL)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return instance.mRetrofit;
    }

    public static ApiService api() {
        return getRetrofit().create(ApiService.class);
    }


    public static boolean statusHandle(int code) {
        // Only 0 returns true; codes 1 to 22 and any other value all return false, so
        // statusHandle(7) and statusHandle(99) both give false.
        switch (code) {
            case 0:
                return true;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                return false;
        }
        return false;
    }
}
