/*
 * Holds one account's login state and selected server and character, and serialises it to a flat
 * JSON object in which any ExtraJson entries are merged beside the fixed fields.
 */
package com.garreren.gsdk.PlatformLib.account;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfo
{
    //用户名(可以为空字符串)
    public String Username;
    //密码(可以为空字符串)
    public String Password;
    //用户ID(可以为空字符串)
    public String UID;
    //是否处于登录状态
    public boolean LoggedIn;
    //当前选定的角色ID(可以为空字符串)
    public String CharacterID;
    //是否已经绑定
    public boolean Binded;
    //当前选定的服务器ID
    public long ServerID;
    /**
     * Free-form extra values; starts empty, so the merge loop in ToJsonObject adds nothing unless
     * a caller fills it.
     */
    public JSONObject ExtraJson = new JSONObject();

    public JSONObject ToJsonObject()
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("Username", Username);
            json.put("Password", Password);
            json.put("UID", UID);
            json.put("LoggedIn", LoggedIn);
            json.put("CharacterID", CharacterID);
            json.put("Binded", Binded);
            json.put("ServerID", ServerID);
            // JSONObject.put replaces an existing mapping, so an ExtraJson key such as "UID"
            // overwrites the fixed field written above it.
            for (Iterator<String> iterator = ExtraJson.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                json.put(key, ExtraJson.get(key));
            }
        }
        catch(JSONException ex)
        {
            // On failure the object built so far is still returned, so callers may get only some
            // of the keys.
            ex.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return ToJsonObject().toString();
    }
}
