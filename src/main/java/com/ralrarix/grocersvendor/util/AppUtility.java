/*
 * Static helpers that write a debug log line under one fixed tag or show a long toast; a single
 * flag switches both on or off together.
 */
package com.ralrarix.grocersvendor.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class AppUtility
{
static String TAG="DEALS NOW";
static boolean displayLog=true;

public static void showLog(String message)
{
    if (displayLog)
    {
        Log.d(TAG, message);
    }

}

public static void showToast(Context ctx,String message)
{
    if (displayLog)
    {
      Toast.makeText(ctx,message, Toast.LENGTH_LONG).show();
    }

}

}
