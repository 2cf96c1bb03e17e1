package com.calvero.arada.APICallingPackage.Interface;

import org.json.JSONObject;

public interface ServerResponseListner {
    /**
     * The file and url arguments identify which request succeeded or failed.
     */
    void onSucess(JSONObject response, String file, String url);
    void onError(String file, String url);
}
