package com.calvero.arada.APICallingPackage.Interface;

import android.content.Context;

import org.json.JSONObject;

public interface ResponseManager {
    /**
     * The file argument lets one implementation tell apart which request a result belongs to.
     */
    void getResult(Context context, String response, String file, JSONObject jsonObject);
    void onError(Context context, String response, String file);
}
