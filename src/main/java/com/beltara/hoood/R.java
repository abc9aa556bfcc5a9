package com.beltara.hoood;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int adId = 2130968619;
        public static int bannerSize = 2130968687;
        public static int showCloseIcon = 2130969631;
    }

    public static final class color {
        private color() {}

        public static int nc_color_text = 2131100011;
        public static int nc_color_title = 2131100012;
    }

    public static final class dimen {
        private dimen() {}

        public static int dimen_10dp = 2131165353;
        public static int dimen_10sp = 2131165354;
        public static int dimen_11sp = 2131165355;
        public static int dimen_12dp = 2131165356;
        public static int dimen_12sp = 2131165357;
        public static int dimen_14dp = 2131165358;
        public static int dimen_14sp = 2131165359;
        public static int dimen_15dp = 2131165360;
        public static int dimen_16sp = 2131165361;
        public static int dimen_1dp = 2131165362;
        public static int dimen_2dp = 2131165363;
        public static int dimen_35dp = 2131165364;
        public static int dimen_50dp = 2131165365;
        public static int dimen_5dp = 2131165366;
        public static int dimen_64dp = 2131165367;
        public static int dimen_7sp = 2131165368;
        public static int dimen_8sp = 2131165369;
        public static int fab_margin = 2131165408;
    }

    public static final class drawable {
        private drawable() {}

        public static int arrow_down = 2131230818;
        public static int arrow_up = 2131230819;
        public static int ic_notification_small = 2131231148;
        public static int beltara_banner_close = 2131231313;
        public static int beltara_multimessage_arrow_next = 2131231314;
        public static int beltara_multimessage_arrow_previous = 2131231315;
        public static int beltara_multimessage_indicator = 2131231316;
        public static int placeholder = 2131231326;
        public static int placeholder_round = 2131231327;
    }

    public static final class id {
        private id() {}

        public static int ADAPTIVE = 2131361792;
        public static int LARGE = 2131361808;
        public static int MEDIUM = 2131361809;
        public static int SMALL = 2131361819;
        public static int ad_content = 2131361894;
        public static int banner = 2131361955;
        public static int close_ad = 2131362045;
        public static int close_banner = 2131362046;
        public static int go_to_app = 2131362295;
        public static int h_percent = 2131362309;
        public static int message_big_icon = 2131362493;
        public static int message_subtitle = 2131362495;
        public static int message_title = 2131362496;
        public static int mm_icon = 2131362499;
        public static int n_web_view = 2131362535;
        public static int nc_banner = 2131362547;
        public static int nc_holder = 2131362548;
        public static int nc_icon = 2131362549;
        public static int nc_text = 2131362550;
        public static int nc_title = 2131362551;
        public static int next_message = 2131362560;
        public static int oc_ad_frame = 2131362587;
        public static int oc_ad_gif = 2131362588;
        public static int oc_ad_image = 2131362589;
        public static int beltara_gif = 2131362590;
        public static int oci_media_view = 2131362591;
        public static int previous_message = 2131362702;
        public static int rl = 2131362768;
        public static int v_percent = 2131363068;
    }

    public static final class layout {
        private layout() {}

        public static int activity_beltara_notification = 2131558432;
        public static int dialog_custom = 2131558499;
        public static int multi_notify_collapsed = 2131558694;
        public static int multi_notify_expanded = 2131558695;
        public static int beltara_adex_adopen = 2131558738;
        public static int beltara_adex_interstitial = 2131558739;
        public static int beltara_banner_layout = 2131558740;
        public static int beltara_media_view = 2131558741;
        public static int single_notify_collapsed = 2131558827;
        public static int single_notify_expanded = 2131558828;
    }

    public static final class string {
        private string() {}

        public static int beltara_custom_notification_description = 2131886681;
        public static int beltara_custom_notification_title = 2131886682;
        public static int beltara_nc_default_image = 2131886683;
        public static int beltara_nc_default_text = 2131886684;
        public static int beltara_nc_default_title = 2131886685;
        public static int beltara_nc_default_url = 2131886686;
        public static int beltara_nc_media_next = 2131886687;
        public static int beltara_nc_media_previous = 2131886688;
        public static int beltara_notification_permission_desc = 2131886689;
        public static int beltara_notification_permission_settings = 2131886690;
        public static int beltara_notification_permission_title = 2131886691;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2131951648;
        public static int AppTheme_NoActionBar = 2131951654;
        public static int Theme_AppCompat_Translucent = 2131952144;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] BeltaraAdexBanner = {2130968619, 2130968687, 2130969631};
        public static int BeltaraAdexBanner_adId = 0;
        public static int BeltaraAdexBanner_bannerSize = 1;
        public static int BeltaraAdexBanner_showCloseIcon = 2;
    }

    public static final class xml {
        private xml() {}

        public static int beltara_backup_rules = 2132082695;
    }
}
