/*
 * Presenter that links the return screen to its model. Each method hands the model an observer. On
 * success it forwards the response data to the view, and on error it shows a toast with the
 * message. The model is created by bindModel, and the view is reached only through mView.
 */
package com.app.ruilanshop.ui.order;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.bean.rtnGoodsDto;
import com.app.ruilanshop.bean.rtnGoodsinfoDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class RtnGoodsActivityPresenter extends BasePresenter<RtnGoodsActivityModel, RtnGoodsActivityView> {
    RtnGoodsActivityPresenter(Context context) {
        super(context);
    }
    @Override
    public RtnGoodsActivityModel bindModel() {
        return new RtnGoodsActivityModel();
    }

    public void rtnGoods(rtnGoodsDto dto) {
        mModel.rtnGoods(dto,new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> response) {
                // The view can be gone by the time the response arrives, so the callback is
                // dropped instead of touching it.
                if (mView != null) {
                    // Passes on only the data part of the response; the activity treats it as the
                    // status for its event.
                    mView.rtnGoodsOk(response.getData());
                }
            }
            @Override
            protected void onError(String code, String msg) {
                // Concatenating with "" means a null message shows as the text "null" rather than
                // throwing.
                ToastUtil.show(""+msg);
            }

        });
    }

    public void rtnGoodsInfos(String companyId) {
        mModel.rtnGoodsInfos(companyId,new BaseObserver<UnionAppResponse<rtnGoodsinfoDto>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<rtnGoodsinfoDto> response) {
                if (mView != null) {
                    // Data may be null; the activity checks this before filling its fields.
                    mView.rtnGoodsInfos(response.getData());
                }
            }
            @Override
            protected void onError(String code, String msg) {
                ToastUtil.show(""+msg);
            }

        });
    }
}
