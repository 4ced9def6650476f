package com.evrivex.everhub.kaiserair.release;

public final class R {

    public static final class animator {
        public static final int info = 2130771968;
    }

    public static final class color {
        public static final int busy_indicator = 2130837504;
        public static final int button_normal = 2130837505;
        public static final int button_pressed = 2130837506;
        public static final int canvas = 2130837507;
        public static final int page_indicator = 2130837508;
        public static final int seek_progress = 2130837509;
        public static final int seek_thumb = 2130837510;
        public static final int text_border_focused = 2130837511;
        public static final int text_border_normal = 2130837512;
        public static final int text_border_pressed = 2130837513;
        public static final int text_normal = 2130837514;
        public static final int text_pressed = 2130837515;
        public static final int toolbar = 2130837516;
    }

    public static final class dimen {
        public static final int subtitle_minimum_font_size = 2130903040;
    }

    public static final class drawable {
        public static final int busy = 2130968576;
        public static final int darkdenim3 = 2130968577;
        public static final int ic_action_next_item = 2130968578;
        public static final int ic_action_previous_item = 2130968579;
        public static final int ic_action_remove = 2130968580;
        public static final int ic_dubs_icon = 2130968581;
        public static final int ic_media_pause = 2130968582;
        public static final int ic_media_play = 2130968583;
        public static final int ic_subs = 2130968584;
        public static final int ic_subs_icon = 2130968585;
        public static final int page_num = 2130968586;
        public static final int screen = 2130968587;
        public static final int tiled_background = 2130968588;
    }

    public static final class id {
        public static final int audio_controls = 2131034112;
        public static final int closeBtn = 2131034113;
        public static final int docNameText = 2131034114;
        public static final int ffwd = 2131034115;
        public static final int info = 2131034116;
        public static final int lowerButtons = 2131034117;
        public static final int mediacontroller_progress = 2131034118;
        public static final int next = 2131034119;
        public static final int pause = 2131034120;
        public static final int prev = 2131034121;
        public static final int rew = 2131034122;
        public static final int root = 2131034123;
        public static final int shutter = 2131034124;
        public static final int subtitles = 2131034125;
        public static final int surface_view = 2131034126;
        public static final int text_controls = 2131034127;
        public static final int time = 2131034128;
        public static final int time_current = 2131034129;
        public static final int video_frame = 2131034130;
    }

    public static final class layout {
        public static final int buttons = 2131099648;
        public static final int media_controller = 2131099649;
        public static final int player_activity = 2131099650;
        public static final int textentry = 2131099651;
    }

    public static final class mipmap {
        public static final int icon = 2131165184;
    }

    public static final class string {
        public static final int activity_name = 2131230720;
        public static final int app_name = 2131230721;
        public static final int audio = 2131230722;
        public static final int button_close = 2131230723;
        public static final int cancel = 2131230724;
        public static final int content_failure = 2131230725;
        public static final int copy = 2131230726;
        public static final int drm_error_not_supported = 2131230727;
        public static final int drm_error_unknown = 2131230728;
        public static final int drm_error_unsupported_scheme = 2131230729;
        public static final int enable_background_audio = 2131230730;
        public static final int enter_password = 2131230731;
        public static final int error_drm_not_supported = 2131230732;
        public static final int error_drm_unknown = 2131230733;
        public static final int error_drm_unsupported_scheme = 2131230734;
        public static final int error_instantiating_decoder = 2131230735;
        public static final int error_no_decoder = 2131230736;
        public static final int error_no_secure_decoder = 2131230737;
        public static final int error_querying_decoders = 2131230738;
        public static final int failed = 2131230739;
        public static final int launcher_name = 2131230740;
        public static final int link_control = 2131230741;
        public static final int logging = 2131230742;
        public static final int logging_normal = 2131230743;
        public static final int logging_verbose = 2131230744;
        public static final int no_further_occurences_found = 2131230745;
        public static final int no_media_hint = 2131230746;
        public static final int no_media_warning = 2131230747;
        public static final int off = 2131230748;
        public static final int on = 2131230749;
        public static final int open_failed = 2131230750;
        public static final int outline_title = 2131230751;
        public static final int picker_title = 2131230752;
        public static final int retry = 2131230753;
        public static final int search = 2131230754;
        public static final int search_backwards = 2131230755;
        public static final int search_document = 2131230756;
        public static final int search_forwards = 2131230757;
        public static final int searching_ = 2131230758;
        public static final int select = 2131230759;
        public static final int storage_permission_denied = 2131230760;
        public static final int strike_out = 2131230761;
        public static final int subtitles = 2131230762;
        public static final int text = 2131230763;
        public static final int text_not_found = 2131230764;
        public static final int version = 2131230765;
        public static final int video = 2131230766;
    }

    public static final class style {
        public static final int DemoButton = 2131296256;
        public static final int PlayerTheme = 2131296257;
        public static final int RootTheme = 2131296258;
    }

    public static final class xml {
        public static final int config = 2131361792;
    }
}
