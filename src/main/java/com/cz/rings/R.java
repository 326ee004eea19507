package com.cz.rings;

public final class R {
    public static final class array {
        public static final int group_name=0x7f050000;
        public static final int song_DJ_array=0x7f050004;
        public static final int song_GM_array=0x7f050006;
        public static final int song_MV_array=0x7f050005;
        public static final int song_laugh_array=0x7f050003;
        public static final int song_mms_array=0x7f050001;
        public static final int song_personal_array=0x7f050002;
    }
    public static final class attr {
        public static final int keywords=0x7f010001;
        public static final int primaryTextColor=0x7f010000;
        public static final int refreshInterval=0x7f010003;
        public static final int spots=0x7f010002;
    }
    public static final class color {
        public static final int select_textview=0x7f070000;
    }
    public static final class drawable {
        public static final int btn_back=0x7f020000;
        public static final int collision_bg=0x7f020001;
        public static final int divider=0x7f020002;
        public static final int from=0x7f020003;
        public static final int icon_ring=0x7f020004;
        public static final int item_select=0x7f020005;
        public static final int listener_normal=0x7f020006;
        public static final int listener_pressed=0x7f020007;
        public static final int ringtone=0x7f020008;
        public static final int select_item=0x7f020009;
        public static final int selector_listener=0x7f02000a;
        public static final int t001=0x7f02000b;
        public static final int t002=0x7f02000c;
        public static final int t003=0x7f02000d;
        public static final int t004=0x7f02000e;
        public static final int t005=0x7f02000f;
        public static final int t006=0x7f020010;
        public static final int transparent=0x7f020011;
    }
    public static final class id {
        public static final int activate=0x7f080006;
        public static final int child_name=0x7f080007;
        public static final int data_load=0x7f080004;
        public static final int domon=0x7f080001;
        public static final int expandlist=0x7f080000;
        public static final int framelayout=0x7f080005;
        public static final int friend_txt=0x7f080003;
        public static final int group_image=0x7f080009;
        public static final int group_name=0x7f08000a;
        public static final int share_txt=0x7f080002;
        public static final int test_image=0x7f080008;
    }
    public static final class layout {
        public static final int activity_layout_main=0x7f030000;
        public static final int frame_layout=0x7f030001;
        public static final int item_layout_child=0x7f030002;
        public static final int item_layout_group=0x7f030003;
    }
    public static final class raw {
        public static final int music002=0x7f040000;
        public static final int music003=0x7f040001;
        public static final int music004=0x7f040002;
        public static final int music005=0x7f040003;
        public static final int music006=0x7f040004;
        public static final int music007=0x7f040005;
        public static final int music008=0x7f040006;
        public static final int music009=0x7f040007;
        public static final int music010=0x7f040008;
        public static final int music011=0x7f040009;
        public static final int music012=0x7f04000a;
        public static final int music013=0x7f04000b;
        public static final int music016=0x7f04000c;
        public static final int music017=0x7f04000d;
        public static final int music018=0x7f04000e;
        public static final int music0181=0x7f04000f;
        public static final int music019=0x7f040010;
        public static final int music020=0x7f040011;
        public static final int music021=0x7f040012;
        public static final int music022=0x7f040013;
        public static final int music023=0x7f040014;
        public static final int music024=0x7f040015;
        public static final int music025=0x7f040016;
        public static final int music027=0x7f040017;
        public static final int music028=0x7f040018;
        public static final int music029=0x7f040019;
        public static final int music030=0x7f04001a;
        public static final int music031=0x7f04001b;
        public static final int music032=0x7f04001c;
        public static final int music041=0x7f04001d;
        public static final int music042=0x7f04001e;
        public static final int music043=0x7f04001f;
        public static final int music044=0x7f040020;
        public static final int music045=0x7f040021;
        public static final int music046=0x7f040022;
        public static final int music047=0x7f040023;
        public static final int music048=0x7f040024;
        public static final int music100=0x7f040025;
        public static final int music1001=0x7f040026;
        public static final int music101=0x7f040027;
        public static final int music182=0x7f040028;
        public static final int music2001=0x7f040029;
        public static final int music2002=0x7f04002a;
        public static final int music3001=0x7f04002b;
        public static final int music5001=0x7f04002c;
    }
    public static final class string {
        public static final int android_alarm_set=0x7f060007;
        public static final int android_all_set=0x7f060009;
        public static final int android_notify_set=0x7f060008;
        public static final int android_phone_set=0x7f060006;
        public static final int android_ring_set=0x7f060005;
        public static final int app_name=0x7f060002;
        public static final int cancel=0x7f06000c;
        public static final int hello=0x7f060001;
        public static final int msg_tip=0x7f06000a;
        public static final int ok=0x7f06000b;
        public static final int ringtone_set_success=0x7f060004;
        public static final int score_remove_adview=0x7f060000;
        public static final int sdcard_not_exist=0x7f060003;
        public static final int sure_to_exit=0x7f06000d;
    }
    public static final class styleable {
        public static final int[] cn_domob_android_ads_DomobAdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        public static final int cn_domob_android_ads_DomobAdView_keywords=1;
        public static final int cn_domob_android_ads_DomobAdView_primaryTextColor=0;
        public static final int cn_domob_android_ads_DomobAdView_refreshInterval=3;
        public static final int cn_domob_android_ads_DomobAdView_spots=2;
    }
}
