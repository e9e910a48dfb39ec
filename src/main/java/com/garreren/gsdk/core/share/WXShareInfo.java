package com.garreren.gsdk.core.share;

/**
 * 分享信息
 */
public class WXShareInfo {

    /**
     * 微信用户A分享出来的邀请码
     */
    public String Invitation_code;


}
