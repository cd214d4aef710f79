package com.obbevex.normevel;

public final class R {
    public static final class anim {
        public static final int slide_bottom_in=0x7f040000;
        public static final int slide_bottom_out=0x7f040001;
        public static final int slide_bottom_to_top=0x7f040002;
        public static final int slide_left_in=0x7f040003;
        public static final int slide_left_out=0x7f040004;
    }
    public static final class array {
        public static final int alarm_times=0x7f050000;
    }
    public static final class attr {
        public static final int SelectorBackground=0x7f010000;
    }
    public static final class banner {
        public static final int webview=0x7f120000;
    }
    public static final class banner_item {
        public static final int webview=0x7f0c0000;
    }
    public static final class color {
        public static final int alarm_bg_solid_blue=0x7f06000a;
        public static final int alarm_bg_stroke_blue=0x7f060009;
        public static final int black=0x7f060001;
        public static final int blacktransparent=0x7f060002;
        public static final int blacktransparent12=0x7f060003;
        public static final int cyan=0x7f060005;
        public static final int feed_list_header_blue=0x7f060007;
        public static final int feed_list_header_gray=0x7f060006;
        public static final int feed_list_text_blue=0x7f060008;
        public static final int red=0x7f060004;
        public static final int section_text_color=0x7f06000b;
        public static final int white=0x7f060000;
    }
    public static final class dimen {
        public static final int day_selector_height=0x7f070000;
    }
    public static final class drawable {
        public static final int ajanlo=0x7f020000;
        public static final int alarm_item_bg=0x7f020001;
        public static final int appikon=0x7f020002;
        public static final int baratokkozt=0x7f020003;
        public static final int channel_animalplanet=0x7f020004;
        public static final int channel_animax=0x7f020005;
        public static final int channel_atv=0x7f020006;
        public static final int channel_axn=0x7f020007;
        public static final int channel_axncrime=0x7f020008;
        public static final int channel_axnscifi=0x7f020009;
        public static final int channel_bbcprime=0x7f02000a;
        public static final int channel_cartoonnetwork=0x7f02000b;
        public static final int channel_cinemax=0x7f02000c;
        public static final int channel_cinemax2=0x7f02000d;
        public static final int channel_comedycentral=0x7f02000e;
        public static final int channel_cool=0x7f02000f;
        public static final int channel_digisport=0x7f020010;
        public static final int channel_discovery=0x7f020011;
        public static final int channel_discoveryinvestigation=0x7f020012;
        public static final int channel_disneychannel=0x7f020013;
        public static final int channel_doq=0x7f020014;
        public static final int channel_dunatv=0x7f020015;
        public static final int channel_echotv=0x7f020016;
        public static final int channel_espn_america=0x7f020017;
        public static final int channel_espn_classic=0x7f020018;
        public static final int channel_eurosport=0x7f020019;
        public static final int channel_eurosport2=0x7f02001a;
        public static final int channel_extreme=0x7f02001b;
        public static final int channel_fem3=0x7f02001c;
        public static final int channel_filmmuzeum=0x7f02001d;
        public static final int channel_filmplus=0x7f02001e;
        public static final int channel_filmplus2=0x7f02001f;
        public static final int channel_hallmark=0x7f020020;
        public static final int channel_halozat=0x7f020021;
        public static final int channel_hbo=0x7f020022;
        public static final int channel_hbo2=0x7f020023;
        public static final int channel_hbocomedy=0x7f020024;
        public static final int channel_hirtv=0x7f020025;
        public static final int channel_jimjam=0x7f020026;
        public static final int channel_lifenetwork=0x7f020027;
        public static final int channel_m1=0x7f020028;
        public static final int channel_m2=0x7f020029;
        public static final int channel_mezzo=0x7f02002a;
        public static final int channel_mgm=0x7f02002b;
        public static final int channel_minimax=0x7f02002c;
        public static final int channel_movies24=0x7f02002d;
        public static final int channel_mtv=0x7f02002e;
        public static final int channel_nationalgeographic=0x7f02002f;
        public static final int channel_ozonenetwork=0x7f020030;
        public static final int channel_paxtv=0x7f020031;
        public static final int channel_poen=0x7f020032;
        public static final int channel_reflektor=0x7f020033;
        public static final int channel_rtlklub=0x7f020034;
        public static final int channel_sorozatplus=0x7f020035;
        public static final int channel_spektrum=0x7f020036;
        public static final int channel_spektrum_home=0x7f020037;
        public static final int channel_sport1=0x7f020038;
        public static final int channel_sport2=0x7f020039;
        public static final int channel_sportklub=0x7f02003a;
        public static final int channel_sportklubplus=0x7f02003b;
        public static final int channel_sportm=0x7f02003c;
        public static final int channel_storytv=0x7f02003d;
        public static final int channel_travel=0x7f02003e;
        public static final int channel_tv2=0x7f02003f;
        public static final int channel_tv6=0x7f020040;
        public static final int channel_tvdeko=0x7f020041;
        public static final int channel_tvpaprika=0x7f020042;
        public static final int channel_vh1=0x7f020043;
        public static final int channel_viasat3=0x7f020044;
        public static final int channel_viasat6=0x7f020045;
        public static final int channel_viasatexplorer=0x7f020046;
        public static final int channel_viasathistory=0x7f020047;
        public static final int channel_vitaltv=0x7f020048;
        public static final int channel_viva=0x7f020049;
        public static final int channel_zoneclub=0x7f02004a;
        public static final int channel_zoneeouropa=0x7f02004b;
        public static final int channel_zonereality=0x7f02004c;
        public static final int channel_zoneromantica=0x7f02004d;
        public static final int facebook_icon=0x7f02004e;
        public static final int feedlist_details_divider=0x7f02004f;
        public static final int feedlist_header_divider=0x7f020050;
        public static final int galeria=0x7f020051;
        public static final int harang=0x7f020052;
        public static final int header=0x7f020053;
        public static final int hirek=0x7f020054;
        public static final int ic_launcher=0x7f020055;
        public static final int icon_set_notif=0x7f020056;
        public static final int image_border=0x7f020057;
        public static final int interju=0x7f020058;
        public static final int kedvencek=0x7f020059;
        public static final int kedvencek_akt=0x7f02005a;
        public static final int kedvencek_elvesz=0x7f02005b;
        public static final int kedvencek_hozzaad=0x7f02005c;
        public static final int kedvencek_inakt=0x7f02005d;
        public static final int megoszt=0x7f02005e;
        public static final int menu_item_share=0x7f02005f;
        public static final int nap_aktiv_bg=0x7f020060;
        public static final int nap_bg=0x7f020061;
        public static final int napok_bg=0x7f020062;
        public static final int napok_open=0x7f020063;
        public static final int nezettseg=0x7f020064;
        public static final int panel=0x7f020065;
        public static final int plus12=0x7f020066;
        public static final int plus18=0x7f020067;
        public static final int riaszt=0x7f020068;
        public static final int section_center_bg=0x7f020069;
        public static final int section_left_bg=0x7f02006a;
        public static final int section_right_bg=0x7f02006b;
        public static final int segm_bal_off=0x7f02006c;
        public static final int segm_bal_on=0x7f02006d;
        public static final int segm_jobb_off=0x7f02006e;
        public static final int segm_jobb_on=0x7f02006f;
        public static final int segm_kozep_off=0x7f020070;
        public static final int segm_kozep_on=0x7f020071;
        public static final int selector_bg=0x7f020072;
        public static final int tobb=0x7f020073;
        public static final int normevel=0x7f020074;
    }
    public static final class gallery {
        public static final int gallery=0x7f0d0000;
    }
    public static final class gallery_grid {
        public static final int gridview=0x7f0e0000;
    }
    public static final class gallery_grid_item {
        public static final int date=0x7f0f0003;
        public static final int image=0x7f0f0000;
        public static final int image_progress=0x7f0f0001;
        public static final int title=0x7f0f0002;
    }
    public static final class gallery_item {
        public static final int container=0x7f100000;
        public static final int image=0x7f100001;
        public static final int title=0x7f100003;
        public static final int title_bg=0x7f100002;
    }
    public static final class gallery_menu {
        public static final int share=0x7f130000;
    }
    public static final class id {
        public static final int alarm_programdate=0x7f0b0003;
        public static final int alarm_programtitle=0x7f0b0004;
        public static final int alarm_programtype=0x7f0b0005;
        public static final int alarm_spinner=0x7f0b0012;
        public static final int button_add=0x7f0b001e;
        public static final int button_down=0x7f0b001d;
        public static final int button_remove=0x7f0b001f;
        public static final int button_up=0x7f0b001c;
        public static final int channel_logo=0x7f0b001a;
        public static final int channel_name=0x7f0b001b;
        public static final int day_selector=0x7f0b000e;
        public static final int emptylist=0x7f0b0002;
        public static final int feed_bannerview=0x7f0b0020;
        public static final int feed_body=0x7f0b000d;
        public static final int feed_container=0x7f0b0021;
        public static final int feed_description=0x7f0b0009;
        public static final int feed_header_label=0x7f0b0000;
        public static final int feed_image=0x7f0b000b;
        public static final int feed_image_progress=0x7f0b000c;
        public static final int feed_programinfo=0x7f0b0008;
        public static final int feed_sharebutton=0x7f0b000a;
        public static final int feed_title=0x7f0b0006;
        public static final int feed_titledetails=0x7f0b0007;
        public static final int header_dayopen=0x7f0b0013;
        public static final int listview=0x7f0b0001;
        public static final int load_indicator=0x7f0b000f;
        public static final int nonetview=0x7f0b0010;
        public static final int program_1_details=0x7f0b0024;
        public static final int program_1_label=0x7f0b0022;
        public static final int program_2_details=0x7f0b0027;
        public static final int program_2_label=0x7f0b0025;
        public static final int program_3_details=0x7f0b002a;
        public static final int program_3_label=0x7f0b0028;
        public static final int program_desc=0x7f0b002f;
        public static final int program_details=0x7f0b0017;
        public static final int program_genre=0x7f0b002b;
        public static final int program_image=0x7f0b002e;
        public static final int program_image_progress=0x7f0b002d;
        public static final int program_label=0x7f0b0015;
        public static final int program_time=0x7f0b0014;
        public static final int program_type=0x7f0b002c;
        public static final int program_type_n=0x7f0b0016;
        public static final int sectioned_center_button=0x7f0b0031;
        public static final int sectioned_left_button=0x7f0b0030;
        public static final int sectioned_right_button=0x7f0b0032;
        public static final int sectioned_view=0x7f0b0011;
        public static final int share_button=0x7f0b0019;
        public static final int share_button_1=0x7f0b0023;
        public static final int share_button_2=0x7f0b0026;
        public static final int share_button_3=0x7f0b0029;
        public static final int share_layout=0x7f0b0018;
        public static final int menu_programs=0x7f0b0033;
        public static final int menu_favourites=0x7f0b0034;
        public static final int menu_recommend=0x7f0b0035;
        public static final int menu_news=0x7f0b0036;
        public static final int menu_galleries=0x7f0b0037;
        public static final int menu_submenu=0x7f0b0038;
        public static final int menu_interviews=0x7f0b0039;
        public static final int menu_baratokkozt=0x7f0b003a;
        public static final int menu_statistics=0x7f0b003b;
        public static final int menu_popular=0x7f0b003c;
        public static final int menu_alarms=0x7f0b003d;
    }
    public static final class layout {
        public static final int activity_alarms=0x7f030000;
        public static final int activity_displayalarm=0x7f030001;
        public static final int activity_favourites=0x7f030002;
        public static final int activity_feeddetails=0x7f030003;
        public static final int activity_feedreader=0x7f030004;
        public static final int activity_popular=0x7f030005;
        public static final int activity_programs=0x7f030006;
        public static final int activity_programs_2=0x7f030007;
        public static final int banner_item=0x7f030008;
        public static final int dialog_addalarm=0x7f030009;
        public static final int gallery=0x7f03000a;
        public static final int gallery_grid=0x7f03000b;
        public static final int gallery_grid_item=0x7f03000c;
        public static final int gallery_item=0x7f03000d;
        public static final int header=0x7f03000e;
        public static final int listitem_alarms=0x7f03000f;
        public static final int listitem_channelprogram=0x7f030010;
        public static final int listitem_channels=0x7f030011;
        public static final int listitem_favouritechannels=0x7f030012;
        public static final int listitem_feedreader=0x7f030013;
        public static final int listitem_popular=0x7f030014;
        public static final int listitem_programs=0x7f030015;
        public static final int share_box=0x7f030016;
        public static final int web_banner=0x7f030017;
        public static final int widget_channelitemdetails=0x7f030018;
        public static final int widget_sectionedview=0x7f030019;
        public static final int widget_selectedchannelitemdetails=0x7f03001a;
    }
    public static final class menu {
        public static final int alarms=0x7f0a0000;
        public static final int bk=0x7f0a0001;
        public static final int favourites=0x7f0a0002;
        public static final int galleries=0x7f0a0003;
        public static final int gallery_menu=0x7f0a0004;
        public static final int interviews=0x7f0a0005;
        public static final int news=0x7f0a0006;
        public static final int popular=0x7f0a0007;
        public static final int programs=0x7f0a0008;
        public static final int recommended=0x7f0a0009;
        public static final int statistics=0x7f0a000a;
    }
    public static final class share_box {
        public static final int auth_cancel=0x7f11000d;
        public static final int auth_form=0x7f110009;
        public static final int auth_ok=0x7f11000c;
        public static final int button_android=0x7f110007;
        public static final int button_cancel=0x7f110008;
        public static final int button_email=0x7f110003;
        public static final int button_fb=0x7f110001;
        public static final int button_ip=0x7f110006;
        public static final int button_ril=0x7f110005;
        public static final int button_sms=0x7f110004;
        public static final int button_tw=0x7f110002;
        public static final int container=0x7f110000;
        public static final int password=0x7f11000b;
        public static final int user_name=0x7f11000a;
    }
    public static final class string {
        public static final int app_name=0x7f080001;
        public static final int hello=0x7f080000;
        public static final int no_net_message=0x7f080002;
    }
    public static final class style {
        public static final int control_t=0x7f090000;
        public static final int desc_t=0x7f090004;
        public static final int feed_details_divider=0x7f090007;
        public static final int feed_divider=0x7f090006;
        public static final int genre_t=0x7f090001;
        public static final int image_t=0x7f090003;
        public static final int selector_bg=0x7f090005;
        public static final int type_t=0x7f090002;
        public static final int NoNetMessage=0x7f090008;
        public static final int ThemeOverlayTransparent=0x7f09000a;
        public static final int NormeVel=0x7f090009;
    }
    public static final class styleable {
        public static final int[] NormeVelStyle=new int[]{0x7f010000};
        public static final int NormeVelStyle_SelectorBackground=0;
    }
}
