package com.synetec.gpsdk;

public final class R {

    public static final class attr {
        public static final int buttonSize = 2130772318;
        public static final int circleCrop = 2130772271;
        public static final int colorScheme = 2130772319;
        public static final int font = 2130772209;
        public static final int fontProviderAuthority = 2130772202;
        public static final int fontProviderCerts = 2130772205;
        public static final int fontProviderFetchStrategy = 2130772206;
        public static final int fontProviderFetchTimeout = 2130772207;
        public static final int fontProviderPackage = 2130772203;
        public static final int fontProviderQuery = 2130772204;
        public static final int fontStyle = 2130772208;
        public static final int fontWeight = 2130772210;
        public static final int imageAspectRatio = 2130772270;
        public static final int imageAspectRatioAdjust = 2130772269;
        public static final int scopeUris = 2130772320;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131623936;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131755188;
        public static final int common_google_signin_btn_text_dark_default = 2131755009;
        public static final int common_google_signin_btn_text_dark_disabled = 2131755010;
        public static final int common_google_signin_btn_text_dark_focused = 2131755011;
        public static final int common_google_signin_btn_text_dark_pressed = 2131755012;
        public static final int common_google_signin_btn_text_light = 2131755189;
        public static final int common_google_signin_btn_text_light_default = 2131755013;
        public static final int common_google_signin_btn_text_light_disabled = 2131755014;
        public static final int common_google_signin_btn_text_light_focused = 2131755015;
        public static final int common_google_signin_btn_text_light_pressed = 2131755016;
        public static final int common_google_signin_btn_tint = 2131755190;
        public static final int notification_action_color_filter = 2131755008;
        public static final int notification_icon_bg_color = 2131755145;
        public static final int primary_text_default_material_dark = 2131755150;
        public static final int ripple_material_light = 2131755155;
        public static final int secondary_text_default_material_dark = 2131755156;
        public static final int secondary_text_default_material_light = 2131755157;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131492980;
        public static final int compat_button_inset_vertical_material = 2131492981;
        public static final int compat_button_padding_horizontal_material = 2131492982;
        public static final int compat_button_padding_vertical_material = 2131492983;
        public static final int compat_control_corner_material = 2131492984;
        public static final int notification_action_icon_size = 2131493051;
        public static final int notification_action_text_size = 2131493052;
        public static final int notification_big_circle_margin = 2131493053;
        public static final int notification_content_margin_start = 2131492893;
        public static final int notification_large_icon_height = 2131493054;
        public static final int notification_large_icon_width = 2131493055;
        public static final int notification_main_column_padding_top = 2131492894;
        public static final int notification_media_narrow_margin = 2131492895;
        public static final int notification_right_icon_size = 2131493056;
        public static final int notification_right_side_padding_top = 2131492891;
        public static final int notification_small_icon_background_padding = 2131493057;
        public static final int notification_small_icon_size_as_large = 2131493058;
        public static final int notification_subtext_size = 2131493059;
        public static final int notification_top_pad = 2131493060;
        public static final int notification_top_pad_large_text = 2131493061;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837620;
        public static final int common_google_signin_btn_icon_dark = 2130837621;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837622;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837623;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130837624;
        public static final int common_google_signin_btn_icon_disabled = 2130837625;
        public static final int common_google_signin_btn_icon_light = 2130837626;
        public static final int common_google_signin_btn_icon_light_focused = 2130837627;
        public static final int common_google_signin_btn_icon_light_normal = 2130837628;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130837629;
        public static final int common_google_signin_btn_text_dark = 2130837630;
        public static final int common_google_signin_btn_text_dark_focused = 2130837631;
        public static final int common_google_signin_btn_text_dark_normal = 2130837632;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130837633;
        public static final int common_google_signin_btn_text_disabled = 2130837634;
        public static final int common_google_signin_btn_text_light = 2130837635;
        public static final int common_google_signin_btn_text_light_focused = 2130837636;
        public static final int common_google_signin_btn_text_light_normal = 2130837637;
        public static final int common_google_signin_btn_text_light_normal_background = 2130837638;
        public static final int googleg_disabled_color_18 = 2130837646;
        public static final int googleg_standard_color_18 = 2130837647;
        public static final int notification_action_background = 2130837721;
        public static final int notification_bg = 2130837722;
        public static final int notification_bg_low = 2130837723;
        public static final int notification_bg_low_normal = 2130837724;
        public static final int notification_bg_low_pressed = 2130837725;
        public static final int notification_bg_normal = 2130837726;
        public static final int notification_bg_normal_pressed = 2130837727;
        public static final int notification_icon_background = 2130837728;
        public static final int notification_template_icon_bg = 2130837807;
        public static final int notification_template_icon_low_bg = 2130837808;
        public static final int notification_tile_bg = 2130837729;
        public static final int notify_panel_notification_icon_bg = 2130837731;
    }

    public static final class id {
        public static final int action_container = 2131820941;
        public static final int action_divider = 2131820952;
        public static final int action_image = 2131820942;
        public static final int action_text = 2131820943;
        public static final int actions = 2131820953;
        public static final int adjust_height = 2131820629;
        public static final int adjust_width = 2131820630;
        public static final int async = 2131820623;
        public static final int auto = 2131820604;
        public static final int blocking = 2131820624;
        public static final int chronometer = 2131820949;
        public static final int dark = 2131820645;
        public static final int forever = 2131820625;
        public static final int icon = 2131820672;
        public static final int icon_group = 2131820954;
        public static final int icon_only = 2131820642;
        public static final int info = 2131820950;
        public static final int italic = 2131820626;
        public static final int light = 2131820646;
        public static final int line1 = 2131820551;
        public static final int line3 = 2131820552;
        public static final int none = 2131820586;
        public static final int normal = 2131820582;
        public static final int notification_background = 2131820944;
        public static final int notification_main_column = 2131820946;
        public static final int notification_main_column_container = 2131820945;
        public static final int right_icon = 2131820951;
        public static final int right_side = 2131820947;
        public static final int standard = 2131820643;
        public static final int text = 2131820569;
        public static final int text2 = 2131820570;
        public static final int time = 2131820948;
        public static final int title = 2131820573;
        public static final int wide = 2131820644;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131689477;
        public static final int google_play_services_version = 2131689479;
        public static final int status_bar_notification_info_maxnum = 2131689488;
    }

    public static final class layout {
        public static final int notification_action = 2130968695;
        public static final int notification_action_tombstone = 2130968696;
        public static final int notification_template_custom_big = 2130968697;
        public static final int notification_template_icon_group = 2130968698;
        public static final int notification_template_part_chronometer = 2130968699;
        public static final int notification_template_part_time = 2130968700;
    }

    public static final class string {
        public static final int app_id = 2131296318;
        public static final int common_google_play_services_enable_button = 2131296298;
        public static final int common_google_play_services_enable_text = 2131296299;
        public static final int common_google_play_services_enable_title = 2131296300;
        public static final int common_google_play_services_install_button = 2131296301;
        public static final int common_google_play_services_install_text = 2131296302;
        public static final int common_google_play_services_install_title = 2131296303;
        public static final int common_google_play_services_notification_ticker = 2131296304;
        public static final int common_google_play_services_unknown_issue = 2131296305;
        public static final int common_google_play_services_unsupported_text = 2131296306;
        public static final int common_google_play_services_update_button = 2131296307;
        public static final int common_google_play_services_update_text = 2131296308;
        public static final int common_google_play_services_update_title = 2131296309;
        public static final int common_google_play_services_updating_text = 2131296310;
        public static final int common_google_play_services_wear_update_text = 2131296311;
        public static final int common_open_on_phone = 2131296312;
        public static final int common_signin_button_text = 2131296313;
        public static final int common_signin_button_text_long = 2131296314;
        public static final int fbapp_id = 2131296726;
        public static final int status_bar_notification_info_overflow = 2131296317;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131558565;
        public static final int TextAppearance_Compat_Notification_Info = 2131558566;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558722;
        public static final int TextAppearance_Compat_Notification_Time = 2131558567;
        public static final int TextAppearance_Compat_Notification_Title = 2131558568;
        public static final int Widget_Compat_NotificationActionContainer = 2131558569;
        public static final int Widget_Compat_NotificationActionText = 2131558570;
    }

    public static final class styleable {
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout};
        public static final int[] FontFamilyFont = {R.attr.fontStyle, R.attr.font, R.attr.fontWeight};
        public static final int[] LoadingImageView = {R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
        public static final int[] SignInButton = {R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
    }
}
