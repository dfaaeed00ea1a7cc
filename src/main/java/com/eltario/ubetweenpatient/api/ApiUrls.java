/*
 * Collects the app's server endpoints as compile-time string constants built from HOST and BASE.
 * Several names are aliases that point at the same string, so changing one target changes both:
 * HOSPITAL_CONTACT_URL and AREA_HOSPITAL_URL, SECTION_CONTACT_URL and SECTION_URL, DOCTOR_DATA_URL
 * and RECOMMEND_DOCTOR_URL, imageBaseUrl and IMAGE_BASE_URL. Because they are static final
 * strings, Java inlines them into callers, so callers must be recompiled after a change.
 */
package com.eltario.ubetweenpatient.api;

/**
 * Server addresses. Every path is BASE + controller/action, then key/value path segments; the
 * constants that end in "/" are completed by their callers.
 */
public class ApiUrls {

	/**
	 * HOST ends with a slash, so every path added to it or to BASE starts without one.
	 */
	public static final String HOST = "http://doctor.example/";
	public static final String BASE = HOST + "api/";

	// 图片地址前缀（相对路径的图片）
	public static final String IMAGE_BASE_URL = HOST;
	/**
	 * Relative image paths are resolved against the host root, not against BASE.
	 */
	public static final String imageBaseUrl = IMAGE_BASE_URL;

	// 用户（POST）
	public static final String SEND_SMS_CODE = BASE + "user/sendsms";
	public static final String REGISTER_LOGIN = BASE + "user/login";
	public static final String CHECK_PHONE = BASE + "user/checkphone";
	public static final String RESET_PASSWORD = BASE + "user/resetpwd";
	public static final String CHANGE_PASSWORD = BASE + "user/changepwd";
	public static final String CHECK_TOKEN = BASE + "user/checktoken";
	public static final String GET_USER_INFO = BASE + "user/info";
	public static final String UPDATE_USER_INFO = BASE + "user/update";
	public static final String UPLOAD_HEAD_IMG_URL = BASE + "user/avatar";
	public static final String CHECK_MOBILE = BASE + "user/checkmobile";
	public static final String REGISTER = BASE + "user/register";
	public static final String MODIFY_PHONE = BASE + "user/changephone";
	public static final String LOGOUT = BASE + "user/logout";

	// 设备（未使用）
	public static final String BOUND_DEVICES = BASE + "device/bound";
	public static final String MEASURE_ORAL = BASE + "device/measure";
	public static final String DETECTION_RESULT = BASE + "device/detection";
	public static final String TEST_RESULT = BASE + "device/testresult";

	// 首页、医院、科室、医生（GET）
	public static final String HOME_PAGE_URL = BASE + "index/home";
	public static final String AREA_HOSPITAL_URL = BASE + "hospital/area";
	public static final String HOSPITAL_CONTACT_URL = AREA_HOSPITAL_URL;
	public static final String SECTION_URL = BASE + "department/lists";
	public static final String SECTION_CONTACT_URL = SECTION_URL;
	/**
	 * Ends after the ph key, so the caller appends that segment's value.
	 */
	public static final String RECOMMEND_DOCTOR_URL = BASE + "doctor/lists/ph/";
	public static final String DOCTOR_DATA_URL = RECOMMEND_DOCTOR_URL;

	// 观点、视频、账单、咨询（GET）
	public static final String VIEWPOINT_CHANNELS = BASE + "viewpoint/channels";
	/**
	 * The catid value comes next, then any further key/value segments.
	 */
	public static final String VIEWPOINT_LIST_URL = BASE + "viewpoint/lists/catid/";
	/**
	 * The page number is appended, so requesting page 2 builds BASE + video/lists/pageno/2.
	 */
	public static final String VIDEO_LIST_URL = BASE + "video/lists/pageno/";
	public static final String VIDEO_DETAILS_URL = BASE + "video/detail/id/";
	public static final String BUY_VIDEO_URL = BASE + "video/buy/id/";
	public static final String PURCHASED_VIDEO_URL = BASE + "video/bought/pageno/";
	public static final String BILL_LIST_URL = BASE + "order/lists/pageno/";
	public static final String CONSULTATION_LIST_URL = BASE + "consult/lists/pageno/";
	/**
	 * Ends in a slash with no key, so the caller supplies the next segment itself.
	 */
	public static final String EVALUATE_URL = BASE + "consult/evaluate/";

	// 搜索（GET）
	public static final String SEARCH_URL = BASE + "search/all/keyword/";
	/**
	 * SEARCH_URL takes the keyword as its next segment, while these per-type searches take the
	 * page number first.
	 */
	public static final String SEARCH_VIDEO_URL = BASE + "search/video/pageno/";
	public static final String SEARCH_VIEWPOINT_URL = BASE + "search/viewpoint/pageno/";
	public static final String SEARCH_DOCTOR_URL = BASE + "search/doctor/pageno/";
	public static final String SEARCH_HOSPITAL_URL = BASE + "search/hospital/pageno/";
	public static final String SEARCH_DEPARTMENT_URL = BASE + "search/department/pageno/";

	// 预约（POST）
	public static final String uploadUrl = BASE + "appointment/upload";
	public static final String APPOINTMENT_SUBMIT = BASE + "appointment/submit";
	public static final String APPOINTMENT_LIST = BASE + "appointment/lists";
	public static final String APPOINTMENT_DETAIL = BASE + "appointment/detail";
}
