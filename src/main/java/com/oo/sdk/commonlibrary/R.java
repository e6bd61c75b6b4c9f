package com.oo.sdk.commonlibrary;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int activity_splash = 2131361856;
        public static final int btn_agree = 2131361944;
        public static final int btn_disagree = 2131361945;
        public static final int cb_agree = 2131361950;
        public static final int fl_banner = 2131362026;
        public static final int fl_banner_container = 2131362027;
        public static final int id_year_view = 2131362041;
        public static final int iv_banner_close = 2131362054;
        public static final int ll_btn_bottom = 2131362065;
        public static final int tv_agreement_privacy = 2131362392;
        public static final int tv_agreement_privacy2 = 2131362393;
        public static final int tv_agreement_privacy3 = 2131362394;
        public static final int tv_agreement_privacy4 = 2131362395;
        public static final int tv_agreement_privacy6 = 2131362396;
        public static final int tv_title = 2131362397;

        private id() {
        }
    }

    public static final class drawable {
        public static final int button_shape = 2131230960;
        public static final int button_shape_disagree = 2131230961;
        public static final int dialog_privacy_shape = 2131231010;
        public static final int native_ad_close_btn = 2131231177;
        public static final int progressbar = 2131231191;
        public static final int year_12 = 2131231195;
        public static final int year_16 = 2131231196;
        public static final int year_8 = 2131231197;

        private drawable() {
        }
    }

    public static final class style {
        public static final int XLMDialogWindow = 2131952346;
        public static final int XLWDialogFull = 2131952347;
        public static final int dialog = 2131952380;
        public static final int fullDialog = 2131952381;
        public static final int pmax_dialog = 2131952387;

        private style() {
        }
    }

    public static final class color {
        public static final int agrrement_privacy_text_color = 2131099674;

        private color() {
        }
    }

    public static final class xml {
        public static final int network_config = 2132082689;
        public static final int network_security_config = 2132082690;

        private xml() {
        }
    }

    public static final class layout {
        public static final int activity_notice = 2131558428;
        public static final int dialog_agreement_privacy_show = 2131558466;
        public static final int top_native_banner_layout = 2131558588;

        private layout() {
        }
    }
}
