package com.mpaas.control;

public final class R {
    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int license_tip_illegal = 2131755697;

        public static final int license_tip_illegal_overdue = 2131755698;

        public static final int license_tip_illegal_properties = 2131755699;

        public static final int license_tip_illegal_success = 2131755700;

        public static final int license_tip_illegal_trial = 2131755701;

        public static final int license_tip_illegal_version = 2131755702;

    }

}
