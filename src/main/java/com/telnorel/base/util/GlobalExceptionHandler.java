/*
 * Installs process-wide uncaught-exception handlers that log the throwable and then pass it to the
 * default handler that was in place before. If there was none, they end the process with status 2.
 * The two register methods are independent copies, each with its own flag and saved handler.
 * Calling both chains them, so the later handler logs and then forwards to the earlier one.
 */
package com.telnorel.base.util;

import android.util.Log;

public class GlobalExceptionHandler {
    //region TAG
    public static String TAG               = GlobalExceptionHandler.class.getSimpleName();
    /**
     * These flags limit each register method to one install per process; repeat calls do nothing.
     */
    private static boolean                    registered          = false;
    private static boolean                    registered2          = false;
    private static Thread.UncaughtExceptionHandler orgExceptionHandler;
    private static Thread.UncaughtExceptionHandler orgExceptionHandler2;
    //endregion

    public static void RegisterGlobalExceptionHandler(){

        if(!registered){
            Log.i(TAG, "RegisterGlobalExceptionHandler registered");
            registered=true;
            // The current default is read before it is replaced; otherwise the previous handler
            // could not be called.
            orgExceptionHandler=Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                public void uncaughtException(Thread thread, Throwable ex){
                    Log.e(TAG, "unhandled exception caughted!");
                    ex.printStackTrace();
                    if(orgExceptionHandler!=null)
                        orgExceptionHandler.uncaughtException(thread, ex);
                    else
                        System.exit(2);
                }
            });
        }
    }

    public static void RegisterGlobalExceptionHandler2(){
        if(!registered2){
            Log.i(TAG, "RegisterGlobalExceptionHandler2 registered");
            registered2=true;
            orgExceptionHandler2=Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                public void uncaughtException(Thread thread, Throwable ex){
                    Log.e(TAG, "unhandled exception caughted!");
                    ex.printStackTrace();
                    if(orgExceptionHandler2!=null)
                        orgExceptionHandler2.uncaughtException(thread, ex);
                    else
                        System.exit(2);
                }
            });
        }
    }


}
