/*
 * Turns view requests for goods detail data into model calls and routes each reply back to the
 * attached view. Every method creates a BaseObserver bound to the presenter's context, and each
 * callback first checks that a view is still attached, so replies that arrive after detachment are
 * dropped. Goods and points replies both go to showShopInfo, assemble and seckill replies go to
 * their own show methods, and all their errors go to errInfo. The partner list uses its own
 * success and error pair.
 */
package com.app.ruilanshop.ui.shopinfo;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.AssembleInfoDto;
import com.app.ruilanshop.bean.DistAmtInfoDto;
import com.app.ruilanshop.bean.SeckillInfoDto;
import com.app.ruilanshop.bean.ShopInfoDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class ShopInfoPresenter extends BasePresenter<ShopInfoModel, ShopInfoView> {
    /**
     * Package-private, so only classes in this package can create the presenter.
     */
    ShopInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public ShopInfoModel bindModel() {
        // Returns a new ShopInfoModel on each call; the request methods below reach it through
        // mModel.
        return new ShopInfoModel();
    }

    public void getdistAmtInfos(String distId) {
        mModel.getdistAmtInfos(distId, new BaseObserver<UnionAppResponse<BasePageDataBean<DistAmtInfoDto>>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<BasePageDataBean<DistAmtInfoDto>> response) {
                if (mView != null) {
                    // A reply without data is shown the same way as a failed request, so the view
                    // has one error path for both.
                    if (response.getData() != null) {
                        // Only the records of the page are passed on; the other page fields are
                        // not used.
                        mView.showdistAmtInfos(response.getData().getRecords());
                    } else {
                        mView.showerrdistAmtInfos();
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg) {
                if (mView != null) {
                    mView.showerrdistAmtInfos();
                }
            }


        });
    }

    public void getGoodInfo(String goodsId) {
        mModel.getGoodsInfo(goodsId, new BaseObserver<UnionAppResponse<ShopInfoDto>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<ShopInfoDto> response) {
                if (mView != null) {
                    // Data is forwarded without a null check, so showShopInfo must cope with a
                    // null ShopInfoDto.
                    mView.showShopInfo(response.getData());

                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg) {
                if (mView != null) {
                    // Any error text containing 下架 is replaced by a fixed sold-out message: for
                    // example "商品已下架" reaches errInfo as "商品已售罄", while any other text is passed
                    // through unchanged.
                    if (errorMsg.contains("下架")) {
                        mView.errInfo("商品已售罄");
                    } else {
                        mView.errInfo(errorMsg);
                    }
                }
            }

        });
    }

    public void getPointsInfo(String goodsId) {
        mModel.getPointsInfo(goodsId, new BaseObserver<UnionAppResponse<ShopInfoDto>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<ShopInfoDto> response) {
                if (mView != null) {
                    // Uses the same view callback as getGoodInfo, so the view cannot tell from the
                    // call which request produced the data.
                    mView.showShopInfo(response.getData());

                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg) {
                if (mView != null) {
                    if (errorMsg.contains("下架")) {
                        mView.errInfo("商品已售罄");
                    } else {
                        mView.errInfo(errorMsg);
                    }
                }
            }


        });
    }

    public void getAssembleInfo(String assembleId) {
        mModel.getAssembleInfo(assembleId, new BaseObserver<UnionAppResponse<AssembleInfoDto>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<AssembleInfoDto> response) {
                if (mView != null) {
                    mView.showAssembleInfo(response.getData());

                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg) {
                if (mView != null) {
                    if (errorMsg.contains("下架")) {
                        mView.errInfo("商品已售罄");
                    } else {
                        mView.errInfo(errorMsg);
                    }
                }
            }


        });
    }



    /**
     * Both ids go to the model unchanged; the error mapping matches the other detail requests.
     */
    public void getSeckillInfo(String goodsId,String seckillId) {
        mModel.getSeckillInfo(goodsId,seckillId, new BaseObserver<UnionAppResponse<SeckillInfoDto>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<SeckillInfoDto> response) {
                if (mView != null) {
                    mView.showSeckillInfo(response.getData());

                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg) {
                if (mView != null) {
                    if (errorMsg.contains("下架")) {
                        mView.errInfo("商品已售罄");
                    } else {
                        mView.errInfo(errorMsg);
                    }
                }
            }


        });
    }



}
