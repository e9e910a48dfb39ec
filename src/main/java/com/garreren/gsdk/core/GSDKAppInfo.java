/*
 * Holds package, platform, game and channel settings. The JSON constructor fills fields only from
 * keys that are present and carry a usable value; toString writes every field back out as JSON. A
 * field whose key is missing or rejected keeps its default, null for Strings and 0 for the version
 * code. Under org.json, put with a null value drops the key, so toString omits unset String fields
 * but always writes Package_VersionCode. The result is that parse then print can yield fewer keys
 * than the input had.
 */
package com.garreren.gsdk.core;

import com.telnorel.base.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class GSDKAppInfo {
    public String Package_VersionName;
    public int Package_VersionCode;
    public String GSDK_PlatformID;
    public String GSDK_PlatformName;
    public String GSDK_PayCallbackURL;
    public String GSDK_PackageName;
    public String GSDK_GameName;
    public String GSDK_GameID;
    public String GSDK_AuthKey;
    public String GSDK_PayKey;
    public String GSDK_Channel_ID;
    public String GSDK_Channel_Str;
    public String GSDK_ChannelName;

    public GSDKAppInfo() {
    }

    /**
     * Throws JSONException if jsonStr is not a JSON object, or if a present key holds a value
     * getString or getInt cannot convert; no fields are kept in that case, since the object is
     * never returned.
     */
    public GSDKAppInfo(String jsonStr) throws JSONException {
        JSONObject jsonObj = new JSONObject(jsonStr);

        // Every String field follows this pattern: a key that exists but whose value
        // Util.StringIsNullOrEmpty flags is ignored, rather than overwriting the field.
        if (jsonObj.has("Package_VersionName")) {
            String Package_VersionName = jsonObj.getString("Package_VersionName");
            if (!Util.StringIsNullOrEmpty(Package_VersionName)) {
                this.Package_VersionName = Package_VersionName;
            }
        }

        // Zero counts as absent. {"Package_VersionCode":5} sets 5, while {"Package_VersionCode":0}
        // leaves the default 0, so the two cases of missing and zero cannot be told apart
        // afterwards.
        if (jsonObj.has("Package_VersionCode")) {
            int Package_VersionCode = jsonObj.getInt("Package_VersionCode");
            if (0 != Package_VersionCode) {
                this.Package_VersionCode = Package_VersionCode;
            }
        }
        if (jsonObj.has("GSDK_PlatformID")) {
            String GSDK_PlatformID = jsonObj.getString("GSDK_PlatformID");
            if (!Util.StringIsNullOrEmpty(GSDK_PlatformID)) {
                this.GSDK_PlatformID = GSDK_PlatformID;
            }
        }
        if (jsonObj.has("GSDK_PlatformName")) {
            String GSDK_PlatformName = jsonObj.getString("GSDK_PlatformName");
            if (!Util.StringIsNullOrEmpty(GSDK_PlatformName)) {
                this.GSDK_PlatformName = GSDK_PlatformName;
            }
        }
        if (jsonObj.has("GSDK_PayCallbackURL")) {
            String GSDK_PayCallbackURL = jsonObj.getString("GSDK_PayCallbackURL");
            if (!Util.StringIsNullOrEmpty(GSDK_PayCallbackURL)) {
                this.GSDK_PayCallbackURL = GSDK_PayCallbackURL;
            }
        }
        if (jsonObj.has("GSDK_PackageName")) {
            String GSDK_PackageName = jsonObj.getString("GSDK_PackageName");
            if (!Util.StringIsNullOrEmpty(GSDK_PackageName)) {
                this.GSDK_PackageName = GSDK_PackageName;
            }
        }
        if (jsonObj.has("GSDK_GameName")) {
            String GSDK_GameName = jsonObj.getString("GSDK_GameName");
            if (!Util.StringIsNullOrEmpty(GSDK_GameName)) {
                this.GSDK_GameName = GSDK_GameName;
            }
        }
        if (jsonObj.has("GSDK_GameID")) {
            String GSDK_GameID = jsonObj.getString("GSDK_GameID");
            if (!Util.StringIsNullOrEmpty(GSDK_GameID)) {
                this.GSDK_GameID = GSDK_GameID;
            }
        }
        // Same present-and-non-empty rule as the fields above; the key text must match the field
        // name exactly, case included.
        if (jsonObj.has("GSDK_AuthKey")) {
            String GSDK_AuthKey = jsonObj.getString("GSDK_AuthKey");
            if (!Util.StringIsNullOrEmpty(GSDK_AuthKey)) {
                this.GSDK_AuthKey = GSDK_AuthKey;
            }
        }
        if (jsonObj.has("GSDK_PayKey")) {
            String GSDK_PayKey = jsonObj.getString("GSDK_PayKey");
            if (!Util.StringIsNullOrEmpty(GSDK_PayKey)) {
                this.GSDK_PayKey = GSDK_PayKey;
            }
        }
        if (jsonObj.has("GSDK_Channel_ID")) {
            String GSDK_Channel_ID = jsonObj.getString("GSDK_Channel_ID");
            if (!Util.StringIsNullOrEmpty(GSDK_Channel_ID)) {
                this.GSDK_Channel_ID = GSDK_Channel_ID;
            }
        }
        if (jsonObj.has("GSDK_Channel_Str")) {
            String GSDK_Channel_Str = jsonObj.getString("GSDK_Channel_Str");
            if (!Util.StringIsNullOrEmpty(GSDK_Channel_Str)) {
                this.GSDK_Channel_Str = GSDK_Channel_Str;
            }
        }
        // Last field using this pattern; a new field needs its own block here and a matching put
        // in toString.
        if (jsonObj.has("GSDK_ChannelName")) {
            String GSDK_ChannelName = jsonObj.getString("GSDK_ChannelName");
            if (!Util.StringIsNullOrEmpty(GSDK_ChannelName)) {
                this.GSDK_ChannelName = GSDK_ChannelName;
            }
        }
    }

    /**
     * Key names mirror the constructor's, so output can be parsed back; a JSONException is printed
     * and whatever was added before it is still returned.
     */
    @Override
    public String toString() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("Package_VersionName", Package_VersionName);
            jsonObj.put("Package_VersionCode", Package_VersionCode);
            jsonObj.put("GSDK_PlatformID", GSDK_PlatformID);
            jsonObj.put("GSDK_PlatformName", GSDK_PlatformName);
            jsonObj.put("GSDK_PayCallbackURL", GSDK_PayCallbackURL);
            jsonObj.put("GSDK_PackageName", GSDK_PackageName);
            jsonObj.put("GSDK_GameName", GSDK_GameName);
            jsonObj.put("GSDK_GameID", GSDK_GameID);
            jsonObj.put("GSDK_AuthKey", GSDK_AuthKey);
            jsonObj.put("GSDK_PayKey", GSDK_PayKey);
            jsonObj.put("GSDK_Channel_ID", GSDK_Channel_ID);
            jsonObj.put("GSDK_Channel_Str", GSDK_Channel_Str);
            jsonObj.put("GSDK_ChannelName", GSDK_ChannelName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObj.toString();
    }
}
