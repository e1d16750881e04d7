package com.valsafen;

public final class R {

  private R() {
  }

  public static final class color {

    public static int app_primary_color = 0x7f06001d;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_close = 0x7f0800e4;
    public static int ic_fast_forward = 0x7f0800e8;
    public static int ic_notification_large = 0x7f080198;
    public static int ic_notification_small = 0x7f080199;
    public static int ic_pause = 0x7f08019a;
    public static int ic_play = 0x7f08019b;

    public static int ic_rewind = 0x7f08019c;

    private drawable() {
    }
  }

  public static final class string {
    public static int background_playback_service_description = 0x7f110024;
    public static int ffd_desc_pip = 0x7f1100ac;
    public static int ffd_pip = 0x7f1100ad;
    public static int notification_channel_id = 0x7f11013c;

    public static int notification_channel_name = 0x7f11013d;
    public static int pause = 0x7f110143;
    public static int pause_desc_pip = 0x7f110144;
    public static int pause_pip = 0x7f110145;
    public static int play = 0x7f110146;
    public static int play_desc_pip = 0x7f110147;
    public static int play_pip = 0x7f110148;
    public static int rwd_desc_pip = 0x7f11014e;
    public static int rwd_pip = 0x7f11014f;

    private string() {
    }
  }
}
