package com.lk.google;

public final class R {
	public static final class dimen {
		public static final int activity_horizontal_margin = 2131230803;
	}
	
    public static final class string {
        public static final int Btn_Cancel_Label = 2131034430;
        public static final int Btn_OK_Label = 2131034429;
        public static final int story_title = 2131034431;
        public static final int story_upload = 2131034432;
        public static final int story_uploading = 2131034433;
        public static final int story_failed_to_upload = 2131034434;
        public static final int story_tap_to_write_a_post = 2131034435;
        public static final int story_permission_public = 2131034436;
        public static final int story_permission_friends = 2131034437;
        public static final int story_dont_have_permission = 2131034438;
        public static final int GooglePlayPay_ErrorTitle = 2131034439;
        public static final int GooglePlayPay_Error0 = 2131034440;
        public static final int GooglePlayPay_Error2 = 2131034441;
        public static final int GooglePlayPay_Error101 = 2131034442;
        public static final int GooglePlayPay_Error102 = 2131034443;
        public static final int GooglePlayPay_Error103 = 2131034444;
        public static final int GooglePlayPay_Error104 = 2131034445;
        public static final int GooglePlayPay_Purchase_Error0 = 2131034446;
        public static final int GooglePlayPay_Purchase_Error1001 = 2131034447;
        public static final int GooglePlayPay_Purchase_Error1002 = 2131034448;
        public static final int GooglePlayPay_Purchase_Error1003 = 2131034449;
        public static final int GooglePlayPay_Purchase_Error1004 = 2131034450;
        public static final int GooglePlayPay_Purchase_Error1005 = 2131034451;
        public static final int GooglePlayPay_Purchase_Error1006 = 2131034452;
        public static final int GooglePlayPay_Purchase_Error1007 = 2131034453;
        public static final int GooglePlayPay_Purchase_Error1472 = 2131034454;
        public static final int GooglePlayPay_Purchase_Error100 = 2131034455;
        public static final int GooglePlayPay_Purchase_Error200 = 2131034456;
        public static final int GooglePlayPay_Purchase_Error1252 = 2131034457;
        public static final int GooglePlayPay_Purchase_Success = 2131034458;
        public static final int GooglePlayPay_InitInapp_Message0 = 2131034459;
        public static final int GooglePlayPay_Network_Error0 = 2131034460;
        public static final int GooglePlayPay_Init_faile = 2131034461;
        public static final int GooglePlayPay_NotSupport = 2131034462;
        public static final int GooglePlayPay_sing_error = 2131034463;
        public static final int GooglePlayPay_Purchase_fail_lateragain = 2131034464;
        public static final int GooglePlayPay_confirm = 2131034465;
        
    }
}
