/*
 * Runs each request on a shared pool of three daemon threads and hands the outcome to the main
 * thread. postNocache builds the full URL and queues the work. post does the blocking form POST
 * and returns the body text. deliverReply either turns a no-data status into a failure or parses
 * the body with Gson into the callback's class. A non-200 status becomes an HttpException with
 * that status, and an IOException becomes one with code -1.
 */
package com.pelrorio.qicodegift.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.pelrorio.giftbox.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络请求：表单 POST 到 server_url + 路径，后台线程执行，结果在主线程回调。
 * 返回码 -5000（没有数据）和网络错误走 onNetFailed，其余返回都交给 onNetSuccess，由调用方判断 isResponseSuccess。
 */
public class NetUtils {

    public static final int CODE_NO_DATA = -5000;
    private static NetUtils sInstance;

    /**
     * At most three requests run at once and the rest wait in the queue; daemon threads do not
     * keep the JVM from exiting.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "NetUtils");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Gson mGson = new Gson();

    private NetUtils() {
    }

    /**
     * Synchronized so that two first callers cannot create two instances, and with them two thread
     * pools.
     */
    public static synchronized NetUtils getInstance() {
        if (sInstance == null) {
            sInstance = new NetUtils();
        }
        return sInstance;
    }

    /**
     * 不缓存的 POST 请求
     *
     * @param url    NetConstant.URL_* 路径
     * @param params NetConstant 构造的表单参数
     */
    public <T> void postNocache(Context context, String url, final Map<String, String> params, final Callback<T> callback) {
        // The resource is read here on the caller's thread; only the request itself runs on the
        // pool.
        final String fullUrl = context.getString(R.string.server_url) + url;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String body = post(fullUrl, params);
                    deliverReply(body, callback);
                } catch (HttpException e) {
                    deliverFailed(e, callback);
                } catch (IOException e) {
                    deliverFailed(new HttpException(-1, "网络连接失败，请检查网络"), callback);
                }
            }
        });
    }

    /**
     * Each non-null entry is encoded as key=value and joined by '&' in the map's iteration order.
     * For example, {a: "1 2", b: null} gives a=1+2, because URLEncoder turns a space into '+'.
     */
    private String post(String url, Map<String, String> params) throws IOException, HttpException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // 值为 null 的参数不发送
                if (entry.getValue() == null) continue;
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        byte[] data = form.toString().getBytes("UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The body length is known up front, so it is sent with a fixed Content-Length instead
            // of being buffered or chunked.
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();
            int httpCode = conn.getResponseCode();
            // Any code other than 200, even another 2xx, is reported as a server error carrying
            // that code, and the body is not read.
            if (httpCode != HttpURLConnection.HTTP_OK) {
                throw new HttpException(httpCode, "服务器错误(" + httpCode + ")");
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int len;
            while ((len = in.read(bytes)) != -1) {
                buffer.write(bytes, 0, len);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private <T> void deliverReply(String body, final Callback<T> callback) {
        T result = null;
        try {
            // A body that is not JSON throws a JsonParseException subclass and ends in
            // onNetSuccess(null) through the catch below.
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                JsonObject status = element.getAsJsonObject().getAsJsonObject("status");
                // Only a top-level object whose status.code is exactly -5000 is diverted. Any
                // other code, a missing status or a body that is not an object goes on to Gson
                // parsing.
                if (status != null && status.has("code") && status.get("code").getAsInt() == CODE_NO_DATA) {
                    String description = status.has("description") ? status.get("description").getAsString() : "";
                    deliverFailed(new HttpException(CODE_NO_DATA, description), callback);
                    return;
                }
            }
            result = mGson.fromJson(element, callback.mClazz);
        } catch (JsonParseException e) {
            // 解析失败回调 null，调用方提示加载失败
            result = null;
        }
        final T response = result;
        // Each reply is posted to a main-looper Handler, so callbacks run on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onNetSuccess(response);
            }
        });
    }

    private <T> void deliverFailed(final HttpException e, final Callback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onNetFailed(e);
            }
        });
    }

    /**
     * 请求回调，在主线程执行
     */
    public static abstract class Callback<T> {
        // private，避免遮住子类（内部类）外层的 mContext
        private Context mCallbackContext;
        /**
         * Target type for Gson; NetUtils reads this private field directly, which a nested class
         * allows.
         */
        private Class<T> mClazz;

        public Callback(Context context, Class<T> clazz) {
            mCallbackContext = context;
            mClazz = clazz;
        }

        public abstract void onNetSuccess(T response);

        // 默认提示错误信息
        public void onNetFailed(HttpException e) {
            // Uses the context given to the constructor. For code -1 the message is the fixed
            // connection-failure text; for -5000 it is the server's description, or empty when the
            // server sends none.
            DialogUtils.showShortPromptToast(mCallbackContext, e.getLocalizedMessage());
        }
    }
}
