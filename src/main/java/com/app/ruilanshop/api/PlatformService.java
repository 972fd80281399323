/*
 * Declares the shop backend's HTTP endpoints as a Retrofit interface, which ApiCreator turns into
 * a live client bound to its base URL. Most methods return an RxJava Observable of
 * UnionAppResponse that does nothing until a caller subscribes. getNewToken is the one exception:
 * it returns a plain Call of BaseResponse, which RefreshInvalidTokenInterceptor runs synchronously
 * while it is inside an OkHttp chain. Paged list endpoints POST a postListDto body and get back
 * BasePageDataBean pages, while detail and action endpoints pass ids such as orderId or companyId
 * as query parameters. downloadFile takes a full URL through @Url, and @Streaming lets the caller
 * read a large body without it being buffered in memory first.
 */
package com.app.ruilanshop.api;

import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.base.response.BaseResponse;

import com.app.ruilanshop.bean.AssembleInfoDto;
import com.app.ruilanshop.bean.CouponBean;
import com.app.ruilanshop.bean.CreadOrderInfoDto;
import com.app.ruilanshop.bean.DistAmtInfoDto;
import com.app.ruilanshop.bean.HistoryPuzzlePiceDto;
import com.app.ruilanshop.bean.HomeDto;
import com.app.ruilanshop.bean.OrderBean;
import com.app.ruilanshop.bean.OrderInfoDto;
import com.app.ruilanshop.bean.OutletBean;
import com.app.ruilanshop.bean.PartnerBean;
import com.app.ruilanshop.bean.PartnerNotesBean;
import com.app.ruilanshop.bean.PayDto;
import com.app.ruilanshop.bean.PuzzlePieceBean;
import com.app.ruilanshop.bean.SeckillBean;
import com.app.ruilanshop.bean.SeckillInfoDto;
import com.app.ruilanshop.bean.ServiceDto;
import com.app.ruilanshop.bean.ShopBean;
import com.app.ruilanshop.bean.ShopInfoDto;
import com.app.ruilanshop.bean.TokenInfoBean;
import com.app.ruilanshop.bean.UserDto;
import com.app.ruilanshop.bean.VersionInfoBean;
import com.app.ruilanshop.bean.addressBean;
import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.bean.bindWxDto;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.bean.confimArrivalDto;
import com.app.ruilanshop.bean.creadOrderDto;
import com.app.ruilanshop.bean.distAccountDto;
import com.app.ruilanshop.bean.postAddressDto;
import com.app.ruilanshop.bean.postListDto;
import com.app.ruilanshop.bean.rtnGoodsDto;
import com.app.ruilanshop.bean.rtnGoodsinfoDto;
import com.app.ruilanshop.bean.siginDto;
import com.app.ruilanshop.bean.weikuanDto;
import com.app.ruilanshop.bean.weixinDto;
import com.app.ruilanshop.response.UnionAppResponse;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Paths that start with a slash resolve against the host root and drop any path in the base URL,
 * while getSeckillList's path has no leading slash and so resolves relative to the base URL's
 * path. getHomeDate and getHomeData call the same home/index endpoint; the first yields the data
 * field as a raw String and the second parses it into HomeDto. In uploadAvatar, the part name
 * closes the name quote and adds filename="avatar.png", so the Content-Disposition header carries
 * a file name. getNewToken and checkVersion sit under the /v1 prefix held in ApiCreator.VERSION.
 */
public interface PlatformService {

    /**
     * 获取自动登录的token
     */
    @FormUrlEncoded
    @POST("/v1/parents/auth/refreshtoken")
    Call<BaseResponse<TokenInfoBean>> getNewToken(@Field("refreshToken") String refreshToken);

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url @NonNull String fileUrl);

    /**
     * 签到
     */
    @GET("/api/app/user/sigin")
    Observable<UnionAppResponse<siginDto>> sigin(@Query("companyId") String companyId);

    /**
     * 获取注册验证码
     */
    @GET("/api/app/code/getVCode")
    Observable<UnionAppResponse<String>> getRegisterVerifyCode(@Query("mobile") String mobile);

    /**
     * app登录
     */
    @GET("/api/app/login")
    Observable<UnionAppResponse<String>> login(@Query("username") String username, @Query("code") String code, @Query("companyId") String companyId);

    /**
     * 绑定微信
     */
    @GET("/api/app/wxpay/alipayBind")
    Observable<UnionAppResponse<String>> alipayBind(@Query("code") String code, @Query("companyId") String companyId);

    /**
     * 获取获取绑定信息
     */
    @GET("/api/app/user/getBindInfo")
    Observable<UnionAppResponse<bindInfoDto>> getBindInfo(@Query("companyId") String companyId);

    /**
     * alipay获取预支付链接
     */
    @POST("/api/app/alipay/unifiedOrder")
    Observable<UnionAppResponse<String>> zfbUnifiedOrder(@Body weixinDto body);

    /**
     * 获取绑定链接
     */
    @GET("/api/app/alipay/getEncodeSign")
    Observable<UnionAppResponse<String>> getZfbEncodeSign(@Query("companyId") String companyId);

    /**
     * alipay交付尾款派单
     */
    @POST("/api/app/alipay/tailMoney")
    Observable<UnionAppResponse<String>> zfbTailMoney(@Body weikuanDto body);
    /**
     * 获取获取分销额
     */
    @POST("/api/app/dist/distAmtInfos")
    Observable<UnionAppResponse<BasePageDataBean<DistAmtInfoDto>>> distAmtInfos(@Query("distId") String distId);

    /**
     * 取消退款申请
     */
    @GET("/api/app/order/revokeRefund")
    Observable<UnionAppResponse<String>> revokeRefund(@Query("orderId") String orderId);

    /**
     * 获取分销账户
     */
    @GET("/api/app/dist/distAccount")
    Observable<UnionAppResponse<distAccountDto>> getDistAccount();

    /**
     * 设置默认分享
     */
    @GET("/api/app/user/defaultShare")
    Observable<UnionAppResponse<String>> defaultShare(@Query("companyId") String companyId, @Query("type") String type);

    /**
     * 解除绑定支付宝
     */
    @GET("/api/app/user/unBindAlipay")
    Observable<UnionAppResponse<String>> unBindAlipay(@Query("companyId") String companyId);

    /**
     * 提交换货申请
     */
    @GET("/api/app/order/exchange")
    Observable<UnionAppResponse<String>> exchange(@Query("consigneeAddress") String consigneeAddress, @Query("consigneeName") String consigneeName, @Query("consigneePhone") String consigneePhone, @Query("deliveryType") String deliveryType, @Query("orderId") String orderId);

    /**
     * 获取应用信息
     */
    @GET("/api/app/sys/getInfo")
    Observable<UnionAppResponse<String>> getAppInfo(@Query("packageType") String packageType, @Query("version") String version);

    /**
     * 获取获取消息数量
     */
    @GET("/api/app/message/getCount")
    Observable<UnionAppResponse<String>> getCount();

    /**
     * 获取系统消息
     */
    @POST("/api/app/message/getLogs")
    Observable<UnionAppResponse<BasePageDataBean<ServiceDto>>> getLogs(@Body postListDto body);

    /**
     * 解除绑定微信
     */
    @GET("/api/app/user/unBindWechat")
    Observable<UnionAppResponse<String>> unBindWechat(@Query("companyId") String companyId);

    /**
     * 获取到店确认信息
     */
    @GET("/api/app/order/confimArrivalInfos")
    Observable<UnionAppResponse<confimArrivalDto>> confimArrivalInfos(@Query("companyId") String companyId, @Query("orderId") String orderId);

    /**
     * 获取微信绑定签名
     */
    @GET("/api/app/wxpay/getEncodeSign")
    Observable<UnionAppResponse<bindWxDto>> getWxEncodeSign(@Query("companyId") String companyId);

    /**
     * 获取拼拼列表
     */
    @POST("/api/app/assemble/list")
    Observable<UnionAppResponse<BasePageDataBean<PuzzlePieceBean>>> getAssembleList(@Body postListDto body);

    /**
     * 获取首页数据
     */
    @GET("/api/app/home/index")
    Observable<UnionAppResponse<String>> getHomeDate(@Query("companyId") String companyId);

    /**
     * 申请退款(全部退)
     */
    @GET("/api/app/order/applyRefund")
    Observable<UnionAppResponse<String>> applyRefund(@Query("orderId") String orderId);

    /**
     * 上传头像
     */
    @Multipart
    @POST("/api/app/user/uploadHeadPic")
    Observable<UnionAppResponse<String>> uploadAvatar(@Part("file\";filename=\"avatar.png") RequestBody file);

    /**
     * 获取拼拼详情
     */
    @GET("/api/app/assemble/detail")
    Observable<UnionAppResponse<AssembleInfoDto>> getAssembleInfo(@Query("assembeId") String assembeId);

    /**
     * 获取订单信息
     */
    @GET("/api/app/order/detail")
    Observable<UnionAppResponse<OrderInfoDto>> getOrderInfo(@Query("orderId") String orderId);

    /**
     * 获取最新版本
     */
    @GET("/v1/sys/programs/type/{appType}/max")
    Observable<UnionAppResponse<VersionInfoBean>> checkVersion(@Path("appType") String appType);

    /**
     * 添加收货地址
     */
    @POST("/api/app/address/add")
    Observable<UnionAppResponse<String>> addAddress(@Body postAddressDto body);

    /**
     * 获取收货地址
     */
    @POST("/api/app/address/getDefaultInfo")
    Observable<UnionAppResponse<addressBean>> getAddress();

    /**
     * 修改收货地址
     */
    @POST("/api/app/address/update")
    Observable<UnionAppResponse<String>> updateAddress(@Body postAddressDto body);

    /**
     * 获取代金券列表
     */
    @POST("/api/app/coupon/list")
    Observable<UnionAppResponse<BasePageDataBean<CouponBean>>> getCouponList(@Body postListDto body);

    /**
     * 确认收货
     */
    @GET("/api/app/order/confimRece")
    Observable<UnionAppResponse<String>> confimRece(@Query("orderId") String orderId);

    /**
     * 获取店铺列表
     */
    @POST("/api/app/company/list")
    Observable<UnionAppResponse<BasePageDataBean<OutletBean>>> getCompanyList(@Body postListDto body);

    /**
     * 去拼拼
     */
    @POST("/api/app/assemble/joinList")
    Observable<UnionAppResponse<BasePageDataBean<HistoryPuzzlePiceDto>>> joinList(@Body postListDto body);

    /**
     * 获取首页数据
     */
    @GET("/api/app/home/index")
    Observable<UnionAppResponse<HomeDto>> getHomeData(@Query("companyId") String companyId);

    /**
     * 获取用户信息
     */
    @GET("/api/app/user/getInfo")
    Observable<UnionAppResponse<UserDto>> getUserData();

    /**
     * 确认到店
     */
    @GET("/api/app/order/confimArrival")
    Observable<UnionAppResponse<String>> confimArrival(@Query("companyId") String companyId, @Query("orderId") String orderId);

    /**
     * 获取分类信息
     */
    @GET("/api/app/classify/list")
    Observable<UnionAppResponse<List<classifyDto>>> getClassify(@Query("companyId") String companyId);

    /**
     * 获取分销列表
     */
    @POST("/api/app/dist/list")
    Observable<UnionAppResponse<BasePageDataBean<PartnerBean>>> getDistList(@Body postListDto body);

    /**
     * 获取秒杀列表
     */
    @POST("api/app/seckill/list")
    Observable<UnionAppResponse<BasePageDataBean<SeckillBean>>> getSeckillList(@Body postListDto body);
    /**
     * 获取订单详情
     */
    @GET("/api/app/order/getDetail")
    Observable<UnionAppResponse<CreadOrderInfoDto>> getDetail(@Query("orderId") String orderId);

    /**
     * 更新用户信息
     */
    @POST("/api/app/user/update")
    Observable<UnionAppResponse<String>> updateUserData(@Body UserDto userDto);

    /**
     * 微信unifiedOrder
     */
    @POST("/api/app/wxpay/unifiedOrder")
    Observable<UnionAppResponse<PayDto>> wxUnifiedOrder(@Body weixinDto body);

    /**
     * 获取合伙人记录
     */
    @POST("/api/app/dist/records")
    Observable<UnionAppResponse<BasePageDataBean<PartnerNotesBean>>> getDisRecords(@Body postListDto body);

    /**
     * 获取秒杀详情
     */
    @GET("/api/app/seckill/getInfo")
    Observable<UnionAppResponse<SeckillInfoDto>> getSeckillInfo(@Query("goodsId") String goodsId, @Query("seckillId") String seckillId);

    /**
     * 微信尾款派单
     */
    @POST("/api/app/wxpay/tailMoney")
    Observable<UnionAppResponse<PayDto>> wxTailMoney(@Body weikuanDto body);

    /**
     * 退货提示
     */
    @GET("/api/app/order/refundTip")
    Observable<UnionAppResponse<String>> refundTip();

    /**
     * 申请退款(只退款)
     */
    @GET("/api/app/order/applyRefundOnlyMoney")
    Observable<UnionAppResponse<String>> applyRefundOnlyMoney(@Query("orderId") String orderId);

    /**
     * 提交退货
     */
    @POST("/api/app/order/rtnGoods")
    Observable<UnionAppResponse<String>> rtnGoods(@Body rtnGoodsDto body);

    /**
     * 领取优惠券
     */
    @GET("/api/app/coupon/receive")
    Observable<UnionAppResponse<String>> getCoupon(@Query("id") String id);

    /**
     * 获取所有商品
     */
    @POST("/api/app/goods/list")
    Observable<UnionAppResponse<BasePageDataBean<ShopBean>>> getShopList(@Body postListDto body);

    /**
     * 获取商城商品详情
     */
    @GET("/api/app/goods/getGoodsInfo")
    Observable<UnionAppResponse<ShopInfoDto>> getGoodsInfo(@Query("id") String id);

    /**
     * 获取积分商城列表
     */
    @POST("/api/app/points/list")
    Observable<UnionAppResponse<BasePageDataBean<ShopBean>>> getPointsList(@Body postListDto body);

    /**
     * 获取积分详情
     */
    @GET("/api/app/points/getGoodsInfo")
    Observable<UnionAppResponse<ShopInfoDto>> getPointsInfo(@Query("id") String id);

    /**
     * 优惠券领取列表
     */
    @POST("/api/app/coupon/receivelist")
    Observable<UnionAppResponse<BasePageDataBean<CouponBean>>> getReceiveCouponData(@Body postListDto body);

    /**
     * 获取首页新品列表
     */
    @POST("/api/app/home/newlist")
    Observable<UnionAppResponse<BasePageDataBean<ShopBean>>> newlist(@Body postListDto body);

    /**
     * 获取退货信息
     */
    @GET("/api/app/order/rtnGoodsInfos")
    Observable<UnionAppResponse<rtnGoodsinfoDto>> rtnGoodsInfos(@Query("companyId") String companyId);

    /**
     * app支付宝绑定
     */
    @GET("/api/app/alipay/alipayBind")
    Observable<UnionAppResponse<String>> alipayZfbBind(@Query("auth_code") String authCode, @Query("companyId") String companyId);
    /**
     * 获取我的订单
     */
    @POST("/api/app/order/list")
    Observable<UnionAppResponse<BasePageDataBean<OrderBean>>> myOrderList(@Body postListDto body);
    /**
     * 创建订单
     */
    @POST("/api/app/order/create")
    Observable<UnionAppResponse<String>> createOrder(@Body creadOrderDto dto);
}
