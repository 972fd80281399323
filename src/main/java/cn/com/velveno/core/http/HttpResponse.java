package cn.com.velveno.core.http;

/**
 * <p>
 * 请求结果基类
 * </p>
 * <p>
 */
public interface HttpResponse {
    /**
     * 获取请求结果码
     *
     * @return resultCode
     */
    String getCode();

    /**
     * 获取请求结果信息
     *
     * @return resultMessage
     */
    String getMessage();

    /**
     * 获取请求结果是否成功
     *
     * @return success
     */
    boolean isSucceed();
}
