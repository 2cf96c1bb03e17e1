/*
 * Shows a short toast with the given message in the given context.
 */
package com.calvero.arada.APICallingPackage.Class;

import android.content.Context;
import android.widget.Toast;

public class Validations {

    public static void ShowToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
