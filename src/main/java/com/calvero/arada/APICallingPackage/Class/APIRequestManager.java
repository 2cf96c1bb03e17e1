/*
 * Sends one JSON request per callAPI call as an HTTP POST on a shared background pool and hands
 * the outcome back on the main thread. callAPI stores the caller's context and ResponseManager,
 * may show a blocking progress dialog, then runs post off the main thread. post returns the body
 * text only for a 2xx status. A body that parses as a JSON object reaches onSucess and then
 * getResult. A network error, a non-2xx status or a body that is not a JSON object reaches
 * onError, and both paths dismiss the dialog first.
 */
package com.calvero.arada.APICallingPackage.Class;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calvero.arada.APICallingPackage.Interface.ResponseManager;
import com.calvero.arada.APICallingPackage.Interface.ServerResponseListner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a request's params as a JSON body to the server off the main thread. On the main thread a
 * JSON object answer goes to the ResponseManager's getResult, and any failure to its onError, both
 * with the request type.
 */
public class APIRequestManager implements ServerResponseListner {
    /**
     * Cached pool: threads are created as requests need them and reused when idle, and the pool is
     * static so every instance shares it.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Bound to the main looper so outcomes are delivered on the UI thread, where the dialog and
     * the caller's views may be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    /**
     * Replaced on every callAPI, so a result goes to the context and ResponseManager set by the
     * latest call on this instance.
     */
    private Context context;
    private ResponseManager responseManager;
    private ProgressDialog progressDialog;

    public APIRequestManager(Activity activity) {
        this.activity = activity;
    }

    public void callAPI(final String url, JSONObject params, Context context, Activity activity, final String type,
                        boolean progressbar, ResponseManager responseManager) throws JSONException {
        this.context = context;
        this.responseManager = responseManager;
        // The null check keeps a second call from opening another dialog while one is still
        // showing.
        if (progressbar && progressDialog == null) {
            progressDialog = ProgressDialog.show(this.activity, null, null, true);
        }
        // Serialised on the calling thread, before the background task starts.
        final String body = params.toString();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = null;
                try {
                    // A body such as an array or an HTML page makes the JSONObject constructor
                    // throw, and that is handled the same way as a network failure.
                    answer = new JSONObject(post(url, body));
                } catch (IOException | JSONException e) {
                    Log.w("APIRequestManager", url + ": " + e);
                }
                // Copied into a final local so the main-thread Runnable can capture it.
                final JSONObject response = answer;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            onSucess(response, type, url);
                        } else {
                            APIRequestManager.this.onError(type, url);
                        }
                    }
                });
            }
        });
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Integer division groups statuses by class: 200 and 204 give 2 and pass, while 301
            // gives 3 and 500 gives 5 and throw, so an error body is never parsed.
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            // Runs on success and on every exception path.
            connection.disconnect();
        }
    }

    @Override
    public void onSucess(JSONObject response, String requestType, String url) {
        dismissProgress();
        responseManager.getResult(context, requestType, url, response);
    }

    @Override
    public void onError(String requestType, String url) {
        dismissProgress();
        responseManager.onError(context, requestType, url);
    }

    /**
     * Clearing the field lets the next callAPI with progressbar set show a new dialog.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
