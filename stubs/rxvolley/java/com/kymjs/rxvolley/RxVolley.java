/*
 * Replacement for RxVolley (com.kymjs.rxvolley, served by no registry here): the Builder members
 * the SDK calls. doTask really sends the request on a worker thread: a POST of the JSON params
 * (a GET without them) to the url, and hands the answer to the callback on the main thread.
 * Nothing is cached.
 */
package com.kymjs.rxvolley;

import android.os.Handler;
import android.os.Looper;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RxVolley {

    public static class Builder {
        private String url;
        private HttpParams params;
        private HttpCallback callback;
        private String tag;

        /**
         * The flag is ignored and no answer is ever cached, unlike RxVolley, which can serve a
         * repeated request from its cache.
         */
        public Builder shouldCache(boolean shouldCache) {
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(HttpParams params) {
            this.params = params;
            return this;
        }

        public Builder callback(HttpCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Here POST or GET follows only from whether params hold JSON, unlike RxVolley, where the
         * Builder's httpMethod sets the method.
         */
        public void doTask() {
            final String body = params == null ? null : params.getJsonParams();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    send(body);
                }
            }, "rxvolley-" + tag).start();
        }

        private void send(String body) {
            int status = -1;
            String answer;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (body != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        bytes.write(buffer, 0, read);
                    }
                    in.close();
                }
                answer = bytes.toString("UTF-8");
            } catch (Exception e) {
                answer = String.valueOf(e.getMessage());
            }
            deliver(status, answer);
        }

        private void deliver(final int status, final String answer) {
            if (callback == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (status >= 200 && status < 300) {
                        callback.onSuccess(answer);
                    } else {
                        callback.onFailure(status, answer);
                    }
                }
            });
        }
    }
}
