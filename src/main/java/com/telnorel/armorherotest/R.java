package com.telnorel.armorherotest;

@SuppressWarnings("all")
public final class R {
    public static final class drawable {
        public static final int app_banner = 0x7f01_0000;
        public static final int app_icon = 0x7f01_0001;
        public static final int launcher_bg = 0x7f01_0002;
        public static final int launcher_fg = 0x7f01_0003;
        public static final int unity_static_splash = 0x7f01_0004;
    }

    public static final class layout {
        public static final int game_item = 0x7f02_0000;
    }

    public static final class mipmap {
        public static final int app_icon = 0x7f03_0000;
        public static final int app_icon_round = 0x7f03_0001;
    }

    public static final class string {
        public static final int app_name = 0x7f04_0000;
        public static final int g_class_name = 0x7f04_0001;
        public static final int game_view_content_description = 0x7f04_0002;
        public static final int sf_class_name = 0x7f04_0003;
    }

    public static final class style {
        public static final int BaseUnityTheme = 0x7f05_0000;
        public static final int UnityThemeSelector = 0x7f05_0001;
        public static final int UnityThemeSelector_Translucent = 0x7f05_0002;
    }
}
