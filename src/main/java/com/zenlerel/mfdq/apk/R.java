package com.zenlerel.mfdq.apk;

public final class R {
    private R() {}

    public static final class bool {


        public static int firebase_performance_logcat_enabled=0x7f050005;
        public static int useCutout=0x7f050006;

        private bool() {}
    }

    public static final class drawable {
        public static int app_banner=0x7f08005c;
        public static int icon=0x7f0800da;
        public static int smallicon=0x7f080137;

        private drawable() {}
    }

    public static final class integer {

        public static int prinoRenId=0x7f0a0007;
        public static int screen_orientation_main=0x7f0a0009;

        private integer() {}
    }

    public static final class string { 
        public static int app_name=0x7f0f002a;
        public static int com_google_firebase_crashlytics_mapping_file_id=0x7f0f0050;
        public static int default_locale=0x7f0f0082;
        public static int default_web_client_id=0x7f0f0084;
        public static int facebook_app_id=0x7f0f0085;
        public static int facebook_authorities=0x7f0f0086;
        public static int facebook_client_token=0x7f0f0087;
        public static int fb_login_protocol_scheme=0x7f0f008b;
        public static int games_app_id=0x7f0f009a;
        public static int gcm_defaultSenderId=0x7f0f009b;
        public static int google_api_key=0x7f0f009c;
        public static int google_app_id=0x7f0f009d;
        public static int google_crash_reporting_api_key=0x7f0f009e;
        public static int google_storage_bucket=0x7f0f009f;
        public static int prinoRenKey=0x7f0f00b3;
        public static int oauth2_client_id=0x7f0f00c4;
        public static int project_id=0x7f0f00d1;
        public static int sdk_url_advanced=0x7f0f00ed;
        public static int sdk_url_base=0x7f0f00ee;
        public static int url_datareport=0x7f0f0115;

        private string() {}
    }

    public static final class style { 

        public static int BaseUnityTheme=0x7f1000a2;
        public static int UnityThemeSelector=0x7f10012f;
        public static int UnityThemeSelector_Translucent=0x7f100130;

        private style() {}
    }
}
