/*
 * Holds one account's login fields and turns them into JSON. The fixed fields are written first,
 * then every key of ExtraJson is copied in, so an extra key with the same name as a fixed field
 * replaces it. A JSONException stops the copy, and the partly built object is still returned.
 * toString gives that same JSON as text.
 */
package com.garreren.gsdk.core.qqlogin;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginAccountInfo {
    public String Game;
    public String AccountID;
    public String AccountName;
    public String LoginTime;
    public boolean LoggedIn;

    public JSONObject ExtraJson = new JSONObject();

    public JSONObject ToJsonObject()
    {
        JSONObject jsonObj = new JSONObject();

        try
        {
            jsonObj.put("LoggedIn", LoggedIn);
            jsonObj.put("Game", Game);
            jsonObj.put("AccountID", AccountID);
            jsonObj.put("AccountName", AccountName);
            jsonObj.put("LoginTime", LoginTime);

            Iterator<String> keyIter = ExtraJson.keys();
            while(keyIter.hasNext()) {
                String key = keyIter.next();
                jsonObj.put(key, ExtraJson.get(key));
            }

        } catch(JSONException e)
        {
            e.printStackTrace();
        }

        return jsonObj;
    }

    public String toString() {
        return ToJsonObject().toString();
    }
}
