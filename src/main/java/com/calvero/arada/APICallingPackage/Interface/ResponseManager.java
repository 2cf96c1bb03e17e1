package com.calvero.arada.APICallingPackage.Interface;

import android.content.Context;

import org.json.JSONObject;

public interface ResponseManager {
    /**
     * The requestType argument lets one implementation tell apart which request a result belongs
     * to.
     */
    void getResult(Context context, String requestType, String url, JSONObject jsonObject);
    void onError(Context context, String requestType, String url);
}
