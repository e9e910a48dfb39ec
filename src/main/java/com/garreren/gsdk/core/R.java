package com.garreren.gsdk.core;

public final class R {
    public static final class attr {
    }

    public static final class style {
        public static final int Law_AppTheme = 2131034117;
        public static final int VisitorPay_AppTheme = 2131034120;
        public static final int WX_AppTheme = 2131034119;
        public static final int TelnorelBeforPay_AppTheme = 2131034118;
    }

    public static final class string {
        public static final int idcard_title = 2130968745;
        public static final int qdzf = 2130968743;
        public static final int qxzf = 2130968744;
        public static final int zfts = 2130968742;
        public static final int sf_class_name = 2130968579;
    }

    public static final class layout {
        public static final int activity_agreement = 2130837505;
        public static final int activity_auto_login = 2130837506;
        public static final int activity_phonecode = 2130837507;
        public static final int activity_private_law = 2130837508;
        public static final int activity_reset_idcard = 2130837509;
        public static final int activity_startprivate = 2130837510;
        public static final int activity_visitorpay = 2130837511;
        public static final int activity_wxccount_idcard = 2130837514;
        public static final int activity_telnorel_login = 2130837515;
        public static final int activity_yougubaselib_single_fragment = 2130837520;
        public static final int base_befor_pay_test_a = 2130837521;
        public static final int fragment_yougubaselib_web_page = 2130837522;
    }

    public static final class id {
        public static final int accountBtn = 2131427353;
        public static final int alreadySet = 2131427336;
        public static final int backBtn = 2131427383;
        public static final int backIdCard = 2131427337;
        public static final int btnCancel = 2131427364;
        public static final int btnChange = 2131427342;
        public static final int btnContinue = 2131427341;
        public static final int btnExit = 2131427345;
        public static final int btnPhoneLogin = 2131427367;
        public static final int btnSetIDCard = 2131427363;
        public static final int btnSwitchLogin = 2131427330;
        public static final int btnWxLogin = 2131427365;
        public static final int buttonsure = 2131427385;
        public static final int etIDCard = 2131427361;
        public static final int etIDName = 2131427360;
        public static final int fragmentContainer = 2131427381;
        public static final int frame = 2131427382;
        public static final int idcardJump = 2131427331;
        public static final int idcardName = 2131427339;
        public static final int imageView = 2131427349;
        public static final int imageView2 = 2131427352;
        public static final int imageView3 = 2131427354;
        public static final int imageView4 = 2131427366;
        public static final int imageView5 = 2131427368;
        public static final int imageView6 = 2131427332;
        public static final int imagebtn = 2131427362;
        public static final int ivQRCode = 2131427333;
        public static final int leave = 2131427338;
        public static final int loginType = 2131427329;
        public static final int note1 = 2131427356;
        public static final int skipBtn = 2131427347;
        public static final int text = 2131427384;
        public static final int textLaw1 = 2131427343;
        public static final int textLaw2 = 2131427344;
        public static final int textView14 = 2131427334;
        public static final int textView2 = 2131427346;
        public static final int textView4 = 2131427328;
        public static final int textView5 = 2131427351;
        public static final int textView6 = 2131427348;
        public static final int waitingIdCard = 2131427335;
        public static final int warning = 2131427340;
        public static final int warning1 = 2131427357;
        public static final int warning2 = 2131427358;
        public static final int warning3 = 2131427359;
        public static final int webView = 2131427386;
        public static final int wxBtn = 2131427350;
        public static final int btnQQLogin = 2131427387;
    }

    public static final class drawable {
        public static final int accountsdk_2_icon_paytype_5 = 2130771973;
        public static final int accountsdk_2_icon_paytype_6 = 2130771974;
        public static final int accountsdk_2_icon_paytype_default = 2130771975;
        public static final int color1 = 2130771976;
        public static final int color2 = 2130771977;
        public static final int focus_button = 2130771979;
        public static final int focus_button_grey = 2130771980;
        public static final int ui_zf_1 = 2130772005;
        public static final int ui_zf_7 = 2130772009;
        public static final int ui_zf_ewm = 2130772011;
        public static final int ui_zf_sys = 2130772014;
        public static final int ui_zjm_fh = 2130772015;
        public static final int wallpaperselect = 2130772016;
        public static final int wordonchoose = 2130772017;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131296256;
        public static final int activity_vertical_margin = 2131296257;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296258;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296260;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296259;
    }

    public static final class color {
        public static final int buttonIsSelected = 2131230722;
        public static final int buttonNoSelected = 2131230723;
        public static final int isSelecteFirst = 2131230724;
        public static final int isSelected = 2131230720;
        public static final int isSelectedSecond = 2131230725;
        public static final int notSelected = 2131230721;
        public static final int onchooseWrite = 2131230726;
        public static final int unchooseWrite = 2131230727;
    }
}
