/*
 * Builds Runnables that each perform one HTTP GET, POST or PUT and report the outcome to a
 * BeltaraResponseCallback. The public methods check the stored key first. If it is empty, they
 * report failure at once and return null instead of a task, so the check happens when the task is
 * built, not when it runs. A task opens the connection through connect, writes a JSON body for
 * POST and PUT, reads the reply through parseResponse, and then passes the status code and text to
 * onResponse. Any exception goes to onFailure, and an opened request is disconnected in finally.
 */
package com.beltara.hoood.transport;

import android.text.TextUtils;

import com.beltara.hoood.BeltaraPrefManager;
import com.beltara.hoood.util.BeltaraLogUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class BeltaraCreateRequest {

    /**
     * The class keeps no per-request state, so one shared instance can build every task.
     */
    private static BeltaraCreateRequest INSTANCE;

    private final String GET = "GET";
    private final String POST = "POST";
    private final String PUT = "PUT";

    private static final String TAG = BeltaraCreateRequest.class.getSimpleName();

    public static BeltaraCreateRequest getInstance() {
        if (INSTANCE == null)
            INSTANCE = new BeltaraCreateRequest();

        return INSTANCE;
    }

    /**
     * A null return means the key check failed and onFailure has already run on the calling
     * thread; callers must not hand null to the pool.
     */
    public Runnable get(String url, String ifModifiedSince, boolean fullResponse, BeltaraResponseCallback callback) {
        if (!checkUtm(callback)) {
            return null;
        }
        // The public order is ifModifiedSince then fullResponse, but the private get takes fullResponse
        // first; the lambda swaps them to match.
        return () -> BeltaraCreateRequest.this.get(url, fullResponse, ifModifiedSince, callback);
    }

    public Runnable post(String url, JSONObject jsonObject, BeltaraResponseCallback callback) {
        if (!checkUtm(callback)) {
            return null;
        }
        // POST and PUT share the private post method with fullResponse fixed at false, so their
        // callback receives only the reason phrase, such as "OK", not the body.
        return () -> BeltaraCreateRequest.this.post(POST, url, jsonObject, false, callback);
    }

    public Runnable put(String url, JSONObject jsonObject, BeltaraResponseCallback callback) {
        if (!checkUtm(callback)) {
            return null;
        }
        return () -> BeltaraCreateRequest.this.post(PUT, url, jsonObject, false, callback);
    }

    /**
     * The warning and the failure callback happen synchronously, before any task exists.
     */
    private boolean checkUtm(BeltaraResponseCallback callback) {
        if (BeltaraPrefManager.getUtm().equals("")) {
            BeltaraLogUtils.w(TAG, "No api key provided.");
            if (callback != null)
                callback.onFailure(new Exception("No api key provided."));
            return false;
        }
        return true;
    }

    private void post(String method, String url, JSONObject jsonObject, boolean fullResponse, BeltaraResponseCallback callback) {

        HttpURLConnection urlConnection = null;
        try {
            // An empty ifModifiedSince is passed because the if-modified-since header is only set for GET.
            urlConnection = connect (method, "", url);

            // The body is written before parseResponse, because reading the reply completes the
            // request and nothing can be sent after that.
            addJsonObject(urlConnection, jsonObject);

            String response = parseResponse(urlConnection, fullResponse);

            if (callback != null)
                callback.onResponse(
                        urlConnection.getResponseCode(),
                        response
                );

        } catch (Exception e) {
            // An exception thrown inside the callback's onResponse is also caught here and
            // reported through onFailure.
            e.printStackTrace();

            if (callback != null)
                callback.onFailure(e);

        } finally {
            // urlConnection is still null when connect threw, so in that case nothing is
            // disconnected here.
            if (urlConnection != null)
                urlConnection.disconnect();
        }
    }

    /**
     * An ifModifiedSince that is null or empty sends the request without a conditional header.
     */
    private void get(String url, boolean requestFullResponse, String ifModifiedSince, BeltaraResponseCallback callback) {

        HttpURLConnection urlConnection = null;

        try {
            urlConnection = connect (GET, ifModifiedSince, url);

            // With requestFullResponse false the callback gets only the reason phrase; with true
            // it gets the whole body text.
            String response = parseResponse(urlConnection, requestFullResponse);

            if (callback != null)
                callback.onResponse(
                        urlConnection.getResponseCode(),
                        response
                );

        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null)
                callback.onFailure(e);
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }
    }

    /**
     * The method, headers and flags are all set before conn.connect(), because HttpURLConnection
     * refuses such changes once connected.
     */
    private HttpURLConnection connect(String method, String ifModifiedSince, String apiUrl) throws Exception {
        URL url = new URL(apiUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        if (GET.equals(method)) {
            if (!TextUtils.isEmpty(ifModifiedSince))
                conn.setRequestProperty("if-modified-since", ifModifiedSince);
        } else {
            // setDoOutput(true) is what allows addJsonObject to call getOutputStream later; GET
            // requests never set it and never write a body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
        }

        conn.setRequestMethod(method);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        // The 5000 ms limit covers establishing the connection, not reading the reply.
        conn.setConnectTimeout(5000);
        conn.connect();
        return  conn;
    }

    private String parseResponse(HttpURLConnection con, boolean requestFullResponse) throws Exception {
        String response = con.getResponseMessage();
        if (requestFullResponse) {
            // getInputStream throws for a status of 400 or above, so a full-response request with
            // an error status reaches onFailure, not onResponse.
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String inputLine;
            StringBuilder content = new StringBuilder();
            while ((inputLine = in.readLine()) != null) {
                content.append(inputLine);
                // Every line gets "\n" whatever its original ending, so a body "a\r\nb" comes back
                // as "a\nb\n".
                content.append("\n");
            }
            in.close();
            response = content.toString();
        }
        return response;
    }

    /**
     * The JSON text is encoded as UTF-8 before it is written, so non-ASCII text is sent intact.
     */
    private void addJsonObject(HttpURLConnection con, JSONObject jsonObject) throws Exception {
        DataOutputStream wr = new DataOutputStream(con.getOutputStream());
        wr.write(jsonObject.toString().getBytes("UTF-8"));
        wr.flush();
        wr.close();
    }
}
