package com.telnorel.armorherotest.resources;

@SuppressWarnings("all")
public final class R {
    private R() {}
    
    public static final class drawable {
        private drawable() {}
        public static final int app_banner = 0x7f01_0000;
        public static final int app_icon = 0x7f01_0001;
        public static final int launcher_bg = 0x7f01_0002;
        public static final int launcher_fg = 0x7f01_0003;
    }

    public static final class layout {
        private layout() {}
        public static final int game_item = 0x7f02_0000;
    }

    public static final class string {
        private string() {}
        public static final int app_name = 0x7f04_0000;
        public static final int g_class_name = 0x7f04_0001;
        public static final int sf_class_name = 0x7f04_0003;
    }
}
