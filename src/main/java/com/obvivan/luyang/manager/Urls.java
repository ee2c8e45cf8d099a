package com.obvivan.luyang.manager;

/**
 * 所有http请求
 */
public class Urls {
	/**
	 * 公共部分
	 */
	private static String server_url = System.getProperty("luyang.server", "http://app-server.example/luyang/");
	/**
	 * Static fields initialize in text order, so server_url must stay above this line or it reads
	 * null. The base must end in "/". The trailing "?" lets each endpoint append "r=..." directly.
	 */
	public static String index_url = server_url + "index.php?";
	/**
	 * Image paths are appended to these bases as-is.
	 */
	public static String img_img_url = server_url + "upload/photos/";
	/**
	 * Same rule as the other bases: server_url followed by a fixed relative folder ending in "/".
	 */
	public static String img_text__url = server_url + "upload/news/image/";
	/**
	 * All URLs below are built once, when the class loads. Reassigning index_url later does not
	 * change the endpoint strings already derived from it.
	 */
	public static String img_people_url = server_url;
	/**
	 * 首页获取图片的详细信息 key image_id:图片ID
	 */
	public static String img_detials_url = index_url
			+ "r=default/index/getImageOne/";

	/**
	 * 首页ViewPage滚动图片 key null
	 */
	public static String imgs_url = index_url
			+ "r=default/index/getImageList&fenlei=100030";
	/**
	 * 登录 key user_nicheng-用户名;password-密码;email 邮箱
	 */
	public static String login_url = index_url + "r=member/index/logindos";

	/**
	 * 注册 key user_nicheng-用户名;password-密码
	 */
	public static String register_url = index_url + "r=member/index/reset";
	/**
	 * 关注活动 key user_id-用户id;info_id-信息id;
	 */
	public static String visit_attention = index_url
			+ "r=member/index/eventGanzhu";
	/**
	 * 参加活动 key user_id-用户id;info_id-信息id;activity_address-活动地址
	 */
	public static String visit_active = index_url + "r=member/index/eventInsert";
	/**
	 * 获取已参加活动 key user_id-用户id
	 */
	public static String my_active = index_url
			+ "r=member/index/eventGanzhuList";
	/**
	 * 直播 key null
	 */
	public static String live_top = index_url
			+ "r=default/index/getList&fenlei=100039";
	/**
	 * 公示 key null
	 */
	public static String public_look = index_url
			+ "r=default/index/getList&fenlei=100029";
	/**
	 * 图片 key null
	 */
	public static String img_look = index_url
			+ "r=default/index/getImageList&fenlei=100030";
	/**
	 * 文字 key null
	 */
	public static String media_look = index_url
			+ "r=default/index/getList&fenlei=100045";
	/**
	 * 新市资讯 key null
	 */
	public static String news_info = index_url
			+ "r=default/index/getList&fenlei=100041";
	/**
	 * 工作动态 key null
	 */
	public static String work_info = index_url
			+ "r=default/index/getList&fenlei=100031";

	/**
	 * 活动 key null
	 */
	public static String active_list = index_url
			+ "r=default/index/getEventList";
	/**
	 * 项目列表 key null
	 */
	public static String projects_list = index_url
			+ "r=default/index/getList";
	/**
	 * 搜索地图点 key null
	 */
	public static String search_map_point = index_url
			+ "r=default/index/searchList";
	/**
	 * 忘记密码 key user_phone--用户手机号
	 */
	public static String news_password = index_url
			+ "r=member/index/newresPass";
	/**
	 * 忘记密码 key user_phone--用户手机号;validate-验证码;password-密码
	 */
	public static String search_password = index_url
			+ "r=member/index/getfindCode";
	/**
	 * 重置密码 key user_id--用户ID;old_password-旧密码;new_password-新密码
	 */
	public static String reset_password = index_url + "r=member/index/resPass";
	/**
	 * 反馈意见 key user_id--用户ID;yijian-意见
	 */
	public static String user_suggestion = index_url
			+ "r=member/index/resYijian";
	/**
	 * 个人中心修改 key user_id--用户ID;user_sex-性别;user_phone电话;user_age-年龄;
	 * user_birthday-生日日期;user_jianjie-简介;
	 */
	public static String change_info = index_url + "r=member/index/resUser";
	/**
	 * 获取验证码 key phone--用户手机号
	 */
	public static String get_code = index_url + "r=member/index/getduanxin";
	/**
	 * 网页内容
	 */
	public static String web_url = index_url + "r=default/column/content";
	/**
	 * 更新url
	 */
	public static String update_url = index_url + "r=default/index/banben";
	/**
	 *发表评论 key news_id:'新闻ID',pinlun_type:'评论类型',user_id用户ID,neirong评论内容
	 */
	public static String comment_url = index_url + "r=default/index/addpinlun";
	/**
	 *获取发表评论 key news_id:'新闻ID',pinlun_type:'评论类型'
	 */
	public static String get_comment = index_url + "r=default/index/getpinlun";


}
