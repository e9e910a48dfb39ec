package com.garreren.gsdk.core.pay;

public interface VisitorPayCallBack {
    public void Callback(boolean IsSuccess, int coin, String msg);
}
