/*
 * Lists the callbacks that the goods detail presenter uses to hand results and errors to the
 * screen.
 */
package com.app.ruilanshop.ui.shopinfo;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.AssembleInfoDto;
import com.app.ruilanshop.bean.DistAmtInfoDto;
import com.app.ruilanshop.bean.SeckillInfoDto;
import com.app.ruilanshop.bean.ShopInfoDto;

import java.util.List;

public interface ShopInfoView extends BaseView {

    void showdistAmtInfos(List<DistAmtInfoDto> distAmtInfos);


    /**
     * Called both when the partner request fails and when it succeeds without data.
     */
    void showerrdistAmtInfos();

    void showShopInfo( ShopInfoDto shopInfoDto);

    void showAssembleInfo( AssembleInfoDto assembleInfoDto);


    void showSeckillInfo( SeckillInfoDto seckillInfoDto);


    void errInfo(String s);

}
