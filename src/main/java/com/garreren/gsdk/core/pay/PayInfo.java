/*
 * Mutable description of one purchase that the game fills in before payment; toString serializes
 * most of its fields into one JSON string.
 */
package com.garreren.gsdk.core.pay;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInfo {
    // SDK/支付生成PayID, 名称、描述、规则由我们定
    public String PayID;

    // 游戏PropID, 游戏自己定
    public String PropID;
    public String PropName;

    // 以当前支付商家自己的货币, 支付人民币是'分', 支付美元是'美分', 货币设定在生成订单界面由玩家选择
    public long PriceInCurrency;
    /**
     * Defaults to 0.0f until a caller sets it.
     */
    public float ExchangeRate;

    // 游戏发给我们的玩家的帐号信息
    public String UserID;
    public String UserAccount;
    public String ServerID;

    // 游戏透传给游戏服在支付成功后在url回传的额外的东西
    public String CallbackExtraInfo;

    // 物品描述、备注、其他信息
    public String PropDesc;

    // 此物品是否包月
    public boolean IsBuyCycle;
    /**
     * Number of cycles bought; the constructor sets it to 1.
     */
    public int BuyCycleNum;

    // 此物品是否支持话费支付
    public boolean IsPhone;

    // 此物品是否给访客购买
    public boolean IsVisitor;
    // 访客订单b填的物流 等信息
    public JSONObject ExtraJson;
    // 累计充值金额
    public long TotalPay;

    /**
     * Gives the numeric and flag fields explicit defaults; every String field and ExtraJson stay
     * null until set.
     */
    public PayInfo() {
        PriceInCurrency = 0;
        ExchangeRate = 0.0f;

        IsBuyCycle = false;
        BuyCycleNum = 1;
        IsPhone = false;
        IsVisitor = false;
        TotalPay = 0;
    }

    /**
     * Null String fields are left out of the output, because org.json's put removes a key whose
     * value is null.
     */
    public String toString() {
        JSONObject retObj = new JSONObject();

        try {
            retObj.put("PayID", this.PayID);
            retObj.put("PropID", this.PropID);
            retObj.put("PropName", this.PropName);
            retObj.put("PriceInCurrency", this.PriceInCurrency);
            // The float is widened to double here, so 0.1f is written as 0.10000000149011612.
            retObj.put("ExchangeRate", this.ExchangeRate);
            retObj.put("UserID", this.UserID);
            retObj.put("UserAccount", this.UserAccount);
            retObj.put("ServerID", this.ServerID);
            retObj.put("PropDesc", this.PropDesc);
            retObj.put("CallbackExtraInfo", this.CallbackExtraInfo);
            retObj.put("IsBuyCycle", this.IsBuyCycle);
            retObj.put("BuyCycleNum", this.BuyCycleNum);
            retObj.put("IsPhone", this.IsPhone);
            retObj.put("IsVisitor", this.IsVisitor);
            // ExtraJson is not written, so the visitor data it holds does not appear in this
            // string.
            retObj.put("TotalPay", this.TotalPay);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return retObj.toString();
    }
}
