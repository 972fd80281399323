/*
 * Envelope for server replies, with fields matching the JSON keys code, message, succeed, status,
 * data and extend. Code, message and success are exposed through the HttpResponse interface;
 * status, data and extend are available only on this class.
 */
package cn.com.velveno.core.base.response;

import cn.com.velveno.core.http.HttpResponse;

/**
 * 响应基类: {"code","message","succeed","status","data","extend"}.
 */
public class BaseResponse<T> implements HttpResponse {
    private String code;
    private String message;
    /**
     * Protected, unlike the other fields, so subclasses can set it directly.
     */
    protected boolean succeed;
    private String status;
    /**
     * Payload of type T; its shape depends on the request.
     */
    private T data;
    private String extend;

    @Override
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    @Override
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    @Override
    public boolean isSucceed() { return succeed; }
    public void setSucceed(boolean succeed) { this.succeed = succeed; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
    public String getExtend() { return extend; }
    public void setExtend(String extend) { this.extend = extend; }
}
