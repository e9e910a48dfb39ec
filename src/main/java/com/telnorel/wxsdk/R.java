package com.telnorel.wxsdk;

@SuppressWarnings("all")
public final class R {
    public static final class attr {
    }

    public static final class drawable {
        public static final int accountsdk_2_icon_paytype_5 = 0x7f01_0005;
        public static final int accountsdk_2_icon_paytype_6 = 0x7f01_0006;
        public static final int accountsdk_2_icon_paytype_default = 0x7f01_0007;
        public static final int color1 = 0x7f01_0008;
        public static final int color2 = 0x7f01_0009;
        public static final int focus_button = 0x7f01_000b;
        public static final int focus_button_grey = 0x7f01_000c;
        public static final int ui_zf_1 = 0x7f01_0025;
        public static final int ui_zf_2 = 0x7f01_0026;
        public static final int ui_zf_3 = 0x7f01_0027;
        public static final int ui_zf_5 = 0x7f01_0028;
        public static final int ui_zf_7 = 0x7f01_0029;
        public static final int ui_zf_bg = 0x7f01_002a;
        public static final int ui_zf_ewm = 0x7f01_002b;
        public static final int ui_zf_jt = 0x7f01_002c;
        public static final int ui_zf_rwmk = 0x7f01_002d;
        public static final int ui_zf_sys = 0x7f01_002e;
        public static final int ui_zjm_fh = 0x7f01_002f;
        public static final int wallpaperselect = 0x7f01_0030;
        public static final int wordonchoose = 0x7f01_0031;
    }

    public static final class layout {
        public static final int activity_agreement = 0x7f02_0001;
        public static final int activity_auto_login = 0x7f02_0002;
        public static final int activity_phonecode = 0x7f02_0003;
        public static final int activity_private_law = 0x7f02_0004;
        public static final int activity_reset_idcard = 0x7f02_0005;
        public static final int activity_startprivate = 0x7f02_0006;
        public static final int activity_visitorpay = 0x7f02_0007;
        public static final int activity_wx_login_picture = 0x7f02_0008;
        public static final int activity_wx_weblogin = 0x7f02_0009;
        public static final int activity_wxccount_idcard = 0x7f02_000a;
        public static final int activity_telnorel_login = 0x7f02_000b;
        public static final int activity_yougubaselib_single_fragment = 0x7f02_0010;
        public static final int base_befor_pay_test_a = 0x7f02_0011;
        public static final int fragment_yougubaselib_web_page = 0x7f02_0012;
    }

    public static final class color {
        public static final int buttonIsSelected = 0x7f08_0002;
        public static final int buttonNoSelected = 0x7f08_0003;
        public static final int colorAccent = 0x7f08_000a;
        public static final int colorPrimary = 0x7f08_0008;
        public static final int colorPrimaryDark = 0x7f08_0009;
        public static final int isSelecteFirst = 0x7f08_0004;
        public static final int isSelected = 0x7f08_0000;
        public static final int isSelectedSecond = 0x7f08_0005;
        public static final int notSelected = 0x7f08_0001;
        public static final int onchooseWrite = 0x7f08_0006;
        public static final int unchooseWrite = 0x7f08_0007;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f09_0000;
        public static final int activity_vertical_margin = 0x7f09_0001;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f09_0002;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f09_0004;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f09_0003;
    }

    public static final class id {
        public static final int textView4 = 0x7f0b_0000;
        public static final int btnSwitchLogin = 0x7f0b_0002;
        public static final int loginType = 0x7f0b_0001;
        public static final int idcardJump = 0x7f0b_0003;
        public static final int imageView6 = 0x7f0b_0004;
        public static final int ivQRCode = 0x7f0b_0005;
        public static final int alreadySet = 0x7f0b_0008;
        public static final int backIdCard = 0x7f0b_0009;
        public static final int textView14 = 0x7f0b_0006;
        public static final int waitingIdCard = 0x7f0b_0007;
        public static final int leave = 0x7f0b_000a;
        public static final int idcardName = 0x7f0b_000b;
        public static final int warning = 0x7f0b_000c;
        public static final int btnContinue = 0x7f0b_000d;
        public static final int btnChange = 0x7f0b_000e;
        public static final int textLaw1 = 0x7f0b_000f;
        public static final int textLaw2 = 0x7f0b_0010;
        public static final int btnExit = 0x7f0b_0011;
        public static final int textView2 = 0x7f0b_0012;
        public static final int skipBtn = 0x7f0b_0013;
        public static final int textView6 = 0x7f0b_0014;
        public static final int imageView = 0x7f0b_0015;
        public static final int textView5 = 0x7f0b_0017;
        public static final int wxBtn = 0x7f0b_0016;
        public static final int accountBtn = 0x7f0b_0019;
        public static final int imageView3 = 0x7f0b_001a;
        public static final int textLaw = 0x7f0b_001b;
        public static final int imageView2 = 0x7f0b_0018;
        public static final int note1 = 0x7f0b_001c;
        public static final int warning1 = 0x7f0b_001d;
        public static final int warning2 = 0x7f0b_001e;
        public static final int warning3 = 0x7f0b_001f;
        public static final int etIDName = 0x7f0b_0020;
        public static final int etIDCard = 0x7f0b_0021;
        public static final int imagebtn = 0x7f0b_0022;
        public static final int btnSetIDCard = 0x7f0b_0023;
        public static final int btnCancel = 0x7f0b_0024;
        public static final int btnWxLogin = 0x7f0b_0025;
        public static final int imageView4 = 0x7f0b_0026;
        public static final int btnPhoneLogin = 0x7f0b_0027;
        public static final int imageView5 = 0x7f0b_0028;
        public static final int fragmentContainer = 0x7f0b_0035;
        public static final int frame = 0x7f0b_0036;
        public static final int backBtn = 0x7f0b_0037;
        public static final int text = 0x7f0b_0038;
        public static final int buttonsure = 0x7f0b_0039;
        public static final int webView = 0x7f0b_003a;
    }

    public static final class string {
        public static final int app_name = 0x7f04_0000;
        public static final int qdzf = 0x7f04_00a7;
        public static final int qxzf = 0x7f04_00a8;
        public static final int sf_class_name = 0x7f04_0003;
        public static final int zfts = 0x7f04_00a6;
        public static final int idcard_title = 0x7f04_00a9;
    }

    public static final class style {
        public static final int Law_AppTheme = 0x7f05_0005;
        public static final int VisitorPay_AppTheme = 0x7f05_0008;
        public static final int WX_AppTheme = 0x7f05_0007;
        public static final int TelnorelBeforPay_AppTheme = 0x7f05_0006;
    }
}
