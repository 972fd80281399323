/*
 * Response wrapper whose success check returns the inherited succeed flag as it is.
 */
package com.app.ruilanshop.response;

import cn.com.velveno.core.base.response.BaseResponse;

/**
 * 统一协议响应类
 */
public class UnionAppResponse<T> extends BaseResponse<T> {

    @Override
    public boolean isSucceed() {
        return succeed;
    }
}
