package com.garreren.gsdk.core;

//文件名：PlatformConsts.java
//类：  PlatformConsts
//
//功能：  平台常量
//

public class PlatformConsts {

    /**
     * Channel IDs are kept as strings, not ints.
     */
    public static String CHANNEL_ID_STR_ALITV = "1";

    public static String CHANNEL_ID_STR_ANDTV = "19";
}//PlatformConsts
