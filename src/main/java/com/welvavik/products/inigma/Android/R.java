package com.welvavik.products.inigma.Android;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int transparent=0x7f050000;
    }
    public static final class drawable {
        public static final int a_do_not_remove_me_i_have_to_be_first=0x7f020000;
        public static final int about_logo=0x7f020001;
        public static final int background=0x7f020002;
        public static final int button_off_left=0x7f020003;
        public static final int button_off_mid=0x7f020004;
        public static final int button_off_right=0x7f020005;
        public static final int button_on_left=0x7f020006;
        public static final int button_on_mid=0x7f020007;
        public static final int button_on_right=0x7f020008;
        public static final int decode_contact=0x7f020009;
        public static final int decode_email=0x7f02000a;
        public static final int decode_event=0x7f02000b;
        public static final int decode_geo=0x7f02000c;
        public static final int decode_phone=0x7f02000d;
        public static final int decode_product=0x7f02000e;
        public static final int decode_sms=0x7f02000f;
        public static final int decode_text=0x7f020010;
        public static final int decode_web=0x7f020011;
        public static final int decode_wifi=0x7f020012;
        public static final int i_nigma_banners1=0x7f020013;
        public static final int i_nigma_banners2=0x7f020014;
        public static final int i_nigma_banners3=0x7f020015;
        public static final int i_nigma_banners4=0x7f020016;
        public static final int icon=0x7f020017;
        public static final int icon_favourites=0x7f020018;
        public static final int icon_history=0x7f020019;
        public static final int icon_settings=0x7f02001a;
        public static final int icon_settings_going_online=0x7f02001b;
        public static final int icon_settings_gps=0x7f02001c;
        public static final int icon_settings_history=0x7f02001d;
        public static final int icon_settings_language=0x7f02001e;
        public static final int icon_settings_sound=0x7f02001f;
        public static final int icon_slider=0x7f020020;
        public static final int icon_slider_control=0x7f020021;
        public static final int landi_nigma_banners1=0x7f020022;
        public static final int landi_nigma_banners2=0x7f020023;
        public static final int landi_nigma_banners3=0x7f020024;
        public static final int landi_nigma_banners4=0x7f020025;
        public static final int list_icon_contact=0x7f020026;
        public static final int list_icon_email=0x7f020027;
        public static final int list_icon_event=0x7f020028;
        public static final int list_icon_geo=0x7f020029;
        public static final int list_icon_phone=0x7f02002a;
        public static final int list_icon_product=0x7f02002b;
        public static final int list_icon_sms=0x7f02002c;
        public static final int list_icon_text=0x7f02002d;
        public static final int list_icon_web=0x7f02002e;
        public static final int list_icon_wifi=0x7f02002f;
        public static final int preview_logo=0x7f020030;
        public static final int softkeybar_left=0x7f020031;
        public static final int softkeybar_mid=0x7f020032;
        public static final int softkeybar_right=0x7f020033;
        public static final int splash_bottom=0x7f020034;
        public static final int splash_logo=0x7f020035;
        public static final int splash_sub_logo=0x7f020036;
        public static final int splash_top=0x7f020037;
        public static final int title_left=0x7f020038;
        public static final int title_logo=0x7f020039;
        public static final int title_mid=0x7f02003a;
        public static final int title_right=0x7f02003b;
        public static final int toolbar_about=0x7f02003c;
        public static final int toolbar_favourites=0x7f02003d;
        public static final int toolbar_flash_off=0x7f02003e;
        public static final int toolbar_flash_on=0x7f02003f;
        public static final int toolbar_help=0x7f020040;
        public static final int toolbar_history=0x7f020041;
        public static final int toolbar_scan=0x7f020042;
        public static final int toolbar_settings=0x7f020043;
    }
    public static final class id {
        public static final int AimView=0x7f070001;
        public static final int AppView=0x7f070002;
        public static final int PreviewView=0x7f070000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int beep=0x7f040000;
        public static final int contact=0x7f040001;
        public static final int nice_nav_31=0x7f040002;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int app_name_send=0x7f060001;
    }
}
