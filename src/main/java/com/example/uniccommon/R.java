package com.example.uniccommon;

public final class R {
  public static final class style {
    public static final int AppBaseTheme=0x7f0d000d;
    public static final int AppTheme=0x7f0d00c4;
  }
  public static final class string {
    public static final int app_name=0x7f09003f;
  }
}
