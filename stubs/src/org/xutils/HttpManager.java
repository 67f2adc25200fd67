// Stand-in for xUtils3's org.xutils.HttpManager (xUtils3 is not served): x.http().request sends
// the request with java.net.HttpURLConnection on a background thread and calls the callback on the
// main thread: onSuccess with the body on a 2xx status, else onError (an HttpException with the
// status for a non-2xx answer), or onCancelled after cancel(); then onFinished.
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public final class HttpManager {

    private static final int READ_TIMEOUT = 30000;
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xutils-http");
        t.setDaemon(true);
        return t;
    });

    HttpManager() {
    }

    public Callback.Cancelable request(HttpMethod method, RequestParams params, Callback.CommonCallback<String> callback) {
        Task task = new Task(method, params, callback);
        POOL.execute(task);
        return task;
    }

    private static final class Task implements Runnable, Callback.Cancelable {
        private final HttpMethod method;
        private final RequestParams params;
        private final Callback.CommonCallback<String> callback;
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile boolean cancelled;
        private volatile HttpURLConnection connection;
        private boolean delivered; // touched on the main thread only

        Task(HttpMethod method, RequestParams params, Callback.CommonCallback<String> callback) {
            this.method = method;
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                String result = send();
                deliver(result, null);
            } catch (Throwable t) {
                deliver(null, t);
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
            deliver(null, null);
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        private void deliver(String result, Throwable error) {
            main.post(() -> {
                if (delivered) {
                    return;
                }
                delivered = true;
                try {
                    if (cancelled) {
                        callback.onCancelled(new Callback.CancelledException("cancelled by user"));
                    } else if (error != null) {
                        callback.onError(error, false);
                    } else {
                        try {
                            callback.onSuccess(result);
                        } catch (Throwable t) {
                            callback.onError(t, true);
                        }
                    }
                } finally {
                    callback.onFinished();
                }
            });
        }

        private String send() throws IOException {
            List<String[]> query = new ArrayList<>(params.getQueryStringParams());
            boolean hasBody = method.permitsRequestBody();
            if (!hasBody) {
                query.addAll(params.getBodyParams());
            }
            String url = params.getUri();
            if (!query.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + formEncode(query);
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            connection = c;
            try {
                c.setRequestMethod(method.name());
                c.setConnectTimeout(params.getConnectTimeout());
                c.setReadTimeout(READ_TIMEOUT);
                for (String[] h : params.getHeaders()) {
                    c.addRequestProperty(h[0], h[1]);
                }
                if (hasBody) {
                    byte[] body;
                    if (params.isMultipart()) {
                        String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
                        body = multipart(boundary);
                        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    } else {
                        body = formEncode(params.getBodyParams()).getBytes(StandardCharsets.UTF_8);
                        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    }
                    c.setDoOutput(true);
                    c.setFixedLengthStreamingMode(body.length);
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = c.getResponseCode();
                String text = read(code >= 400 ? c.getErrorStream() : c.getInputStream());
                if (code < 200 || code >= 300) {
                    throw new HttpException(code, code + " " + c.getResponseMessage(), text);
                }
                return text;
            } finally {
                c.disconnect();
            }
        }

        private byte[] multipart(String boundary) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (String[] p : params.getBodyParams()) {
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0]
                        + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + (p[1] == null ? "" : p[1]) + "\r\n");
            }
            for (RequestParams.Part p : params.getFileParams()) {
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.name
                        + "\"; filename=\"" + p.fileName + "\"\r\nContent-Type: "
                        + (p.contentType == null ? "application/octet-stream" : p.contentType) + "\r\n\r\n");
                copy(p.data, out);
                write(out, "\r\n");
            }
            write(out, "--" + boundary + "--\r\n");
            return out.toByteArray();
        }

        private static void write(OutputStream out, String s) throws IOException {
            out.write(s.getBytes(StandardCharsets.UTF_8));
        }

        private static void copy(InputStream in, OutputStream out) throws IOException {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        }

        private static String read(InputStream in) throws IOException {
            if (in == null) {
                return null;
            }
            try (InputStream is = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(is, out);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        }

        private static String formEncode(List<String[]> pairs) throws UnsupportedEncodingException {
            StringBuilder sb = new StringBuilder();
            for (String[] p : pairs) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
            }
            return sb.toString();
        }
    }
}
