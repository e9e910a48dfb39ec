package com.garreren.platformWrap;

public final class R {

    public static final class array {
        public static int smssdk_country_group_a = 2131361792;
        public static int smssdk_country_group_b = 2131361793;
        public static int smssdk_country_group_c = 2131361794;
        public static int smssdk_country_group_d = 2131361795;
        public static int smssdk_country_group_e = 2131361796;
        public static int smssdk_country_group_f = 2131361797;
        public static int smssdk_country_group_g = 2131361798;
        public static int smssdk_country_group_h = 2131361799;
        public static int smssdk_country_group_i = 2131361800;
        public static int smssdk_country_group_j = 2131361801;
        public static int smssdk_country_group_k = 2131361802;
        public static int smssdk_country_group_l = 2131361803;
        public static int smssdk_country_group_m = 2131361804;
        public static int smssdk_country_group_n = 2131361805;
        public static int smssdk_country_group_o = 2131361806;
        public static int smssdk_country_group_p = 2131361807;
        public static int smssdk_country_group_q = 2131361808;
        public static int smssdk_country_group_r = 2131361809;
        public static int smssdk_country_group_s = 2131361810;
        public static int smssdk_country_group_t = 2131361811;
        public static int smssdk_country_group_u = 2131361812;
        public static int smssdk_country_group_v = 2131361813;
        public static int smssdk_country_group_w = 2131361814;
        public static int smssdk_country_group_x = 2131361815;
        public static int smssdk_country_group_y = 2131361816;
        public static int smssdk_country_group_z = 2131361817;

        public array() {
        }
    }

    public static final class attr {
        public attr() {
        }
    }

    public static final class color {
        public static int buttonIsSelected = 2131230722;
        public static int buttonNoSelected = 2131230723;
        public static int colorAccent = 2131230730;
        public static int colorPrimary = 2131230728;
        public static int colorPrimaryDark = 2131230729;
        public static int isSelected = 2131230720;
        public static int isSelecteFirst = 2131230724;
        public static int isSelectedSecond = 2131230725;
        public static int notSelected = 2131230721;
        public static int onchooseWrite = 2131230726;
        public static int smssdk_black = 2131230738;
        public static int smssdk_gray = 2131230739;
        public static int smssdk_gray_press = 2131230732;
        public static int smssdk_lv_item_divider = 2131230737;
        public static int smssdk_lv_item_selector = 2131230736;
        public static int smssdk_lv_title_color = 2131230735;
        public static int smssdk_lv_tv_color = 2131230734;
        public static int smssdk_transparent = 2131230733;
        public static int smssdk_white = 2131230731;
        public static int unchooseWrite = 2131230727;

        public color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131296256;
        public static int activity_vertical_margin = 2131296257;
        public static int apowogamesdk_activity_horizontal_margin = 2131296261;
        public static int apowogamesdk_activity_vertical_margin = 2131296262;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131296258;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131296260;
        public static int item_touch_helper_swipe_escape_velocity = 2131296259;

        public dimen() {
        }
    }

    public static final class drawable {
        public static int accountsdk_2_icon_paytype_5 = 2130771973;
        public static int accountsdk_2_icon_paytype_6 = 2130771974;
        public static int accountsdk_2_icon_paytype_default = 2130771975;
        public static int color1 = 2130771976;
        public static int color2 = 2130771977;
        public static int dangbei = 2130771978;
        public static int focus_button = 2130771979;
        public static int focus_button_grey = 2130771980;
        public static int smssdk_back_arrow = 2130771981;
        public static int smssdk_back_arrow2 = 2130771982;
        public static int smssdk_btn_disenable = 2130771983;
        public static int smssdk_btn_enable = 2130771984;
        public static int smssdk_cl_divider = 2130771985;
        public static int smssdk_clear_search = 2130771986;
        public static int smssdk_corners_bg = 2130771987;
        public static int smssdk_corners_bg_nor = 2130771988;
        public static int smssdk_corners_bg_pre = 2130771989;
        public static int smssdk_country_bg_selector = 2130771990;
        public static int smssdk_country_group_scroll_down = 2130771991;
        public static int smssdk_country_group_scroll_up = 2130771992;
        public static int smssdk_cp_default_avatar = 2130771993;
        public static int smssdk_default_avatar = 2130771994;
        public static int smssdk_dialog_back = 2130771995;
        public static int smssdk_dialog_bg = 2130771996;
        public static int smssdk_dialog_btn_back = 2130771997;
        public static int smssdk_dialog_btn_nor = 2130772018;
        public static int smssdk_dialog_btn_pre = 2130772019;
        public static int smssdk_edittext_bg_selector = 2130771998;
        public static int smssdk_input_bg_focus = 2130771999;
        public static int smssdk_input_bg_normal = 2130772000;
        public static int smssdk_input_bg_special_focus = 2130772001;
        public static int smssdk_input_bg_special_normal = 2130772002;
        public static int smssdk_search_icon = 2130772003;
        public static int smssdk_sharesdk_icon = 2130772004;
        public static int ui_zf_1 = 2130772005;
        public static int ui_zf_2 = 2130772006;
        public static int ui_zf_3 = 2130772007;
        public static int ui_zf_5 = 2130772008;
        public static int ui_zf_7 = 2130772009;
        public static int ui_zf_bg = 2130772010;
        public static int ui_zf_ewm = 2130772011;
        public static int ui_zf_jt = 2130772012;
        public static int ui_zf_rwmk = 2130772013;
        public static int ui_zf_sys = 2130772014;
        public static int ui_zjm_fh = 2130772015;
        public static int wallpaperselect = 2130772016;
        public static int wordonchoose = 2130772017;

        public drawable() {
        }
    }

    public static final class id {
        public static int accountBtn = 2131427353;
        public static int alreadySet = 2131427336;
        public static int backBtn = 2131427383;
        public static int backIdCard = 2131427337;
        public static int btnCancel = 2131427364;
        public static int btnChange = 2131427342;
        public static int btnChangePass = 2131427373;
        public static int btnContinue = 2131427341;
        public static int btnExit = 2131427345;
        public static int btnGetVerifyCode = 2131427378;
        public static int btnLogin = 2131427375;
        public static int btnPhoneLogin = 2131427367;
        public static int btnRegist = 2131427376;
        public static int btnRestore = 2131427377;
        public static int btnSetIDCard = 2131427363;
        public static int btnSwitchLogin = 2131427330;
        public static int btnWxLogin = 2131427365;
        public static int buttonsure = 2131427385;
        public static int etIDCard = 2131427361;
        public static int etIDName = 2131427360;
        public static int etPassword = 2131427374;
        public static int etPasswordAgain = 2131427380;
        public static int etPasswordNew = 2131427371;
        public static int etPasswordNewConfirm = 2131427372;
        public static int etPasswordOld = 2131427370;
        public static int etUsername = 2131427369;
        public static int etVerifyCode = 2131427379;
        public static int fragmentContainer = 2131427381;
        public static int frame = 2131427382;
        public static int idcardJump = 2131427331;
        public static int idcardName = 2131427339;
        public static int imageView = 2131427349;
        public static int imageView2 = 2131427352;
        public static int imageView3 = 2131427354;
        public static int imageView4 = 2131427366;
        public static int imageView5 = 2131427368;
        public static int imageView6 = 2131427332;
        public static int imagebtn = 2131427362;
        public static int ivQRCode = 2131427333;
        public static int leave = 2131427338;
        public static int loginType = 2131427329;
        public static int note1 = 2131427356;
        public static int skipBtn = 2131427347;
        public static int text = 2131427384;
        public static int textLaw = 2131427355;
        public static int textLaw1 = 2131427343;
        public static int textLaw2 = 2131427344;
        public static int textView14 = 2131427334;
        public static int textView2 = 2131427346;
        public static int textView4 = 2131427328;
        public static int textView5 = 2131427351;
        public static int textView6 = 2131427348;
        public static int waitingIdCard = 2131427335;
        public static int warning = 2131427340;
        public static int warning1 = 2131427357;
        public static int warning2 = 2131427358;
        public static int warning3 = 2131427359;
        public static int webView = 2131427386;
        public static int wxBtn = 2131427350;

        public id() {
        }
    }

    public static final class layout {
        public static int activity_agreement = 2130837505;
        public static int activity_auto_login = 2130837506;
        public static int activity_phonecode = 2130837507;
        public static int activity_private_law = 2130837508;
        public static int activity_reset_idcard = 2130837509;
        public static int activity_startprivate = 2130837510;
        public static int activity_visitorpay = 2130837511;
        public static int activity_wx_login_picture = 2130837512;
        public static int activity_wx_weblogin = 2130837513;
        public static int activity_wxccount_idcard = 2130837514;
        public static int activity_telnorel_login = 2130837515;
        public static int activity_youguaccount_change_pass = 2130837516;
        public static int activity_youguaccount_login = 2130837517;
        public static int activity_youguaccount_regist = 2130837518;
        public static int activity_youguaccount_restore_pass = 2130837519;
        public static int activity_yougubaselib_single_fragment = 2130837520;
        public static int base_befor_pay_test_a = 2130837521;
        public static int fragment_yougubaselib_web_page = 2130837522;
        public static int start_logo_activity = 2130837523;

        public layout() {
        }
    }

    public static final class raw {
        public static int smssdk_pydb = 2131165184;

        public raw() {
        }
    }

    public static final class string {
        public static int apowogamesdk_agreement = 2130968760;
        public static int apowogamesdk_app_name = 2130968746;
        public static int apowogamesdk_cancel = 2130968751;
        public static int apowogamesdk_login = 2130968747;
        public static int apowogamesdk_ok = 2130968750;
        public static int apowogamesdk_password = 2130968749;
        public static int apowogamesdk_private = 2130968759;
        public static int apowogamesdk_regist = 2130968757;
        public static int apowogamesdk_setidcard = 2130968758;
        public static int apowogamesdk_title_activity_change_pass = 2130968755;
        public static int apowogamesdk_title_activity_login = 2130968752;
        public static int apowogamesdk_title_activity_regist = 2130968754;
        public static int apowogamesdk_title_activity_restore_pass = 2130968756;
        public static int apowogamesdk_title_activity_test_auth = 2130968753;
        public static int apowogamesdk_username = 2130968748;
        public static int app_name = 2130968576;
        public static int idcard_title = 2130968745;
        public static int qdzf = 2130968743;
        public static int qxzf = 2130968744;
        public static int sf_class_name = 2130968579;
        public static int smssdk_add_contact = 2130968735;
        public static int smssdk_back = 2130968695;
        public static int smssdk_cancel = 2130968701;
        public static int smssdk_choice_invite_phones = 2130968731;
        public static int smssdk_choose_country = 2130968715;
        public static int smssdk_close_identify_page_dialog = 2130968733;
        public static int smssdk_contacts_detail = 2130968729;
        public static int smssdk_contacts_in_app = 2130968724;
        public static int smssdk_contacts_out_app = 2130968725;
        public static int smssdk_contacts_phones = 2130968730;
        public static int smssdk_country = 2130968698;
        public static int smssdk_country_not_support_currently = 2130968717;
        public static int smssdk_error_desc_400 = 2130968581;
        public static int smssdk_error_desc_401 = 2130968582;
        public static int smssdk_error_desc_402 = 2130968583;
        public static int smssdk_error_desc_403 = 2130968584;
        public static int smssdk_error_desc_404 = 2130968585;
        public static int smssdk_error_desc_405 = 2130968586;
        public static int smssdk_error_desc_406 = 2130968587;
        public static int smssdk_error_desc_407 = 2130968588;
        public static int smssdk_error_desc_408 = 2130968589;
        public static int smssdk_error_desc_418 = 2130968590;
        public static int smssdk_error_desc_419 = 2130968591;
        public static int smssdk_error_desc_450 = 2130968592;
        public static int smssdk_error_desc_451 = 2130968593;
        public static int smssdk_error_desc_452 = 2130968594;
        public static int smssdk_error_desc_453 = 2130968595;
        public static int smssdk_error_desc_454 = 2130968596;
        public static int smssdk_error_desc_455 = 2130968597;
        public static int smssdk_error_desc_456 = 2130968598;
        public static int smssdk_error_desc_457 = 2130968599;
        public static int smssdk_error_desc_458 = 2130968600;
        public static int smssdk_error_desc_459 = 2130968601;
        public static int smssdk_error_desc_460 = 2130968602;
        public static int smssdk_error_desc_461 = 2130968603;
        public static int smssdk_error_desc_462 = 2130968604;
        public static int smssdk_error_desc_463 = 2130968605;
        public static int smssdk_error_desc_464 = 2130968606;
        public static int smssdk_error_desc_465 = 2130968607;
        public static int smssdk_error_desc_466 = 2130968608;
        public static int smssdk_error_desc_467 = 2130968609;
        public static int smssdk_error_desc_468 = 2130968610;
        public static int smssdk_error_desc_469 = 2130968611;
        public static int smssdk_error_desc_470 = 2130968612;
        public static int smssdk_error_desc_471 = 2130968613;
        public static int smssdk_error_desc_472 = 2130968614;
        public static int smssdk_error_desc_473 = 2130968615;
        public static int smssdk_error_desc_474 = 2130968616;
        public static int smssdk_error_desc_475 = 2130968617;
        public static int smssdk_error_desc_476 = 2130968618;
        public static int smssdk_error_desc_477 = 2130968619;
        public static int smssdk_error_desc_478 = 2130968620;
        public static int smssdk_error_desc_500 = 2130968621;
        public static int smssdk_error_desc_501 = 2130968622;
        public static int smssdk_error_desc_502 = 2130968623;
        public static int smssdk_error_desc_503 = 2130968624;
        public static int smssdk_error_desc_504 = 2130968625;
        public static int smssdk_error_desc_505 = 2130968626;
        public static int smssdk_error_desc_506 = 2130968627;
        public static int smssdk_error_desc_507 = 2130968628;
        public static int smssdk_error_desc_508 = 2130968629;
        public static int smssdk_error_desc_510 = 2130968630;
        public static int smssdk_error_desc_511 = 2130968631;
        public static int smssdk_error_desc_600 = 2130968632;
        public static int smssdk_error_desc_601 = 2130968633;
        public static int smssdk_error_desc_602 = 2130968634;
        public static int smssdk_error_desc_603 = 2130968635;
        public static int smssdk_error_desc_604 = 2130968636;
        public static int smssdk_error_desc_605 = 2130968637;
        public static int smssdk_error_desc_server_busy = 2130968580;
        public static int smssdk_error_detail_400 = 2130968638;
        public static int smssdk_error_detail_401 = 2130968639;
        public static int smssdk_error_detail_402 = 2130968640;
        public static int smssdk_error_detail_403 = 2130968641;
        public static int smssdk_error_detail_404 = 2130968642;
        public static int smssdk_error_detail_405 = 2130968643;
        public static int smssdk_error_detail_406 = 2130968644;
        public static int smssdk_error_detail_407 = 2130968645;
        public static int smssdk_error_detail_408 = 2130968646;
        public static int smssdk_error_detail_418 = 2130968647;
        public static int smssdk_error_detail_419 = 2130968648;
        public static int smssdk_error_detail_450 = 2130968649;
        public static int smssdk_error_detail_451 = 2130968650;
        public static int smssdk_error_detail_452 = 2130968651;
        public static int smssdk_error_detail_453 = 2130968652;
        public static int smssdk_error_detail_454 = 2130968653;
        public static int smssdk_error_detail_455 = 2130968654;
        public static int smssdk_error_detail_456 = 2130968655;
        public static int smssdk_error_detail_457 = 2130968656;
        public static int smssdk_error_detail_458 = 2130968657;
        public static int smssdk_error_detail_459 = 2130968658;
        public static int smssdk_error_detail_460 = 2130968659;
        public static int smssdk_error_detail_461 = 2130968660;
        public static int smssdk_error_detail_462 = 2130968661;
        public static int smssdk_error_detail_463 = 2130968662;
        public static int smssdk_error_detail_464 = 2130968663;
        public static int smssdk_error_detail_465 = 2130968664;
        public static int smssdk_error_detail_466 = 2130968665;
        public static int smssdk_error_detail_467 = 2130968666;
        public static int smssdk_error_detail_468 = 2130968667;
        public static int smssdk_error_detail_469 = 2130968668;
        public static int smssdk_error_detail_470 = 2130968669;
        public static int smssdk_error_detail_471 = 2130968670;
        public static int smssdk_error_detail_472 = 2130968671;
        public static int smssdk_error_detail_473 = 2130968672;
        public static int smssdk_error_detail_474 = 2130968673;
        public static int smssdk_error_detail_475 = 2130968674;
        public static int smssdk_error_detail_476 = 2130968675;
        public static int smssdk_error_detail_477 = 2130968676;
        public static int smssdk_error_detail_478 = 2130968677;
        public static int smssdk_error_detail_500 = 2130968678;
        public static int smssdk_error_detail_501 = 2130968679;
        public static int smssdk_error_detail_502 = 2130968680;
        public static int smssdk_error_detail_503 = 2130968681;
        public static int smssdk_error_detail_504 = 2130968682;
        public static int smssdk_error_detail_505 = 2130968683;
        public static int smssdk_error_detail_506 = 2130968684;
        public static int smssdk_error_detail_507 = 2130968685;
        public static int smssdk_error_detail_508 = 2130968686;
        public static int smssdk_error_detail_510 = 2130968687;
        public static int smssdk_error_detail_511 = 2130968688;
        public static int smssdk_error_detail_600 = 2130968689;
        public static int smssdk_error_detail_601 = 2130968690;
        public static int smssdk_error_detail_602 = 2130968691;
        public static int smssdk_error_detail_603 = 2130968692;
        public static int smssdk_error_detail_604 = 2130968693;
        public static int smssdk_error_detail_605 = 2130968694;
        public static int smssdk_get_phone_verifycode_today_frequentlly = 2130968737;
        public static int smssdk_get_verifycode_frequentlly = 2130968736;
        public static int smssdk_identify_code = 2130968712;
        public static int smssdk_invite = 2130968726;
        public static int smssdk_invite_content = 2130968732;
        public static int smssdk_make_sure_country_mobile = 2130968697;
        public static int smssdk_make_sure_mobile_detail = 2130968703;
        public static int smssdk_make_sure_mobile_num = 2130968700;
        public static int smssdk_make_sure_send_sounds = 2130968739;
        public static int smssdk_network_error = 2130968716;
        public static int smssdk_next = 2130968699;
        public static int smssdk_not_invite = 2130968728;
        public static int smssdk_ok = 2130968702;
        public static int smssdk_receive_msg = 2130968713;
        public static int smssdk_regist = 2130968696;
        public static int smssdk_resend_identify_code = 2130968714;
        public static int smssdk_search = 2130968718;
        public static int smssdk_search_contact = 2130968719;
        public static int smssdk_send_invitation = 2130968727;
        public static int smssdk_send_mobile_detail = 2130968707;
        public static int smssdk_send_sounds = 2130968740;
        public static int smssdk_send_sounds_identify_code = 2130968738;
        public static int smssdk_send_sounds_success = 2130968741;
        public static int smssdk_smart_verify_already = 2130968708;
        public static int smssdk_smart_verify_tips = 2130968709;
        public static int smssdk_submit = 2130968711;
        public static int smssdk_unreceive_identify_code = 2130968710;
        public static int smssdk_user_info_submited = 2130968723;
        public static int smssdk_virificaition_code_sent = 2130968720;
        public static int smssdk_virificaition_code_wrong = 2130968721;
        public static int smssdk_wait = 2130968734;
        public static int smssdk_write_identify_code = 2130968706;
        public static int smssdk_write_mobile_phone = 2130968704;
        public static int smssdk_write_right_mobile_phone = 2130968705;
        public static int smssdk_your_ccount_is_verified = 2130968722;
        public static int zfts = 2130968742;

        public string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131034115;
        public static int CommonDialog = 2131034116;
        public static int Law_AppTheme = 2131034117;
        public static int VisitorPay_AppTheme = 2131034120;
        public static int WX_AppTheme = 2131034119;
        public static int TelnorelBeforPay_AppTheme = 2131034118;

        public style() {
        }
    }
}
