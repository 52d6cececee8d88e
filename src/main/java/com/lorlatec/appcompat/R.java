package com.lorlatec.appcompat;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int default_web_client_id = 0x7f130040;
        public static final int firebase_database_url = 0x7f13004c;
        public static final int gcm_defaultSenderId = 0x7f13004d;
        public static final int google_api_key = 0x7f13004e;
        public static final int google_app_id = 0x7f13004f;
        public static final int google_crash_reporting_api_key = 0x7f130050;
        public static final int google_storage_bucket = 0x7f130051;
        public static final int project_id = 0x7f1300d9;
    }
}
