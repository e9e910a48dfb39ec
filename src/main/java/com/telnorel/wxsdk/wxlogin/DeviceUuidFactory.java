/*
 * Keeps one UUID per app install in a private SharedPreferences file, cached in a static field
 * shared by all instances. GetUUID loads the stored value, or creates and saves a random one on
 * first use. ChangeUUID always replaces it with a new random value and saves that. The constructor
 * must run before either method, because both read the static context it sets.
 */
package com.telnorel.wxsdk.wxlogin;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import java.util.UUID;

public class DeviceUuidFactory {

    /**
     * Static cache: once set, GetUUID returns it without reading preferences again.
     */
    protected static UUID uuid;
    protected static final String PREFS_FILE = "UUID_id.xml";
    protected static final String PREFS_DEVICE_ID = "UUID_id";

    static private Context m_context;

    /**
     * The context is static, so each new construction replaces it for every existing instance too.
     */
    public DeviceUuidFactory(Context context) {
        m_context = context;
    }

    public String GetUUID()
    {
        // The outer test skips the lock once the UUID is cached. The inner test stops a thread
        // that waited on the lock from generating and saving a second value.
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    final SharedPreferences prefs = m_context.getSharedPreferences( PREFS_FILE, Context.MODE_PRIVATE);
                    final String id = prefs.getString(PREFS_DEVICE_ID, null );

                    if (id != null) {
                        // Use the ids previously computed and stored in the prefs file
                        uuid = UUID. fromString(id);
                        Log.i("DeviceUuidFactory","DeviceUuidFactory:SharedPreferences: "+uuid.toString());
                    } else {
                        // The Android ID is read but not used; a random UUID is generated and stored instead
                        Settings.Secure.getString(m_context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        try {
                            uuid = UUID.randomUUID();
                            Log.i("DeviceUuidFactory","randomUUID:"+uuid.toString());
                        } catch (Exception e) {
                            Log.e("DeviceUuidFactory","DeviceUuidFactory: error");
                            throw new RuntimeException(e);
                        }
                        // Write the value out to the prefs file
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
                    }
                }
            }
        }
        return uuid.toString();
    }

    public String ChangeUUID()
    {
        // Taking the same class lock as GetUUID keeps a first-time GetUUID from interleaving its
        // generate-and-save with this replacement.
        synchronized ( DeviceUuidFactory .class) {
            final SharedPreferences prefs = m_context.getSharedPreferences( PREFS_FILE, Context.MODE_PRIVATE);
            try {
                uuid = UUID.randomUUID();
                Log.i("DeviceUuidFactory","ChangeUUID:"+uuid.toString());
            } catch (Exception e) {
                Log.e("DeviceUuidFactory","ChangeUUID: error");
                throw new RuntimeException(e);
            }
            // Write the value out to the prefs file
            prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
        }
        return uuid.toString();
    }
}
