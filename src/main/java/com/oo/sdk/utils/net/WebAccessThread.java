package com.oo.sdk.utils.net;

import com.oo.sdk.utils.LogUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends one request off the main thread and hands its outcome to the response callback, on this
 * thread. POST sends the params as a JSON body.
 */
public class WebAccessThread extends Thread {
    private final String url;
    private final boolean post;
    private final WebAccessResponse response;
    private Map<String, String> customerHeaders;
    private Map<String, Object> params;

    public WebAccessThread(String url, boolean post, WebAccessResponse response) {
        this.url = url;
        this.post = post;
        this.response = response;
    }

    public void setCustomerHeaders(Map<String, String> customerHeaders) {
        this.customerHeaders = customerHeaders;
    }

    /**
     * Starts the request; nothing it does throws to the caller.
     */
    public void executeSafe(Map<String, Object> params) {
        this.params = params;
        try {
            start();
        } catch (RuntimeException e) {
            LogUtils.d("WebAccessThread not started: " + e);
        }
    }

    @Override
    public void run() {
        HttpConnectionHelper.ConnectResult result;
        try {
            String body = !post ? null : params == null ? "{}" : new JSONObject(params).toString();
            result = HttpConnectionHelper.connect(url, post ? "POST" : "GET", customerHeaders, body);
        } catch (Exception e) {
            result = new HttpConnectionHelper.ConnectResult(-1, e.toString());
        }
        if (response != null) {
            try {
                response.onResponse(result);
            } catch (RuntimeException e) {
                LogUtils.d("WebAccessThread response failed: " + e);
            }
        }
    }

    public interface WebAccessResponse {
        void onResponse(HttpConnectionHelper.ConnectResult result);
    }
}
