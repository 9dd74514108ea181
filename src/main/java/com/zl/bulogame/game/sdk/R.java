package com.zl.bulogame.game.sdk;

public final class R {
	public static final class attr {
	}

	public static final class color {
		public static final int black = 0x7f060005;
		public static final int blue = 0x7f060007;
		public static final int coffee = 0x7f060008;
		public static final int depthBlack = 0x7f060000;
		public static final int depthRed = 0x7f060006;
		public static final int depthgray = 0x7f060009;
		public static final int littleBlack = 0x7f060002;
		public static final int midBlack = 0x7f060001;
		public static final int midLittleBlack = 0x7f060003;
		public static final int text_color_award_rank = 0x7f06000c;
		public static final int text_color_my_rank = 0x7f06000a;
		public static final int text_color_other_rank = 0x7f06000b;
		public static final int white = 0x7f060004;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f070000;
		public static final int activity_vertical_margin = 0x7f070001;
		public static final int baseSize = 0x7f070007;
		public static final int bigSize = 0x7f070004;
		public static final int bodywidth = 0x7f07000b;
		public static final int headwidth = 0x7f07000a;
		public static final int leastSize = 0x7f070009;
		public static final int midSize = 0x7f070005;
		public static final int moreBigSize = 0x7f070003;
		public static final int normalSize = 0x7f070006;
		public static final int smallSize = 0x7f070008;
		public static final int tooBigSize = 0x7f070002;
	}

	public static final class drawable {
		public static final int bg_award_item_deep_gray = 0x7f020000;
		public static final int bg_award_item_little_gray = 0x7f020001;
		public static final int bg_award_rank = 0x7f020002;
		public static final int bg_blue_square = 0x7f020003;
		public static final int bg_common_blue = 0x7f020004;
		public static final int bg_common_dialog = 0x7f020005;
		public static final int bg_dialog_footer = 0x7f020006;
		public static final int bg_my_rank = 0x7f020007;
		public static final int bg_my_rank_background = 0x7f020008;
		public static final int bg_nickname_inputbox = 0x7f020009;
		public static final int bg_rank_short_strip = 0x7f02000a;
		public static final int bg_rank_strip = 0x7f02000b;
		public static final int bg_score_dot = 0x7f02000c;
		public static final int blue = 0x7f020031;
		public static final int btn_common_gray = 0x7f02000d;
		public static final int btn_common_gray_pressed = 0x7f02000e;
		public static final int btn_common_gray_selector = 0x7f02000f;
		public static final int btn_common_green = 0x7f020010;
		public static final int btn_common_green_pressed = 0x7f020011;
		public static final int btn_common_green_selector = 0x7f020012;
		public static final int btn_common_yellow = 0x7f020013;
		public static final int btn_common_yellow_pressed = 0x7f020014;
		public static final int btn_common_yellow_selector = 0x7f020015;
		public static final int btn_compition_announ_checkbox_selector = 0x7f020016;
		public static final int btn_prize_gray = 0x7f020017;
		public static final int btn_rule_green = 0x7f020018;
		public static final int btn_rule_green_pressed = 0x7f020019;
		public static final int btn_rule_green_selector = 0x7f02001a;
		public static final int divide_prize_rank = 0x7f02001b;
		public static final int divide_rank_horizontal = 0x7f02001c;
		public static final int divide_rank_vertical = 0x7f02001d;
		public static final int green = 0x7f020032;
		public static final int ic_checked = 0x7f02001e;
		public static final int ic_cup = 0x7f02001f;
		public static final int ic_dialog_award_star = 0x7f020020;
		public static final int ic_dialog_close_normal = 0x7f020021;
		public static final int ic_dotted_line = 0x7f020022;
		public static final int ic_head_arrow = 0x7f020023;
		public static final int ic_item_award_splitline = 0x7f020024;
		public static final int ic_launcher = 0x7f020025;
		public static final int ic_refresh_failed = 0x7f020026;
		public static final int ic_refresh_loading = 0x7f020027;
		public static final int ic_refresh_success = 0x7f020028;
		public static final int ic_score_rank_cup_one = 0x7f020029;
		public static final int ic_score_rank_cup_three = 0x7f02002a;
		public static final int ic_score_rank_cup_two = 0x7f02002b;
		public static final int ic_star = 0x7f02002c;
		public static final int ic_star_white = 0x7f02002d;
		public static final int ic_unchecked = 0x7f02002e;
		public static final int listview_loading_progress = 0x7f02002f;
		public static final int red = 0x7f020030;
		public static final int transparent_background = 0x7f020034;
		public static final int yellow = 0x7f020033;
	}

	public static final class id {
		public static final int action_settings = 0x7f09003d;
		public static final int btn_close = 0x7f090015;
		public static final int btn_close_comp_annou = 0x7f090006;
		public static final int btn_comp_award_rule = 0x7f090011;
		public static final int btn_comp_award_status = 0x7f09000e;
		public static final int btn_concel_comp_annou = 0x7f090020;
		public static final int btn_ok_comp_annou = 0x7f09001f;
		public static final int btn_play_oncemore = 0x7f09001b;
		public static final int btn_rule = 0x7f090032;
		public static final int btn_submit = 0x7f090014;
		public static final int divide_1 = 0x7f09000a;
		public static final int et_nickname = 0x7f090035;
		public static final int et_phone_num = 0x7f090013;
		public static final int head_arrowImageView = 0x7f09003a;
		public static final int head_contentLayout = 0x7f090036;
		public static final int head_lastUpdatedTextView = 0x7f090039;
		public static final int head_progressBar = 0x7f09003b;
		public static final int head_tipsTextView = 0x7f090038;
		public static final int iv_award_cup = 0x7f090001;
		public static final int iv_cup = 0x7f090026;
		public static final int iv_release = 0x7f09003c;
		public static final int layout_content = 0x7f090012;
		public static final int layout_hint = 0x7f090037;
		public static final int layout_loading = 0x7f090004;
		public static final int layout_my_rank = 0x7f090028;
		public static final int layout_my_score = 0x7f09002c;
		public static final int layout_play_onceomre = 0x7f09001a;
		public static final int layout_quanming = 0x7f090027;
		public static final int layout_rank = 0x7f090024;
		public static final int layout_star = 0x7f090017;
		public static final int list = 0x7f090030;
		public static final int list_award = 0x7f090003;
		public static final int ll_top = 0x7f090002;
		public static final int sv_rule_intro = 0x7f09001d;
		public static final int tv_award_title = 0x7f090000;
		public static final int tv_best_score = 0x7f090018;
		public static final int tv_comp_award_name = 0x7f090008;
		public static final int tv_comp_award_ranking = 0x7f09000b;
		public static final int tv_comp_award_score = 0x7f090010;
		public static final int tv_comp_award_sum = 0x7f09000d;
		public static final int tv_comp_award_time = 0x7f090007;
		public static final int tv_content = 0x7f090034;
		public static final int tv_content_comp_annou = 0x7f09001e;
		public static final int tv_current_score = 0x7f090016;
		public static final int tv_divid = 0x7f09000c;
		public static final int tv_latest_rank = 0x7f090019;
		public static final int tv_loading_hint = 0x7f090005;
		public static final int tv_max_score = 0x7f09002d;
		public static final int tv_my_nickname = 0x7f09002a;
		public static final int tv_my_rank = 0x7f090029;
		public static final int tv_my_score = 0x7f09002b;
		public static final int tv_name = 0x7f090022;
		public static final int tv_name_1 = 0x7f090009;
		public static final int tv_name_2 = 0x7f09000f;
		public static final int tv_new_postion = 0x7f09002e;
		public static final int tv_rank = 0x7f090021;
		public static final int tv_rule = 0x7f09002f;
		public static final int tv_rule_intro = 0x7f090031;
		public static final int tv_score = 0x7f090023;
		public static final int tv_title = 0x7f090033;
		public static final int tv_title_comp_annou = 0x7f09001c;
		public static final int tv_title_rank = 0x7f090025;
	}

	public static final class layout {
		public static final int comp_award_dialog_ld = 0x7f030000;
		public static final int comp_award_dialog_ld_item = 0x7f030001;
		public static final int comp_award_dialog_phone_v2 = 0x7f030002;
		public static final int competition_current_rank_dialog_v2 = 0x7f030003;
		public static final int competition_homepage_dailog_v2 = 0x7f030004;
		public static final int competition_other_rank_item_v2 = 0x7f030005;
		public static final int competition_rank_dialog_v2 = 0x7f030006;
		public static final int competition_rule_dialog_v2 = 0x7f030007;
		public static final int competition_upload_score_dialog_v2 = 0x7f030008;
		public static final int listview_head_view = 0x7f030009;
		public static final int loading = 0x7f03000a;
		public static final int loading_data = 0x7f03000b;
	}

	public static final class menu {
		public static final int competition_entry = 0x7f080000;
		public static final int competition_splash = 0x7f080001;
		public static final int main = 0x7f080002;
		public static final int sdk_demo = 0x7f080003;
	}

	public static final class string {
		public static final int action_settings = 0x7f040002;
		public static final int app_name = 0x7f040001;
		public static final int hello_world = 0x7f040000;
		public static final int none_network_hint = 0x7f040005;
		public static final int title_activity_competition_entry = 0x7f040004;
		public static final int title_activity_sdk_demo = 0x7f040003;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f050002;
		public static final int AppTheme = 0x7f050003;
		public static final int LoginCheckboxTheme = 0x7f050005;
		public static final int ThemeDialogWhenLarge = 0x7f050001;
		public static final int ThemeHolo = 0x7f050000;
		public static final int theme_dialog = 0x7f050004;
	}

	public static final class styleable {
		public static final int FragmentArguments_android_label = 0;
		public static final int[] FragmentArguments = new int[] {
			android.R.attr.label
		};
	}
}
