// Stand-in for Fast Android Networking (not served by the registry): a POST with headers and a
// form or JSON body, sent on a background thread; the JSON answer or the error is delivered on the
// main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ANRequest {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);

    private final PostRequestBuilder builder;

    private ANRequest(PostRequestBuilder builder) {
        this.builder = builder;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject response = execute();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(response);
                        }
                    });
                } catch (final ANError error) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                }
            }
        });
    }

    private JSONObject execute() throws ANError {
        String body;
        int code;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(builder.url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            for (Map.Entry<String, String> header : builder.headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] payload;
            if (builder.jsonBody != null) {
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                payload = builder.jsonBody.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : builder.bodyParameters.entrySet()) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                payload = form.toString().getBytes(StandardCharsets.UTF_8);
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(payload);
            }
            code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            body = in == null ? "" : read(in);
            conn.disconnect();
        } catch (IOException e) {
            throw new ANError(0, null, "connectionError", e);
        }
        if (code < 200 || code >= 300) {
            throw new ANError(code, body, "responseFromServerError", null);
        }
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            throw new ANError(0, body, "parseError", e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    public static class PostRequestBuilder {
        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();
        private JSONObject jsonBody;
        /**
         * Stored but never read, so requests here cannot be cancelled by tag, unlike the library,
         * where a tag lets AndroidNetworking cancel its requests.
         */
        private Object tag;
        /**
         * Stored but never read: every request shares the four-thread pool in the order submitted,
         * whereas the library orders its queue by priority.
         */
        private Priority priority;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PostRequestBuilder addHeaders(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return this;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject jsonObject) {
            jsonBody = jsonObject;
            return this;
        }

        public PostRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
