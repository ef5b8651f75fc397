package com.mpaas.opensdk;

import com.melriza.hdgjj.R;

/**
 * Resources of the open SDK, held in the app's R.
 */
public final class O {
    public static final class layout {
        public static final int mpaas_open_auth_dialog = R.layout.mpaas_open_auth_dialog;
    }

    public static final class style {
        public static final int mpaas_open_auth_dialog_style = R.style.mpaas_open_auth_dialog_style;
    }

    public static final class id {
        public static final int h5_audialog_footer_confirm = R.id.h5_audialog_footer_confirm;
        public static final int h5_audialog_footer_reject = R.id.h5_audialog_footer_reject;
        public static final int h5_audialog_content_auth_title = R.id.h5_audialog_content_auth_title;
        public static final int h5_audialog_content_auth_realcontent = R.id.h5_audialog_content_auth_realcontent;
        public static final int h5_audialog_content_auth_isv_tip = R.id.h5_audialog_content_auth_isv_tip;
        public static final int h5_audialog_content_auth_protocol = R.id.h5_audialog_content_auth_protocol;
    }
}
