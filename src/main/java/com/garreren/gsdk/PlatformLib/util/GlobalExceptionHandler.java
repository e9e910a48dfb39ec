/*
 * Installs process-wide uncaught-exception handlers that log the throwable, then pass it to
 * whatever default handler was installed before, or end the process with status 2 when there was
 * none. The two register methods are independent copies, each guarded by its own flag and keeping
 * its own saved handler, so a repeat call to the same method does nothing. Calling both chains
 * them: the later one runs first and hands off to the earlier one, so a single crash is logged
 * twice.
 */
package com.garreren.gsdk.PlatformLib.util;

import android.util.Log;

public class GlobalExceptionHandler {
	private static boolean registered = false;
	private static boolean registered2 = false;
    private static Thread.UncaughtExceptionHandler orgExceptionHandler;
    private static Thread.UncaughtExceptionHandler orgExceptionHandler2;
	public static String TAG = GlobalExceptionHandler.class.getSimpleName();

    public static void RegisterGlobalExceptionHandler() {
        if (!registered) {
            Log.i(TAG, "RegisterGlobalExceptionHandler registered");
            registered = true;

            // Must be read before setDefaultUncaughtExceptionHandler replaces it; otherwise the
            // new wrapper would end up calling itself.
            orgExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable e) {
                    Log.e(TAG, "unhandled exception caughted!");
                    e.printStackTrace();

                    if(orgExceptionHandler != null) {
                        // if there is an orgExceptionHandler, also call it
                        orgExceptionHandler.uncaughtException(thread,e);
                    } else {
                        // Exit code 2 ends the process only when no earlier handler exists to take
                        // over.
                        System.exit(2);
                    }
                }
            });
        }
    }
    public static void RegisterGlobalExceptionHandler2() {
        if (!registered2) {
            Log.i(TAG, "RegisterGlobalExceptionHandler2 registered");
            registered2 = true;

            orgExceptionHandler2 = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable e) {
                    Log.e(TAG, "unhandled exception caughted!");
                    e.printStackTrace();

                    if(orgExceptionHandler2 != null) {
                        // if there is an orgExceptionHandler, also call it
                        orgExceptionHandler2.uncaughtException(thread,e);
                    } else {
                        System.exit(2);
                    }
                }
            });
        }
    }
}
