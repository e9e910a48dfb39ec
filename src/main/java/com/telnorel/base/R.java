package com.telnorel.base;

@SuppressWarnings("all")
public final class R {
    public static final class attr {
    }

    public static final class drawable {
        public static final int ui_zjm_fh = 0x7f01_002f;
    }

    public static final class layout {
        public static final int activity_agreement = 0x7f02_0001;
        public static final int activity_private_law = 0x7f02_0004;
        public static final int activity_yougubaselib_single_fragment = 0x7f02_0010;
        public static final int fragment_yougubaselib_web_page = 0x7f02_0012;
    }

    public static final class style {
        public static final int Law_AppTheme = 0x7f05_0005;
    }

    public static final class id {
        public static final int textView4 = 0x7f0b_0000;
        public static final int fragmentContainer = 0x7f0b_0035;
        public static final int frame = 0x7f0b_0036;
        public static final int backBtn = 0x7f0b_0037;
        public static final int webView = 0x7f0b_003a;
    }
}
