package com.garreren.gsdk.core.qqlogin;

/**
 * Short result of a login call; use IQQLoginHandler for the full result.
 */
public interface QQLoginCallBack {
    /**
     * @param success  true 成功,false 失败
     * @param code 错误码
     */
    void Callback(boolean success,int code);

}
