package com.calvero.arada.APICallingPackage.Interface;

import org.json.JSONObject;

public interface ServerResponseListner {
    /**
     * The requestType and url arguments identify which request succeeded or failed.
     */
    void onSucess(JSONObject response, String requestType, String url);
    void onError(String requestType, String url);
}
