package com.renvinia.hubersound;

public final class R {

    public static final class anim {
        public static int slide_in_right = 2130772016;
        public static int slide_out_left = 2130772017;

        private anim() {
        }
    }

    public static final class color {
        public static int LightBlack = 2131034112;
        public static int Orange = 2131034113;
        public static int black = 2131034147;
        public static int white = 2131034856;

        private color() {
        }
    }

    public static final class drawable {
        public static int circle_2 = 2131165314;
        public static int circle_3 = 2131165315;
        public static int circle_4 = 2131165316;
        public static int circle_background = 2131165317;
        public static int fifth = 2131165323;
        public static int first = 2131165324;
        public static int fourth = 2131165325;
        public static int huber_button = 2131165326;
        public static int huber_button_2 = 2131165327;
        public static int ic_launcher_background = 2131165332;
        public static int ic_launcher_foreground = 2131165333;
        public static int lock = 2131165342;
        public static int off = 2131165415;
        public static int on = 2131165416;
        public static int second = 2131165417;
        public static int seek_thumb_normal = 2131165418;
        public static int seekbar_touch_point = 2131165419;
        public static int sixth = 2131165420;
        public static int switch_color = 2131165421;
        public static int switch_track = 2131165422;
        public static int switch_unchecked_color = 2131165423;
        public static int third = 2131165425;
        public static int track_color = 2131165428;

        private drawable() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int bass_fixd = 2131427357;
        public static int dolbyatmos_selected = 2131427374;
        public static int esqaucjiauwc_ooioquhwjjhub882gh7_android_os_api21 = 2131427375;
        public static int miui_amp = 2131427395;
        public static int miui_dolbyatmos_setting = 2131427396;
        public static int pro_oit = 2131427435;
        public static int service_beta_tips = 2131427439;
        public static int service_tips = 2131427440;
        public static int sndur_huber = 2131427441;
        public static int sound_tips1 = 2131427442;

        private layout() {
        }
    }

    private R() {
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_huber = 2131623937;
        public static int ic_launcher_round = 2131623938;
        public static int ic_launcher_round_huber = 2131623939;

        private mipmap() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131558400;

        private menu() {
        }
    }

    public static final class string {
        public static int Aiau5wbo53_pasc = 2131820544;
        public static int BassFix_A = 2131820545;
        public static int BassFix_B = 2131820546;
        public static int BassFix_C = 2131820547;
        public static int Cqw785__2ref = 2131820548;
        public static int Fqedsf__453gawf = 2131820549;
        public static int Gqefqaa453feqfq = 2131820550;
        public static int Hqa45___335wefdf = 2131820551;
        public static int Hqw4___53e453rdqafqwefq = 2131820552;
        public static int Huber_Bass_Fixed = 2131820553;
        public static int Huber_Surround_Sound_Space = 2131820554;
        public static int Ieqf453qewafeq = 2131820555;
        public static int JiwGWuwdh541 = 2131820556;
        public static int Kaef1234eddeaf = 2131820557;
        public static int Kqea4538d_sffe = 2131820558;
        public static int L_q4523f__we45drvgwreg = 2131820559;
        public static int Lesd4534858feqaef = 2131820560;
        public static int Mqae45385__qasdf = 2131820561;
        public static int Ofhn783mgufty = 2131820562;
        public static int Pbfd532cvsre = 2131820563;
        public static int Qut7887jt = 2131820564;
        public static int Qvgb748538hhjjhg = 2131820565;
        public static int Rdtr45378yndr = 2131820566;
        public static int Root_Dax_Dolby = 2131820567;
        public static int Te45_5_tf453wesfvwe = 2131820568;
        public static int UWQT82G_gwu = 2131820569;
        public static int accessibility_service_label = 2131820597;
        public static int app_name = 2131820599;
        public static int bass_boost = 2131820601;
        public static int home = 2131820619;
        public static int navigation_drawer_close = 2131820724;
        public static int navigation_drawer_open = 2131820725;
        public static int profile = 2131820731;
        public static int search = 2131820732;
        public static int service_description = 2131820737;
        public static int service_huber_tips = 2131820738;

        private string() {
        }
    }

    public static final class id {
        public static int AMPSET = 2131230722;
        public static int AMP_MODE = 2131230723;
        public static int AdvancedSettings = 2131230724;
        public static int ApplySettings = 2131230725;
        public static int Atmos = 2131230726;
        public static int AtmosEQ = 2131230727;
        public static int AtmosSelectBar = 2131230728;
        public static int AtmosVolume = 2131230729;
        public static int AtmosVolumeBar = 2131230730;
        public static int BassBar = 2131230734;
        public static int CC = 2131230736;
        public static int DAX = 2131230739;
        public static int DD = 2131230740;
        public static int DOLBY_6600K = 2131230741;
        public static int DOLBY_ATMOS = 2131230742;
        public static int DOLBY_BASSAPPLY = 2131230743;
        public static int DOLBY_EBASS = 2131230744;
        public static int DOLBY_VOLUME = 2131230745;
        public static int EQYUSHE2 = 2131230747;
        public static int EQseekBar_1 = 2131230748;
        public static int EQseekBar_2 = 2131230749;
        public static int EQseekBar_4 = 2131230750;
        public static int EQseekBar_5 = 2131230751;
        public static int GAMEAUDIO = 2131230754;
        public static int HUBERAUDIO = 2131230755;
        public static int HeightSound_Huber = 2131230756;
        public static int HubeRSoundEQ = 2131230757;
        public static int HuberBassFixed = 2131230758;
        public static int HuberVirtualBass = 2131230759;
        public static int Huber_Virtual_AppleBass = 2131230760;
        public static int LRSound_Huber = 2131230761;
        public static int MI13Hyper_OSSet = 2131230763;
        public static int MIUISET = 2131230764;
        public static int NORMALAUDIO = 2131230765;
        public static int ROOTDAX = 2131230767;
        public static int RotationCircle = 2131230768;
        public static int RotationCircle2 = 2131230769;
        public static int RotationCircle3 = 2131230770;
        public static int RotationCircle4 = 2131230771;
        public static int Service = 2131230777;
        public static int SoundTips = 2131230778;
        public static int TEXT = 2131230779;
        public static int TEXT2 = 2131230780;
        public static int TEXT3 = 2131230781;
        public static int TEXT4 = 2131230782;
        public static int TEXT5 = 2131230783;
        public static int TEXT8 = 2131230784;
        public static int TEXTLOCK = 2131230785;
        public static int Voltage = 2131230789;
        public static int VoltageBar = 2131230790;
        public static int bottom_nav_home = 2131230872;
        public static int bottom_nav_profile = 2131230873;
        public static int bottom_nav_search = 2131230874;
        public static int buttonservice = 2131230880;
        public static int divider1 = 2131230939;
        public static int divider2 = 2131230940;
        public static int divider3 = 2131230941;
        public static int imageView = 2131231003;
        public static int imageView2 = 2131231004;
        public static int imageView3 = 2131231005;
        public static int imageView4 = 2131231006;
        public static int imageView5 = 2131231007;
        public static int imageView6 = 2131231008;
        public static int imageViewlock = 2131231009;
        public static int mobile_navigation_xml = 2131231061;
        public static int textView = 2131231246;
        public static int title = 2131231257;
        public static int 代码音频算法属Huber_HaYu所有 = 2131231295;
        public static int 本APP的代码音频算法属Huber_HaYu所有 = 2131231296;
        public static int A = 2131230720;
        public static int B = 2131230731;
        public static int C = 2131230735;
        public static int D = 2131230738;
        public static int E = 2131230746;
        public static int F = 2131230752;
        public static int V = 2131230788;

        private id() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 2131689472;

        private navigation() {
        }
    }

    public static final class style {
        public static int ActivityTransition = 2131886080;
        public static int AppTheme = 2131886092;
        public static int Base_Theme_HubeRSound = 2131886171;
        public static int CustomSeekBar = 2131886373;
        public static int CustomSeekBar2 = 2131886374;
        public static int CustomSwitch = 2131886375;
        public static int CustomSwitch2 = 2131886376;
        public static int Theme_HubeRSound = 2131886638;

        private style() {
        }
    }
}
