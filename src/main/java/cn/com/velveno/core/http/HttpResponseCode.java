/*
 * Collects response code strings, user-facing network error messages, and numeric HTTP and local
 * error codes for the http layer.
 */
package cn.com.velveno.core.http;

/**
 * <p>
 * Http请求响应码
 * </p>
 * <p>
 */
public class HttpResponseCode {
    public static final String SUCCESS = "MBCM0001";
    public static final String REMOTE_LOGIN_ERROR = "MBCM0008";
    /**
     * NET_NOT_AVAILABLE, CONNECTION_EXCEPTION and INTERFACE_EXCEPTION hold display text rather
     * than codes, and the last two are the same string.
     */
    public static final String NET_NOT_AVAILABLE = "网络异常，请检查网络";
    public static final String UNKNOWN_ERROR = "-100000";
    public static final String NOT_LOGIN = "403";
    public static final String NOT_FOUND_ERROR = "404";
    public static final String NETWORK_ERROR = "-100002";
    public static final String CONNECTION_EXCEPTION = "网络异常,请稍后重试！";
    public static final String INTERFACE_EXCEPTION = "网络异常,请稍后重试！";

    /**
     * 本地请求异常
     */
    public static final int UNAUTHORIZED_ERROR = 401;
    /**
     * These int codes sit alongside the String codes above, so a comparison must use the matching
     * type.
     */
    public static final int SERVICE_UNAVAILABLE_ERROR = 503;
    public static final int REMOTE_LOGIN_OTHER = 483;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int SUCCESS_200 = 200;
    /**
     * 解析异常
     */
    public static final int PARSE_ERROR = 1001;
    /**
     * http异常
     */
    public static final int HTTP_ERROR = 1003;
    /**
     * SSL验证异常
     */
    public static final int SSL_ERROR = 1005;
}
