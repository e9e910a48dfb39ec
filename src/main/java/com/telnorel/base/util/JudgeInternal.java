/*
 * Checks whether the device has a connected active network. It stores the answer in the static
 * isNetWork flag and also returns it.
 */
package com.telnorel.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class JudgeInternal {
    public static boolean isNetWork=false;

    public static boolean isNetworkAvailable(Context context){
        Log.i("JudgeInternal", "isNetworkAvailable: Start");

        ConnectivityManager  conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The result is true only when the service exists, an active network exists, and it
        // reports both isConnected and state CONNECTED. Every other path sets isNetWork to false.
        if(conn != null)
        {
            Log.i("JudgeInternal", "isNetworkAvailable: connectivity is not  null");
            NetworkInfo  info = conn.getActiveNetworkInfo();
            if(info != null && info.isConnected())
            {
                Log.i("JudgeInternal", "isNetworkAvailable:NetworkInfo is not  null");
                if(info.getState() == NetworkInfo.State.CONNECTED)
                {

                    Log.i("JudgeInternal", "isNetworkAvailable: True");
                    isNetWork=true;

                    return true;

                }
            }
        }
        Log.i("JudgeInternal", "isNetworkAvailable: false");
       isNetWork=false;
        return false;
    }
}
