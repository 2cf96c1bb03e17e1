/*
 * Shared request-type tags and the splash delay in milliseconds.
 */
package com.calvero.arada.APICallingPackage;

public class Constants {
    public static String CATEGORYTYPE = "CategoryType";
    public static String JOKECATEGORYTYPE = "JOKECategoryType";
    public static String JOKESLISTTYPE = "JokesType";

    public static int SPLASH_TIME_OUT = 4000;
}
