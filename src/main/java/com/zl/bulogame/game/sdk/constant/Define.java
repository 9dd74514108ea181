/*
 * Holds the SDK's shared constants: user types and login states, request and score-upload status
 * codes, JSON key names, error codes, a hint text, a cookie file name, storage key names and the
 * server endpoint URLs. The base hosts and every endpoint URL are public static fields that are
 * not final, so they can be changed at run time. setHost picks either the test or the real base
 * host pair and then rebuilds each of the 15 endpoint URLs from it. Until setHost is called,
 * callers read endpoints built from the real hosts.
 */
package com.zl.bulogame.game.sdk.constant;

/**
 * 
 *         SDK公共数据汇总
 * 
 */
public class Define {

	/**
	 * 是否为调试模式
	 */
	public static final boolean DEBUG = false;

	/**
	 * 用户类型
	 */
	public static final int USER_TYPE_UNKNOWN = -1;
	/**
	 * The values do not follow the order shown: email is 0, anonymous is 1 and QQ is 2, with -1
	 * for an unknown type, so compare against the constants rather than rely on ordering.
	 */
	public static final int USER_TYPE_ANONY = 1;// 匿名用户
	public static final int USER_TYPE_EMAIL = 0;// 邮箱账号
	public static final int USER_TYPE_QQ = 2;// qq登陆

	/**
	 * 用户登陆状态
	 */
	public static final int USER_STATUS_ANONY = -1;// 匿名用户
	public static final int USER_STATUS_LOGINED = 1;// 用户已登陆

	/**
	 * 接口请求返回状态码
	 */
	public static final int REQ_OK = 0; // 请求successfully
	public static final int REQ_NO_DATA = 4; // 空
	public static final int REQ_UNKNOW = -1; // 未知错误

	/**
	 * 上传成绩返回码
	 */
	public static final int UPDATE_SCORE_SUCCESS = 200; // 请求successfully
	public static final int UPDATE_SCORE_FAILED = 201; // 上传成绩失败
	public static final int UPDATE_SCORE_PAST = 202; // 降低成绩
	
	/**
	 * 请求返回key
	 */
	public static final String REQ_STATUS = "ret";
	public static final String REQ_RESULT = "result";
	public static final String REQ_MSG = "msg";
	public static final String ERROR_CODE = "errorCode";

	public static final String ERROR_LOG_DATA_ERROR = "数据解析异常";

	/**
	 * 请求返回状态码
	 */
	public static final int ERROR_INVALID = -1;// 无效状态
	public static final int ERROR_FINISH = 0; // 成功
	public static final int ERROR_OFFLINE = 2;// 下线
	public static final int ERROR_CONNECT = 16; // 连接错误
	public static final int ERROR_TIMEOUT = 48; // 超时
	public static final int ERROR_RUNNING = 17; // 请求正在执行

	/**
	 * 提示
	 */
	public static final String HINT_NONE_NETWORK = "无网络连接,请检查网络配置";

	/**
	 * cookie文件名
	 */
	public static final String COOKIE_FILE_NAME = "gamesdk_jpj_sdf8d8YdsfSK3i99dP8f.uid";

	/**
	 * host
	 */
	public static final String URL_HOST_TEST = "http://test.example/";
	public static final String URL_REPORT_HOST_TEST = "http://test.example/dataupload";
	/**
	 * The real hosts are left non-final while the test hosts are final, so code outside setHost
	 * may also reassign the real pair before setHost(false) copies it.
	 */
	public static String URL_HOST_REAL = "http://api.example/";
	public static String URL_REPORT_HOST_REAL = "http://api.example/dataupload";
	/**
	 * Static initializers run in textual order, so the endpoint fields declared below are built
	 * from this starting value, the real host.
	 */
	public static String URL_HOST = URL_HOST_REAL;
	public static String URL_REPORT_HOST = URL_REPORT_HOST_REAL;
	
	/**
	 * 设置host
	 * 
	 * @param debug 是否使用测试host
	 */
	public static void setHost(boolean debug) {
		// One flag switches both hosts together, so API calls and reports always point at the same
		// environment after this call.
		if (debug) {
			URL_HOST = URL_HOST_TEST;
			URL_REPORT_HOST = URL_REPORT_HOST_TEST;
		} else {
			URL_HOST = URL_HOST_REAL;
			URL_REPORT_HOST = URL_REPORT_HOST_REAL;
		}

		// Each endpoint is a string concatenated once and does not follow later changes to
		// URL_HOST, so it has to be rebuilt here. A new endpoint field needs a matching line here,
		// or it keeps the real host after setHost(true).
		URL_CHECK_HAS_COMPETITON = URL_HOST + "/mixtop/haveGame";
		URL_COMPITION_ANNOUNMENT = URL_HOST + "/mixtop/getBanner?marketid=";
		URL_GET_COMPETITON_INFO = URL_HOST + "/mixtop/getActiveGame";
		URL_GET_RANK = URL_HOST + "/mixtop/getTopN";
		URL_GET_MY_RANK = URL_HOST + "/mixtop/getMyTopN";
		URL_UPLOAD_SCORE = URL_HOST + "/mixtop/uploadRankey";
		URL_UPLOAD_SCORE_V2 = URL_HOST + "/mixtop/uploadRankeyv2";
		URL_REGISTER = URL_HOST + "/member/reg";
		URL_GET_COMPETITION_NOTICE = URL_HOST + "/mixtop/getNotice";
		URL_GET_ACTIVE_GAME = URL_HOST + "/mixtop/getActiveGame";
		URL_AWARD_LIST = URL_HOST + "/mixtop/getMyPrizeList";
		URL_APPLY_FOR_AWARD = URL_HOST + "/mixtop/applyPrize";
		URL_GET_COMPETITION_RULE = URL_HOST + "/mixtop/getRule";
		// Both report endpoints are built from URL_REPORT_HOST, not URL_HOST.
		URL_EXCEPTION_REPORT = URL_REPORT_HOST + "/android_collapse.php";
		URL_BEHAVIOUS_REPORT = URL_REPORT_HOST
				+ "/android_traffic_analysis.php";
	}

	/**
	 * 查询是否有竞技
	 */
	public static String URL_CHECK_HAS_COMPETITON = URL_HOST
			+ "/mixtop/haveGame";
	/**
	 * 竞技赛公告tab地址
	 */
	public static String URL_COMPITION_ANNOUNMENT = URL_HOST
			+ "/mixtop/getBanner?marketid=";
	/**
	 * 获取竞技赛公告内容
	 */
	public static String URL_GET_COMPETITON_INFO = URL_HOST
			+ "/mixtop/getActiveGame";
	/**
	 * 获取排行榜
	 */
	public static String URL_GET_RANK = URL_HOST + "/mixtop/getTopN";

	/**
	 * 获取我的排行榜
	 */
	public static String URL_GET_MY_RANK = URL_HOST + "/mixtop/getMyTopN";

	/**
	 * 上传成绩
	 */
	public static String URL_UPLOAD_SCORE = URL_HOST + "/mixtop/uploadRankey";
	/**
	 * 升级版本接口
	 */
	public static String URL_UPLOAD_SCORE_V2 = URL_HOST + "/mixtop/uploadRankeyv2";
	/**
	 * 注册接口
	 */
	public static String URL_REGISTER = URL_HOST + "/member/reg";

	/**
	 * 竞技赛公告部分内容
	 */
	public static String URL_GET_COMPETITION_NOTICE = URL_HOST
			+ "/mixtop/getNotice";

	/**
	 * 竞技赛公告内容：竞技赛记录
	 */
	public static String URL_GET_ACTIVE_GAME = URL_HOST
			+ "/mixtop/getActiveGame";

	/**
	 * The paths given here must stay identical to those in setHost, otherwise an endpoint changes
	 * its path when the host is switched.
	 */
	public static String URL_AWARD_LIST = URL_HOST + "/mixtop/getMyPrizeList";

	public static String URL_APPLY_FOR_AWARD = URL_HOST + "/mixtop/applyPrize";

	public static String URL_GET_COMPETITION_RULE = URL_HOST + "/mixtop/getRule";

	/**
	 * Like URL_BEHAVIOUS_REPORT below, this is derived from the report host rather than the API
	 * host.
	 */
	public static String URL_EXCEPTION_REPORT = URL_REPORT_HOST
			+ "/android_collapse.php";
	public static String URL_BEHAVIOUS_REPORT = URL_REPORT_HOST
			+ "/android_traffic_analysis.php";

	/**
	 * 对话框类型
	 */

	public static final int DIALOG_TYPE_HOMEPAGE = 0x001;
	public static final int DIALOG_TYPE_RULE = 0x002;

	/***
	 * 状态
	 */

	public static final int CHANNEL_STATUS_INVALIDE = -1;// 系统错误
	public static final int CHANNEL_STATUS_UNDERWAY = 1;// 进行中
	public static final int CHANNEL_STATUS_IDLE = 2;// 未开始

	public static final String KEY_HAS_COMPETITION = "key_has_competition";// 是否存在竞技赛
																			// 01二选一
	public static final String KEY_HAS_ACTIVE_COMPETITION = "key_has_active_competition";// 竞技赛状态
																							// 01二选一
	public static final String KEY_IS_SHOW_COMPETITION_ADVERT = "key_is_show_competition_advert";// 是否显示竞技赛广告页面
																									// 01二选一
	public static final String KEY_IS_SHOW_DISCUZ_ENTRY = "key_is_show_discuz_entry";
	public static final String KEY_COMPETITION_ID = "key_competition_id";// 竞技赛ID
	public static final String KEY_COMPETITION_NAME = "key_competition_name";// 竞技赛名字
	public static final String KEY_HOMEPAGE_NOTICE = "key_homepage_notice";// banner公告
	public static final String KEY_COMPETITION_STATUS_PROGRESS = "key_competition_status_progress";// 竞技赛结束进度
	public static final String KEY_CHANNEL_STATUS = "key_channel_status";// 竞技赛状态

	public static final String KEY_COMPETITION_INFO = "key_competition_info";

	public static String UID = "user_id";
}
