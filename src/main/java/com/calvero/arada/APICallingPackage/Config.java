/*
 * Central table of server addresses: each web page, image folder and API endpoint is built by
 * joining a path onto the base address, and the API endpoints build on BASEURL_API in turn.
 */
package com.calvero.arada.APICallingPackage;

public class Config {
    /**
     * These fields are not final, and the derived values are computed once when the class
     * initializes, so reassigning BASEURL later leaves every other address unchanged.
     */
    public static String BASEURL = "http://jokeserver.example/memes/";
    public static String BASEURL_API = BASEURL + "myrest/user/";

    public static final boolean ENABLE_NAVIGATION_DRAWER_HEADER_INFO = true;
    public static String ABOUTUSURL = BASEURL + "content/about_us";
    public static String TERMSANDCONDITION = BASEURL + "content/terms_and_condition";
    public static String PRIVACYPOLICY = BASEURL + "content/privacy_policy";
    public static String CATEGORYIMAGE = BASEURL + "uploads/category/";
    public static String JOKESIMAGE = BASEURL + "uploads/jok/";

    public static String CATEGORY_API = BASEURL_API + "categorys";
    public static String JOKESLIST_API = BASEURL_API + "jokes";
}
