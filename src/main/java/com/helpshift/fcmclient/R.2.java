package com.helpshift.fcmclient;

public final class R {
  public static final class attr {
    public static final int buttonSize=0x7f01015e;
    public static final int circleCrop=0x7f01012f;
    public static final int colorScheme=0x7f01015f;
    public static final int imageAspectRatio=0x7f01012e;
    public static final int imageAspectRatioAdjust=0x7f01012d;
    public static final int scopeUris=0x7f010160;
  }
  public static final class styleable {
    public static final int[] LoadingImageView={
      0x7f01012d, 0x7f01012e, 0x7f01012f
    };
    public static final int LoadingImageView_circleCrop=2;
    public static final int LoadingImageView_imageAspectRatio=1;
    public static final int LoadingImageView_imageAspectRatioAdjust=0;
    public static final int[] SignInButton={
      0x7f01015e, 0x7f01015f, 0x7f010160
    };
    public static final int SignInButton_buttonSize=0;
    public static final int SignInButton_colorScheme=1;
    public static final int SignInButton_scopeUris=2;
  }
  public static final class id {
    public static final int adjust_height=0x7f110055;
    public static final int adjust_width=0x7f110056;
    public static final int auto=0x7f11003c;
    public static final int button=0x7f11006d;
    public static final int center=0x7f11003e;
    public static final int dark=0x7f110065;
    public static final int date=0x7f110145;
    public static final int icon_only=0x7f110062;
    public static final int light=0x7f110066;
    public static final int none=0x7f11002a;
    public static final int normal=0x7f110026;
    public static final int radio=0x7f110093;
    public static final int standard=0x7f110063;
    public static final int text=0x7f110019;
    public static final int text2=0x7f11001a;
    public static final int toolbar=0x7f1100fd;
    public static final int wide=0x7f110064;
    public static final int wrap_content=0x7f11003b;
  }
  public static final class integer {
    public static final int google_play_services_version=0x7f0f0007;
  }
  public static final class drawable {
    public static final int common_full_open_on_phone=0x7f020094;
    public static final int common_google_signin_btn_icon_dark=0x7f020095;
    public static final int common_google_signin_btn_icon_dark_focused=0x7f020096;
    public static final int common_google_signin_btn_icon_dark_normal=0x7f020097;
    public static final int common_google_signin_btn_icon_dark_normal_background=0x7f020098;
    public static final int common_google_signin_btn_icon_disabled=0x7f020099;
    public static final int common_google_signin_btn_icon_light=0x7f02009a;
    public static final int common_google_signin_btn_icon_light_focused=0x7f02009b;
    public static final int common_google_signin_btn_icon_light_normal=0x7f02009c;
    public static final int common_google_signin_btn_icon_light_normal_background=0x7f02009d;
    public static final int common_google_signin_btn_text_dark=0x7f02009e;
    public static final int common_google_signin_btn_text_dark_focused=0x7f02009f;
    public static final int common_google_signin_btn_text_dark_normal=0x7f0200a0;
    public static final int common_google_signin_btn_text_dark_normal_background=0x7f0200a1;
    public static final int common_google_signin_btn_text_disabled=0x7f0200a2;
    public static final int common_google_signin_btn_text_light=0x7f0200a3;
    public static final int common_google_signin_btn_text_light_focused=0x7f0200a4;
    public static final int common_google_signin_btn_text_light_normal=0x7f0200a5;
    public static final int common_google_signin_btn_text_light_normal_background=0x7f0200a6;
    public static final int googleg_disabled_color_18=0x7f0200ae;
    public static final int googleg_standard_color_18=0x7f0200af;
    public static final int ic_plusone_medium_off_client=0x7f0200ea;
    public static final int ic_plusone_small_off_client=0x7f0200eb;
    public static final int ic_plusone_standard_off_client=0x7f0200ec;
    public static final int ic_plusone_tall_off_client=0x7f0200ed;
  }
  public static final class mipmap {
    public static final int ic_launcher=0x7f030000;
  }
  public static final class color {
    public static final int common_google_signin_btn_text_dark=0x7f1000b4;
    public static final int common_google_signin_btn_text_dark_default=0x7f100001;
    public static final int common_google_signin_btn_text_dark_disabled=0x7f100002;
    public static final int common_google_signin_btn_text_dark_focused=0x7f100003;
    public static final int common_google_signin_btn_text_dark_pressed=0x7f100004;
    public static final int common_google_signin_btn_text_light=0x7f1000b5;
    public static final int common_google_signin_btn_text_light_default=0x7f100005;
    public static final int common_google_signin_btn_text_light_disabled=0x7f100006;
    public static final int common_google_signin_btn_text_light_focused=0x7f100007;
    public static final int common_google_signin_btn_text_light_pressed=0x7f100008;
    public static final int common_google_signin_btn_tint=0x7f1000b6;
  }
  public static final class string {
    public static final int common_google_play_services_enable_button=0x7f09002a;
    public static final int common_google_play_services_enable_text=0x7f09002b;
    public static final int common_google_play_services_enable_title=0x7f09002c;
    public static final int common_google_play_services_install_button=0x7f09002d;
    public static final int common_google_play_services_install_text=0x7f09002e;
    public static final int common_google_play_services_install_title=0x7f09002f;
    public static final int common_google_play_services_notification_ticker=0x7f090030;
    public static final int common_google_play_services_unknown_issue=0x7f090031;
    public static final int common_google_play_services_unsupported_text=0x7f090032;
    public static final int common_google_play_services_update_button=0x7f090033;
    public static final int common_google_play_services_update_text=0x7f090034;
    public static final int common_google_play_services_update_title=0x7f090035;
    public static final int common_google_play_services_updating_text=0x7f090036;
    public static final int common_google_play_services_wear_update_text=0x7f090037;
    public static final int common_open_on_phone=0x7f090038;
    public static final int common_signin_button_text=0x7f090039;
    public static final int common_signin_button_text_long=0x7f09003a;
    public static final int fcm_fallback_notification_channel_label=0x7f09003b;
  }
  public static final class dimen {
  }
  public static final class style {
  }
  public static final class raw {
  }
  public static final class layout {
  }
  public static final class array {
  }
}
