package it.galdetix.technics01;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int instruction_cover=0x7f020001;
        public static final int left=0x7f020002;
        public static final int logo=0x7f020003;
        public static final int right=0x7f020004;
        public static final int start=0x7f020005;
    }
    public static final class id {
        public static final int button_browse=0x7f05000d;
        public static final int button_credits=0x7f05000e;
        public static final int button_ok=0x7f050008;
        public static final int button_preview=0x7f05000c;
        public static final int cover=0x7f05000b;
        public static final int grid_view=0x7f050009;
        public static final int layout=0x7f05000f;
        public static final int left=0x7f050011;
        public static final int logo=0x7f050000;
        public static final int page=0x7f050010;
        public static final int right=0x7f050012;
        public static final int start=0x7f05000a;
        public static final int text_appcode=0x7f050001;
        public static final int text_galdetix=0x7f050005;
        public static final int text_ferrazzi=0x7f050007;
        public static final int text_owner=0x7f050003;
        public static final int title_galdetix=0x7f050004;
        public static final int title_ferrazzi=0x7f050006;
        public static final int title_owner=0x7f050002;
    }
    public static final class layout {
        public static final int credits=0x7f030000;
        public static final int grid_layout=0x7f030001;
        public static final int main=0x7f030002;
        public static final int page=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int button_browse=0x7f040002;
        public static final int button_credits=0x7f040003;
        public static final int button_ok=0x7f04000b;
        public static final int button_preview=0x7f040001;
        public static final int text_appcode=0x7f040004;
        public static final int text_galdetix=0x7f040008;
        public static final int text_ferrazzi=0x7f04000a;
        public static final int text_owner=0x7f040006;
        public static final int title_galdetix=0x7f040007;
        public static final int title_ferrazzi=0x7f040009;
        public static final int title_owner=0x7f040005;
    }
}
