package com.example.bypaylib;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static final int black=0x7f05001e;
        public static final int bypay_payinfo_textviewdes=0x7f050027;
        public static final int bypay_paytitle_line=0x7f050028;
        public static final int bypay_paytitle_textvieworder=0x7f050029;
        public static final int green=0x7f050035;
        public static final int pink=0x7f050046;
        public static final int white=0x7f05005d;
    }
    public static final class drawable {
        private drawable() {}
        public static final int by_pay_icon_h5_xx=0x7f070054;
        public static final int by_pay_loading=0x7f070055;
        public static final int by_pay_loadingshape=0x7f070056;
        public static final int by_pay_mainshape=0x7f070057;
        public static final int by_pay_progressbar_rotate=0x7f070058;
    }
    public static final class id {
        private id() {}
        public static final int by_webview=0x7f080022;
    }
    public static final class layout {
        private layout() {}
        public static final int by_bypay_h5view=0x7f0a001c;
    }
    public static final class string {
        private string() {}
        public static final int app_name=0x7f0c0027;
        public static final int bypay_pay_infodes=0x7f0c0028;
        public static final int bypay_pay_infoprice=0x7f0c0029;
        public static final int bypay_pay_title=0x7f0c002a;
    }
    public static final class style {
        private style() {}
        public static final int AppBaseTheme=0x7f0d0005;
        public static final int AppTheme=0x7f0d0006;
        public static final int BYDialogTheme=0x7f0d0007;
    }
}
