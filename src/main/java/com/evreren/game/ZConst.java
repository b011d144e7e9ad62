/*
 * Compile-time flags, timeouts and string keys for the package. The strings live in one
 * index-labelled array and are exposed as named constants, some of them format patterns with
 * positional placeholders.
 */
package com.evreren.game;

public final class ZConst {

	static final boolean IS_DEBUG = false;
	static final boolean SHOW_LOG = false;
	static final boolean ALLOW_AD_IF_UNKNOWN_CITY = false; // 手机状态未确定城市是否投放广告
	static final boolean LBS_NO_EXPIRE_DATA_ENABLE = true; // 是否使用超时的城市信息

	static final boolean POST_SWITCH_COST_TIME = true; // 是否上报cost time
	static final boolean ALLOW_DOWNLOAD_TASK_WITH_NETWORK_MOBILE = false; // 是否允许在移动网络中开展下载任务
	static final boolean SHOW_LOADING_VIEW = false;
	/**
	 * 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes.
	 */
	static final long AD_EXPIRE_TIME = 30 * 60 * 1000; // 广告数据保存时间
	/**
	 * 10 * 60 * 1000 = 600,000 ms, i.e. 10 minutes.
	 */
	static final long LBS_DATA_EXPIRE = 10 * 60 * 1000;

	/**
	 * Must stay above the constants that read it. Java rejects a simple-name forward reference in
	 * a static initializer. The index labels must match the positions used below.
	 */
	private static String[] strs = new String[] {
		/* 0*/ "EVREREN_GAME_ID",
		/* 1*/ "EVREREN_CHANNEL_ID",
		/* 2*/ "EVREREN_PLATFORM_ID",
		/* 3*/ "EVREREN_FUNCTION_ID",
		/* 4*/ "_db_zad_",
		/* 5*/ "__zad_uuid__",
		/* 6*/ "_first_open_",
		/* 7*/ "_last_open_",
		/* 8*/ "_last_close_",
		/* 9*/ "http://www.baidu.com/index.html?GAME_ID=%1$s&&CHANNEL_ID=%2$s",
		/*10*/ "ad_id",
		/*11*/ "ad_type",
		/*12*/ "ad_resUrl",
		/*13*/ "ad_taskType",
		/*14*/ "ad_taskUrl",
		/*15*/ "ad_install_pkg",
		/*16*/ "/sdcard/evreren/ad/",
		/*17*/ ".tmp",
		/*18*/ "EVREREN_LBS_ENABLE",
		/*19*/ "http://stats.example",
		/*20*/ "/index.php/Sdk/index/GetFunctionListV2?DeviceID=%1$s&Password=&Timestam=%2$s&GameID=%3$s&Token=&Seqid=&platform=%4$s&province=%5$s&city=%6$s&version_name=%7$s&version_code=%8$s",
		/*21*/ "lbs_data",
		/*22*/ "http://stats.example/index.php/sdk/CollectRequest?",
		/*23*/ "EVREREN_IP_ENABLE"
	};
	
	static final String GAME_ID = strs[0];
	static final String CHANNEL_ID = strs[1];
	static final String PLATFORM_ID = strs[2];
	static final String FUNCTION_ID = strs[3];
	static final String DB_ZAD = strs[4];
	static final String FILE_UUID = strs[5];
	
	static final String FIRST_OPEN = strs[6];
	static final String LAST_OPEN = strs[7];
	static final String LAST_CLOSE = strs[8];
	
	/**
	 * A pattern with two positional placeholders, %1$s for the game id and %2$s for the channel
	 * id, meant for String.format.
	 */
	static final String URL_AD_CONFIG = strs[9];
	
	static final String AD_ID = strs[10];
	static final String AD_TYPE = strs[11];
	static final String AD_RES_URL = strs[12];
	static final String AD_TASK_TYPE = strs[13];
	static final String AD_TASK_URL = strs[14];
	static final String AD_INSTALL_PKG = strs[15];
	
	static final String AD_FILE_ROOT = strs[16];
	static final String AD_FILE_TEMP = strs[17];
	static final String LBS_ENABLE = strs[18];
	
	static final String DEFAULT_HOST = strs[19];
	/**
	 * Concatenated at class initialisation, so the host prefix is fixed. The path has eight
	 * positional placeholders, %1$s to %8$s, filled in the order its query parameters appear.
	 */
	static final String URL_SWITCH_CFG = DEFAULT_HOST + strs[20];
	static final String LBS_DATA = strs[21];
	static final String URL_POST_SWITCH_COST = strs[22];
	static final String IP_ENABLE = strs[23];
	
}
