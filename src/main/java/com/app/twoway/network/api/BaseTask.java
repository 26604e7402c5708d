package com.app.twoway.network.api;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One request: posts a JSON body off the main thread and calls the AppRequest back on the main
 * thread, started first, then completed (a 2xx answer that parses) or failed.
 */
public class BaseTask<T> {
    private static final int TIMEOUT_MILLIS = 15000;
    /**
     * Requests go out one at a time in the order made, so a read mark and a later unread mark of
     * the same item reach the server in that order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "BaseTask");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Turns the server's JSON answer into the task's response object.
     */
    public interface ResponseParser<T> {
        T parse(JSONObject response) throws Exception;
    }

    private final AppRequest mAppRequest;
    private final String mTag;
    private final String mAddress;
    private final String mBody;
    private final ResponseParser<T> mParser;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private T mResponseObject;

    /**
     * tag is the request's URL constant; address is where the request is actually sent.
     */
    public BaseTask(AppRequest appRequest, String tag, String address, String body, ResponseParser<T> parser) {
        mAppRequest = appRequest;
        mTag = tag;
        mAddress = address;
        mBody = body;
        mParser = parser;
    }

    public Object getTag() {
        return mTag;
    }

    public T getResponseObject() {
        return mResponseObject;
    }

    public void execute() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mAppRequest.onRequestStarted(BaseTask.this);
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final boolean success = send();
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            mAppRequest.onRequestCompleted(BaseTask.this);
                        } else {
                            mAppRequest.onRequestFailed(BaseTask.this);
                        }
                    }
                });
            }
        });
    }

    private boolean send() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mAddress).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(mBody.getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                return false;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                answer.write(buffer, 0, read);
            }
            in.close();
            mResponseObject = mParser.parse(new JSONObject(answer.toString("UTF-8")));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
