package com.ralratra.tactical.monster.resources;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int bg = 2131165278;
        public static final int ic_launcher = 2131165375;
        public static final int ic_launcher_background = 2131165376;
        public static final int ic_launcher_foreground = 2131165377;
        public static final int ic_launcher_round = 2131165378;
        public static final int icon = 2131165382;
        public static final int notify_icon_small = 2131165397;
        private drawable() {}
    }

    public static final class raw {
        public static final int notifysnd = 2131689472;
        public static final int notifysnd2 = 2131689473;
        private raw() {}
    }

    public static final class string {
        public static final int app_id = 2131755048;
        public static final int app_name = 2131755049;
        private string() {}
    }

    public static final class style {
        public static final int AppBaseTheme = 2131820550;
        public static final int AppTheme = 2131820551;
        private style() {}
    }

    public static final class xml {
        public static final int network_security_config = 2131951618;
        private xml() {}
    }
}
