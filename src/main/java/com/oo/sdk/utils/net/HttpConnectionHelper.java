/*
 * Sends one HTTP request through HttpURLConnection and returns its status and body text as a
 * ConnectResult. connect sets the method, timeouts and any headers, writes an optional UTF-8 body,
 * then picks the normal or the error stream by status and hands it to readText, which drains it
 * into a UTF-8 string and closes it. The connection is disconnected on every path, including when
 * an IOException reaches the caller.
 */
package com.oo.sdk.utils.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One HTTP(S) request over java.net.
 */
public class HttpConnectionHelper {
    /**
     * Applies separately to connecting and to each read, so a slow answer can take longer than 15
     * seconds in total.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * Sends the request; body is written only when it is not null. The answer of an error status
     * is read as well.
     */
    public static ConnectResult connect(String url, String method, Map<String, String> headers, String body)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                // The output stream is opened only for a non-null body; a request with a null body
                // never writes one.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Statuses of 400 and above come back on the error stream, where getInputStream would
            // throw an IOException, so a 404 still yields its body text here.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            // getErrorStream can return null, for example when the error has no body; the result
            // text is then an empty string rather than null.
            return new ConnectResult(code, in == null ? "" : readText(in));
        } finally {
            // Runs even when writing or reading throws, so the connection is closed before the
            // exception reaches the caller.
            connection.disconnect();
        }
    }

    private static String readText(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop; the bytes are decoded only
            // once all are collected, so a UTF-8 character split across two reads stays whole.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Immutable pair of status and text; WebAccessThread builds one with -1 and the exception's
     * text when connect throws.
     */
    public static class ConnectResult {
        private final int responseCode;
        private final String result;

        public ConnectResult(int responseCode, String result) {
            this.responseCode = responseCode;
            this.result = result;
        }

        /**
         * The HTTP status, or -1 when no answer came.
         */
        public int getResponseCode() {
            return responseCode;
        }

        /**
         * The answer's body as text, or what went wrong when no answer came.
         */
        public String getResult() {
            return result;
        }
    }
}
