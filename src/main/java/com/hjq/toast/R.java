package com.hjq.toast;

public final class R {

    private R() {}

    public static final class style {

        public static final int ToastAnimation = 0x7f12019e;

        private style() {}
    }

    public static final class id {

        public static final int toast_main_text_view_id = 0x7f09064b;

        private id() {}
    }
}
