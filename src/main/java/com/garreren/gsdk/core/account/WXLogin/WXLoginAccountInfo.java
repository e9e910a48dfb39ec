/*
 * Holds the account data from a WX login and flattens it into a single JSON object.
 */
package com.garreren.gsdk.core.account.WXLogin;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信侧登录帐号信息
 */
public class WXLoginAccountInfo
{
    /// 登录状态
    public boolean LoggedIn;
    public String Game;
    /// 平台帐号ID
    public String AccountID;
    /// 平台帐号名称
    public String AccountName;
    /// 登录日期
    public String LoginTime;
    /// 扩展信息			
    public JSONObject ExtraJson = new JSONObject();

    /**
     * Writes the five fixed fields first, then copies every ExtraJson entry to the top level. An
     * extra key named like a fixed field, for example "Game", therefore overwrites it. Null fields
     * are left out, because JSONObject.put removes the key for a null value.
     */
    public JSONObject ToJsonObject()
    {
        JSONObject jsonObj = new JSONObject();

        try
        {
            jsonObj.put("LoggedIn", this.LoggedIn);
            jsonObj.put("Game", this.Game);
            jsonObj.put("AccountID", this.AccountID);
            jsonObj.put("AccountName", this.AccountName);
            jsonObj.put("LoginTime", this.LoginTime);

            Iterator<String> keyIter = this.ExtraJson.keys();
            while (keyIter.hasNext())
            {
                String key = keyIter.next();
                jsonObj.put(key, this.ExtraJson.get(key));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return jsonObj;
    }
    
    @Override
    public String toString()
    {
        JSONObject jsonObj = ToJsonObject();
        return jsonObj.toString();
    }
}
