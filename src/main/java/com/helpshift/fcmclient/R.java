package com.helpshift.fcmclient;

public final class R {
    private R() {}

    public static final class attr {

        public static final int buttonSize = 2130903124;
        public static final int circleCrop = 2130903160;
        public static final int colorScheme = 2130903183;
        public static final int imageAspectRatio = 2130903359;
        public static final int imageAspectRatioAdjust = 2130903360;
        public static final int scopeUris = 2130903450;
        private attr() {}
    }

    public static final class color {

        public static final int common_google_signin_btn_text_dark = 2131034178;
        public static final int common_google_signin_btn_text_dark_default = 2131034179;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034180;
        public static final int common_google_signin_btn_text_dark_focused = 2131034181;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034182;
        public static final int common_google_signin_btn_text_light = 2131034183;
        public static final int common_google_signin_btn_text_light_default = 2131034184;
        public static final int common_google_signin_btn_text_light_disabled = 2131034185;
        public static final int common_google_signin_btn_text_light_focused = 2131034186;
        public static final int common_google_signin_btn_text_light_pressed = 2131034187;
        public static final int common_google_signin_btn_tint = 2131034188;
        private color() {}
    }

    public static final class drawable {

        public static final int common_full_open_on_phone = 2131165302;
        public static final int common_google_signin_btn_icon_dark = 2131165303;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165304;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165305;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131165306;
        public static final int common_google_signin_btn_icon_disabled = 2131165307;
        public static final int common_google_signin_btn_icon_light = 2131165308;
        public static final int common_google_signin_btn_icon_light_focused = 2131165309;
        public static final int common_google_signin_btn_icon_light_normal = 2131165310;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131165311;
        public static final int common_google_signin_btn_text_dark = 2131165312;
        public static final int common_google_signin_btn_text_dark_focused = 2131165313;
        public static final int common_google_signin_btn_text_dark_normal = 2131165314;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131165315;
        public static final int common_google_signin_btn_text_disabled = 2131165316;
        public static final int common_google_signin_btn_text_light = 2131165317;
        public static final int common_google_signin_btn_text_light_focused = 2131165318;
        public static final int common_google_signin_btn_text_light_normal = 2131165319;
        public static final int common_google_signin_btn_text_light_normal_background = 2131165320;
        public static final int googleg_disabled_color_18 = 2131165327;
        public static final int googleg_standard_color_18 = 2131165328;
        public static final int ic_plusone_medium_off_client=0x7f0200ea;
        public static final int ic_plusone_small_off_client=0x7f0200eb;
        public static final int ic_plusone_standard_off_client=0x7f0200ec;
        public static final int ic_plusone_tall_off_client=0x7f0200ed;
        private drawable() {}
    }

    public static final class id {

        public static final int adjust_height = 2131230749;
        public static final int adjust_width = 2131230750;
        public static final int auto = 2131230778;
        public static final int button = 2131230789;
        public static final int center = 2131230802;
        public static final int dark = 2131230839;
        public static final int date = 2131230840;
        public static final int icon_only = 2131230927;
        public static final int light = 2131230954;
        public static final int none = 2131230983;
        public static final int normal = 2131230984;
        public static final int radio = 2131231013;
        public static final int standard = 2131231085;
        public static final int text = 2131231099;
        public static final int text2 = 2131231100;
        public static final int toolbar = 2131231115;
        public static final int wide = 2131231150;
        public static final int wrap_content = 2131231152;
        private id() {}
    }

    public static final class integer {

        public static final int google_play_services_version = 2131296264;
        private integer() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        private mipmap() {}
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131755077;
        public static final int common_google_play_services_enable_text = 2131755078;
        public static final int common_google_play_services_enable_title = 2131755079;
        public static final int common_google_play_services_install_button = 2131755080;
        public static final int common_google_play_services_install_text = 2131755081;
        public static final int common_google_play_services_install_title = 2131755082;
        public static final int common_google_play_services_notification_ticker = 2131755084;
        public static final int common_google_play_services_unknown_issue = 2131755085;
        public static final int common_google_play_services_unsupported_text = 2131755086;
        public static final int common_google_play_services_update_button = 2131755087;
        public static final int common_google_play_services_update_text = 2131755088;
        public static final int common_google_play_services_update_title = 2131755089;
        public static final int common_google_play_services_updating_text = 2131755090;
        public static final int common_google_play_services_wear_update_text = 2131755091;
        public static final int common_open_on_phone = 2131755092;
        public static final int common_signin_button_text = 2131755093;
        public static final int common_signin_button_text_long = 2131755094;
        public static final int fcm_fallback_notification_channel_label = 2131755099;
        private string() {}
    }

    public static final class styleable {

        public static final int[] LoadingImageView = { 2130903160, 2130903359, 2130903360 };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = { 2130903124, 2130903183, 2130903450 };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        private styleable() {}
    }
}
