package com.ralratra.tactical.monster.resources;

public final class R {
  public static final class style {
    public static final int AppBaseTheme=0x7f0d000d;
    public static final int AppTheme=0x7f0d00c4;
  }
  public static final class string {
    public static final int app_id=0x7f09003e;
    public static final int app_name=0x7f09003f;
  }
  public static final class raw {
    public static final int notifysnd=0x7f080002;
    public static final int notifysnd2=0x7f080003;
  }
  public static final class drawable {
    public static final int bg=0x7f020057;
    public static final int icon=0x7f0200ce;
    public static final int notify_icon_small=0x7f0200e2;
  }
}
