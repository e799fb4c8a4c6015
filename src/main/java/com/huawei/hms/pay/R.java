package com.huawei.hms.pay;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131361820;

        private layout() {
        }
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2130968634;
        public static final int emui_color_gray_10 = 2130968635;
        public static final int emui_color_gray_7 = 2130968636;

        private color() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 2131165297;

        private id() {
        }
    }

    public static final class string {
        public static final int hms_apk_not_installed_hints = 2131558597;
        public static final int hms_bindfaildlg_message = 2131558598;
        public static final int hms_bindfaildlg_title = 2131558599;
        public static final int hms_confirm = 2131558605;
        public static final int hms_is_spoof = 2131558618;
        public static final int hms_spoof_hints = 2131558620;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131624102;

        private style() {
        }
    }
}
