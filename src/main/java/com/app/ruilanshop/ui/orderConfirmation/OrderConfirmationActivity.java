/*
 * Shows a confirmation sheet for buying one product option and submits the order. Three static
 * launchers put either a regular ShopInfoDto bean, an AssembleInfoDto or a SeckillInfoDto into the
 * Intent. lazyLoad reads every extra and fills the same delivery, price, stock, chosen-option and
 * image views from whichever object is present, then lists that object's options in the shared
 * recycler view. The field oldPos holds the selected option index for all three option lists, and
 * the onClick handlers read it to step the quantity and build the creadOrderDto. When the
 * presenter reports a created order through createOrderOk, the pay screen opens and this one
 * closes.
 */
package com.app.ruilanshop.ui.orderConfirmation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.divider.SpacesItemDecoration;
import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.imageloader.RoundCornersTransformation;
import cn.com.velveno.core.utils.ButCommonUtils;
import cn.com.velveno.core.utils.ScreenUtil;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.AssembleInfoDto;
import com.app.ruilanshop.bean.SeckillInfoDto;
import com.app.ruilanshop.bean.ShopInfoDto;
import com.app.ruilanshop.bean.creadOrderDto;
import com.app.ruilanshop.util.AmountUtils;
import com.app.ruilanshop.util.ImageUtils;
import com.app.ruilanshop.view.MaxHeightRecyclerView;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Implements OrderConfirmationView so the presenter can hand back a created order through
 * createOrderOk. It also acts as the single click listener for the view with id view, the plus and
 * minus buttons and the buy button, all registered in lazyLoad.
 */
public class OrderConfirmationActivity extends BaseMvpActivity<OrderConfirmationPresenter> implements OrderConfirmationView, View.OnClickListener {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_kucuen)
    TextView tvKucuen;
    @BindView(R.id.jian)
    ImageView jian;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.tv_jiage)
    TextView tvJiage;
    @BindView(R.id.jia)
    ImageView jia;
    @BindView(R.id.tv_choose_type)
    TextView tvChooseType;
    @BindView(R.id.guigelayout)
    RelativeLayout guigelayout;
    @BindView(R.id.mendianziqu)
    TextView mendianziqu;
    @BindView(R.id.kuaididaojia)
    TextView kuaididaojia;
    @BindView(R.id.addresstypelayout)
    RelativeLayout addresstypelayout;
    @BindView(R.id.goodslayout)
    RelativeLayout goodslayout;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.bottomlayout)
    LinearLayout bottomlayout;
    @BindView(R.id.numlayout)
    RelativeLayout numlayout;
    @BindView(R.id.v_pt0)
    View vPt0;
    @BindView(R.id.v_pt1)
    View vPt1;
    @BindView(R.id.v_pt2)
    View vPt2;
    @BindView(R.id.recycler_view)
    MaxHeightRecyclerView recyclerView;
    /**
     * Normally only one of these three adapters is built, depending on which object arrived in the
     * Intent. Each is created once and reused through setNewData if lazyLoad runs again.
     */
    private typeAdapter mOptionAdapter;
    private SeckillAdapter mSeckillAdapter;
    private AssembleAdapter mAssembleAdapter;
    private ShopInfoDto bean;
    /**
     * Order type from toActivity, 0 when absent. In buy a non-zero value is sent as is, while 0
     * becomes 1.
     */
    private int type;
    /**
     * Per-item deposit. Only toActivity puts it in the Intent, so it stays 0 on the assemble and
     * seckill launches.
     */
    private int deposit = 0;
    /**
     * Index of the selected option in whichever list is shown. It starts at 0 to match the item
     * lazyLoad marks chosen, and each item click moves it. jia and buy read stock, price and
     * property at this index, so it must stay within the active list.
     */
    private int oldPos;
    /**
     * Options of the regular goods bean. It is null when no bean was passed, which makes jia skip
     * it.
     */
    private List<ShopInfoDto.GoodsPropertysBean> classifyList;
    private String referenceId;
    private String businessId;
    /**
     * When true, prices show as points and buy sends order type 5 with the option's point cost.
     */
    private boolean ifPoints;
    /**
     * 参团
     */
    private AssembleInfoDto assembleInfoDto;
    private List<AssembleInfoDto.PropertiesBean> assembleList;
    private SeckillInfoDto seckillInfoDto;
    private List<SeckillInfoDto.PropertyVOSBean> seckillList;
    /**
     * For assemble and seckill launches, this picks the original price over the offer price for
     * display and for the order amount, and it is sent as isOriPrice 1 or 0. On the assemble path
     * it also decides whether the quantity buttons show.
     */
    private boolean ifYuanJia;
    public static final String path = "/OrderConfirmation/OrderConfirmationActivity";

    /**
     * Launches the screen for a regular goods bean. All six values go in as extras that lazyLoad
     * reads back under the same keys, so the key names in both places must match; the bean is read
     * back with getSerializableExtra.
     */
    public static void toActivity(Context context, ShopInfoDto bean, int deposit, boolean ifPoints, int type, String referenceId,String businessId) {
        Intent intent = new Intent(context, OrderConfirmationActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("type", type);
        intent.putExtra("ifPoints", ifPoints);
        intent.putExtra("deposit", deposit);
        intent.putExtra("businessId", businessId);
        intent.putExtra("referenceId", referenceId);
        context.startActivity(intent);
    }

    /**
     * 参团
     */
    public static void toPtActivity(Context context, AssembleInfoDto assembleInfoDto, String referenceId, boolean ifYuanjia) {
        // Only the assemble object, referenceId and the original-price flag are passed. type,
        // deposit, ifPoints and businessId fall back to their defaults in lazyLoad.
        Intent intent = new Intent(context, OrderConfirmationActivity.class);
        intent.putExtra("AssembleInfoDto", assembleInfoDto);
        intent.putExtra("referenceId", referenceId);
        intent.putExtra("ifYuanjia", ifYuanjia);
        context.startActivity(intent);
    }



    /**
     * Takes the same extras as toPtActivity but carries a SeckillInfoDto, which lazyLoad and buy
     * treat as the seckill path with order type 2.
     */
    public static void toMsActivity(Context context, SeckillInfoDto seckillInfoDto, String referenceId, boolean ifYuanjia) {
        Intent intent = new Intent(context, OrderConfirmationActivity.class);
        intent.putExtra("SeckillInfoDto", seckillInfoDto);
        intent.putExtra("referenceId", referenceId);
        intent.putExtra("ifYuanjia", ifYuanjia);
        context.startActivity(intent);
    }

    @Override
    protected OrderConfirmationPresenter createPresenter() {
        return new OrderConfirmationPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order_confirmation;
    }

    /**
     * Left empty; all view setup runs in lazyLoad once the extras are read.
     */
    @Override
    public void onBindView() {

    }

    /**
     * Reads every launch extra and wires the click listeners. It then runs up to three independent
     * blocks, one per non-null object, in the order bean, assemble, seckill. A later block
     * overwrites the texts, image and recycler view setup of an earlier one.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        bean = (ShopInfoDto) getIntent().getSerializableExtra("bean");
        deposit = getIntent().getIntExtra("deposit", 0);
        type = getIntent().getIntExtra("type", 0);
        referenceId = getIntent().getStringExtra("referenceId");
        businessId = getIntent().getStringExtra("businessId");
        ifPoints = getIntent().getBooleanExtra("ifPoints", false);
        assembleInfoDto = (AssembleInfoDto) getIntent().getSerializableExtra("AssembleInfoDto");
        seckillInfoDto = (SeckillInfoDto) getIntent().getSerializableExtra("SeckillInfoDto");
        ifYuanJia = getIntent().getBooleanExtra("ifYuanjia", false);
        // The four listeners all route to onClick, which switches on the view id.
        view.setOnClickListener(this);
        buy.setOnClickListener(this);
        jia.setOnClickListener(this);
        jian.setOnClickListener(this);
        if (bean != null) {
            // Delivery type 0 shows the store-pickup text; any other value shows the home-delivery
            // text.
            if (bean.getDeliveryType() == 0) {
                mendianziqu.setText("门店自提");

            } else {
                mendianziqu.setText("快递到家");
            }
            // Rounded corners of 6 dp, converted to pixels for the current screen, are applied to
            // every image load that passes these options.
            RequestOptions requestOptions = GlideImageLoader.defaultRequestOptions();
            requestOptions.transform(new RoundCornersTransformation(this, ScreenUtil.dip2px(this, 6), RoundCornersTransformation.CornerType.ALL));
            if (bean.getGoodsPropertys() != null && bean.getGoodsPropertys().size() > 0) {
                tvChooseType.setText("已选" + bean.getGoodsPropertys().get(0).getName());
                // A formatting failure is only logged and leaves the price text unchanged; the
                // stock text below is still set.
                try {
                    if (ifPoints) {
                        tvJiage.setText(bean.getGoodsPropertys().get(0).getPoints() + " 积分");
                    } else {
                        tvJiage.setText("¥" + AmountUtils.changeF2Y("" + bean.getGoodsPropertys().get(0).getPrice()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvKucuen.setText("库存" + bean.getGoodsPropertys().get(0).getStock() + "件");
            }
            classifyList = bean.getGoodsPropertys();
            if (classifyList != null && classifyList.size() > 0) {
                // The first option's own image is preferred. The bean cover is used only when that
                // option has no image URL.
                if (!TextUtils.isEmpty(classifyList.get(0).getImgUrl())) {
                    GlideImageLoader.load(this, ImageUtils.getImageUrl(classifyList.get(0).getImgUrl()), img, requestOptions);
                } else {
                    if (bean != null && bean.getCover() != null && !"".equals(bean.getCover())) {
                        GlideImageLoader.load(this, ImageUtils.getImageUrl(bean.getCover()), img, requestOptions);
                    }
                }
                // Marks the first option chosen so that the list and oldPos, which starts at 0,
                // agree.
                classifyList.get(0).setIfchoose(true);
                // The adapter, layout and divider are set up once. addItemDecoration stacks
                // another decoration on each call, so it has to stay inside this branch.
                if (mOptionAdapter == null) {
                    mOptionAdapter = new typeAdapter(classifyList);
                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
                    mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(mLinearLayoutManager);
                    recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_size_3), getResources().getDimensionPixelOffset(R.dimen.margin_size_3)));
                    mOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Clears the old choice before moving oldPos, so only one option is
                            // flagged. Resetting the data then makes the adapter redraw both rows.
                            classifyList.get(oldPos).setIfchoose(false);
                            oldPos = position;
                            classifyList.get(position).setIfchoose(true);
                            mOptionAdapter.setNewData(classifyList);
                            tvChooseType.setText("已选" + classifyList.get(position).getName());
                            try {
                                if (ifPoints) {
                                    tvJiage.setText(classifyList.get(position).getPoints() + " 积分");
                                } else {
                                    tvJiage.setText("¥" + AmountUtils.changeF2Y("" + classifyList.get(position).getPrice()));
                                }
                                // When the option has no image, each non-null source's cover is
                                // loaded in turn into the same img, and the last load issued is
                                // the one that stays. With a bean present, its cover therefore
                                // ends up shown if it is non-empty.
                                if (!TextUtils.isEmpty(classifyList.get(position).getImgUrl())) {
                                    GlideImageLoader.load(OrderConfirmationActivity.this, ImageUtils.getImageUrl(classifyList.get(position).getImgUrl()), img, requestOptions);
                                } else {
                                    if (assembleInfoDto != null) {
                                        if (assembleInfoDto.getCover() != null && !"".equals(assembleInfoDto.getCover())) {
                                            GlideImageLoader.load(OrderConfirmationActivity.this, ImageUtils.getImageUrl(assembleInfoDto.getCover()), img);
                                        }
                                    }
                                    if (seckillInfoDto != null) {

                                        if (seckillInfoDto.getCover() != null && !"".equals(seckillInfoDto.getCover())) {
                                            GlideImageLoader.load(OrderConfirmationActivity.this, ImageUtils.getImageUrl(seckillInfoDto.getCover()), img, requestOptions);
                                        }
                                    }
                                    if (bean != null) {
                                        if (bean.getCover() != null && !"".equals(bean.getCover())) {
                                            GlideImageLoader.load(OrderConfirmationActivity.this, ImageUtils.getImageUrl(bean.getCover()), img, requestOptions);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            tvKucuen.setText("库存" + classifyList.get(position).getStock() + "件");
                        }
                    });
                    recyclerView.setAdapter(mOptionAdapter);
                } else {
                    mOptionAdapter.setNewData(classifyList);
                }
            } else {
                // With no options, only the bean cover is loaded; price, stock and chosen-option
                // text are not set here.
                if (bean.getCover() != null && !"".equals(bean.getCover())) {
                    GlideImageLoader.load(this, ImageUtils.getImageUrl(bean.getCover()), img, requestOptions);
                }
            }
        }
        if (assembleInfoDto != null) {
            // INVISIBLE hides the plus and minus buttons but keeps their space, so the quantity
            // row keeps its layout when the offer price is used.
            if (ifYuanJia) {
                jia.setVisibility(View.VISIBLE);
                jian.setVisibility(View.VISIBLE);
            } else {
                jia.setVisibility(View.INVISIBLE);
                jian.setVisibility(View.INVISIBLE);
            }
            if (assembleInfoDto.getDeliveryType() == 0) {
                mendianziqu.setText("门店自提");

            } else {
                mendianziqu.setText("快递到家");
            }
            if (assembleInfoDto.getCover() != null && !"".equals(assembleInfoDto.getCover())) {
                // Unlike the bean and seckill loads, this one passes no RequestOptions, so the
                // rounded-corner transform is not applied.
                GlideImageLoader.load(this, ImageUtils.getImageUrl(assembleInfoDto.getCover()), img);
            }
            if (assembleInfoDto.getProperties() != null && assembleInfoDto.getProperties().size() > 0) {
                try {
                    // ifYuanJia picks getOriPrice over getPrice for the first option, the same
                    // choice the item click and buy make.
                    if (ifYuanJia) {
                        tvJiage.setText("¥" + AmountUtils.changeF2Y("" + assembleInfoDto.getProperties().get(0).getOriPrice()));
                    } else {
                        tvJiage.setText("¥" + AmountUtils.changeF2Y("" + assembleInfoDto.getProperties().get(0).getPrice()));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvKucuen.setText("库存" + assembleInfoDto.getProperties().get(0).getStock() + "件");
                tvChooseType.setText("已选" + assembleInfoDto.getProperties().get(0).getName());
            }
            assembleList = assembleInfoDto.getProperties();
            if (assembleList != null && assembleList.size() > 0) {
                assembleList.get(0).setIfchoose(true);
                if (mAssembleAdapter == null) {
                    mAssembleAdapter = new AssembleAdapter(assembleList);
                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
                    // Assemble and seckill options scroll horizontally with margin_size_6 spacing,
                    // unlike the vertical bean list with margin_size_3 spacing.
                    mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(mLinearLayoutManager);
                    recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_size_6), getResources().getDimensionPixelOffset(R.dimen.margin_size_6)));
                    mAssembleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // oldPos is shared with the other lists, but only the adapter attached
                            // last receives clicks, so here it tracks this list.
                            assembleList.get(oldPos).setIfchoose(false);
                            oldPos = position;
                            assembleList.get(position).setIfchoose(true);
                            mAssembleAdapter.setNewData(assembleList);
                            tvChooseType.setText("已选" + assembleList.get(position).getName());
                            try {
                                if (ifYuanJia) {
                                    tvJiage.setText("¥" + AmountUtils.changeF2Y(assembleList.get(position).getOriPrice() + ""));
                                } else {
                                    tvJiage.setText("¥" + AmountUtils.changeF2Y(assembleList.get(position).getPrice() + ""));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            tvKucuen.setText("库存" + assembleList.get(position).getStock() + "件");
                        }
                    });
                    recyclerView.setAdapter(mAssembleAdapter);
                } else {
                    mAssembleAdapter.setNewData(assembleList);
                }
            }
        }
        if (seckillInfoDto != null) {
            if (seckillInfoDto.getDeliveryType() == 0) {
                mendianziqu.setText("门店自提");

            } else {
                mendianziqu.setText("快递到家");
            }
            // A fresh rounded-corner options object is built here because the one in the bean
            // block is scoped to that block.
            RequestOptions requestOptions = GlideImageLoader.defaultRequestOptions();
            requestOptions.transform(new RoundCornersTransformation(this, ScreenUtil.dip2px(this, 6), RoundCornersTransformation.CornerType.ALL));
            if (seckillInfoDto.getCover() != null && !"".equals(seckillInfoDto.getCover())) {
                GlideImageLoader.load(this, ImageUtils.getImageUrl(seckillInfoDto.getCover()), img, requestOptions);
            }
            if (seckillInfoDto.getPropertyVOS() != null && seckillInfoDto.getPropertyVOS().size() > 0) {
                try {
                    if (ifYuanJia) {
                        tvJiage.setText("¥" + AmountUtils.changeF2Y("" + seckillInfoDto.getPropertyVOS().get(0).getOriginalPrice()));
                    } else {
                        tvJiage.setText("¥" + AmountUtils.changeF2Y("" + seckillInfoDto.getPropertyVOS().get(0).getPrice()));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvKucuen.setText("库存" + seckillInfoDto.getPropertyVOS().get(0).getStock() + "件");
                tvChooseType.setText("已选" + seckillInfoDto.getPropertyVOS().get(0).getName());
            }
            seckillList = seckillInfoDto.getPropertyVOS();
            if (seckillList != null && seckillList.size() > 0) {
                // Marks the first seckill option chosen to match oldPos starting at 0, as the
                // other two blocks do.
                seckillList.get(0).setIfchoose(true);
                if (mSeckillAdapter == null) {
                    mSeckillAdapter = new SeckillAdapter(seckillList);
                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
                    mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(mLinearLayoutManager);
                    recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_size_6), getResources().getDimensionPixelOffset(R.dimen.margin_size_6)));
                    mSeckillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            seckillList.get(oldPos).setIfchoose(false);
                            oldPos = position;
                            seckillList.get(position).setIfchoose(true);
                            mSeckillAdapter.setNewData(seckillList);
                            tvChooseType.setText("已选" + seckillList.get(position).getName());
                            try {
                                if (ifYuanJia) {
                                    tvJiage.setText("¥" + AmountUtils.changeF2Y(seckillList.get(position).getOriginalPrice() + ""));
                                } else {
                                    tvJiage.setText("¥" + AmountUtils.changeF2Y(seckillList.get(position).getPrice() + ""));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            tvKucuen.setText("库存" + seckillList.get(position).getStock() + "件");
                        }
                    });
                    recyclerView.setAdapter(mSeckillAdapter);
                } else {
                    mSeckillAdapter.setNewData(seckillList);
                }

            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view:
                finish();
                break;
            case R.id.jia:
                try {
                    // The current quantity comes from the num text. A non-integer value throws, is
                    // only logged, and leaves num unchanged.
                    int count = Integer.valueOf(num.getText().toString());
                    int kucun = 0;
                    int xiangou = 0;
                    // Stock is taken from the selected option of each non-null list in turn. When
                    // more than one list exists, the last one checked, seckill, decides.
                    if (classifyList != null) {
                        kucun = classifyList.get(oldPos).getStock();
                    }
                    if (assembleList != null) {
                        kucun = assembleList.get(oldPos).getStock();
                    }
                    if (seckillList != null) {
                        kucun = seckillList.get(oldPos).getStock();
                        // A purchase limit of 0 or less leaves xiangou at 0. Example: a limit of 3
                        // with 1 already bought gives xiangou 2.
                        if (seckillInfoDto.getPurchaseLimit() > 0) {
                            xiangou = seckillInfoDto.getPurchaseLimit() - seckillInfoDto.getBuyNumber();
                        }
                    }
                    // xiangou: remaining purchase limit for a seckill item, 0 when unlimited
                    if (xiangou == 0) {
                        if (count < kucun) {
                            count += 1;
                        } else {
                            ToastUtil.show("库存不足");
                        }
                    } else if (xiangou <= kucun) {
                        // When the remaining limit is the tighter bound, it caps the count. With
                        // xiangou 2 and stock 5, a count of 2 stays 2, and the toast quotes the
                        // full limit rather than the remainder. A negative remainder, when more
                        // were bought than the limit, also lands here and blocks any increase.
                        if (count < xiangou) {
                            count += 1;
                        } else {
                            ToastUtil.show("超出限购数量" + seckillInfoDto.getPurchaseLimit() + "件");
                        }
                    } else {
                        // Here stock is below the remaining limit, so stock caps the count
                        // instead.
                        if (count < kucun) {
                            count += 1;
                        } else {
                            ToastUtil.show("库存不足");
                        }
                    }
                    // Written back even when unchanged, so num always shows count.
                    num.setText("" + count);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.jian:
                // The count never drops below 1. Unlike jia, no try block guards the parse, so num
                // must hold an integer here.
                int count = Integer.valueOf(num.getText().toString());
                if (count > 1) {
                    count -= 1;
                }
                num.setText("" + count);
                break;
            case R.id.buy:
                // Order building runs only when isFastDoubleClick returns false, so a repeated tap
                // it reports builds no second request.
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // The three blocks below are independent, and each non-null source fills the
                    // same dto, so a later block overwrites fields set by an earlier one.
                    // referenceId is set after all of them.
                    creadOrderDto creadOrderDto = new creadOrderDto();
                    if (bean != null) {
                        // With no option to choose or zero stock for the selected option, the method
                        // returns before any request is built.
                        if (bean.getGoodsPropertys() == null || bean.getGoodsPropertys().size() <= oldPos || bean.getGoodsPropertys().get(oldPos).getStock() == 0) {
                            ToastUtil.show("库存不足");
                            return;
                        }
                        // businessId starts as the bean id. On a non-points order it is replaced
                        // below by the businessId extra when one was passed.
                        creadOrderDto.setBusinessId(bean.getId());
                        creadOrderDto.setDeliveryType(bean.getDeliveryType());
                        creadOrderDto.setGoodsCnt(Integer.valueOf(num.getText().toString().trim()));
                        // The size check keeps oldPos from indexing past classifyList. If it
                        // would, the bean cover is used.
                        if (classifyList != null && classifyList.size() > oldPos) {
                            if (!TextUtils.isEmpty(classifyList.get(oldPos).getImgUrl())) {
                                creadOrderDto.setGoodsCover(classifyList.get(oldPos).getImgUrl());
                            } else {
                                creadOrderDto.setGoodsCover(bean.getCover());
                            }
                        } else {
                            creadOrderDto.setGoodsCover(bean.getCover());
                        }
                        creadOrderDto.setGoodsId(bean.getId());
                        creadOrderDto.setGoodsName(bean.getTitle());
                        // Points orders send order type 5 and the option's points as both goods
                        // points and order points, and they skip the original price.
                        if (ifPoints) {
                            creadOrderDto.setGoodsPoints(bean.getGoodsPropertys().get(oldPos).getPoints());
                            creadOrderDto.setOrderType(5);
                            creadOrderDto.setOrderPoints(bean.getGoodsPropertys().get(oldPos).getPoints());
                        } else {
                            // The order type follows this priority: a non-empty referenceId forces
                            // 4, otherwise a non-zero type is kept, otherwise 1. Example: type 0
                            // with a referenceId set gives 4.
                            if (type != 0) {
                                creadOrderDto.setOrderType(type);
                            } else {
                                creadOrderDto.setOrderType(1);
                            }
                            if (!TextUtils.isEmpty(referenceId)) {
                                creadOrderDto.setOrderType(4);
                            }
                            if (!TextUtils.isEmpty(businessId)) {
                                // businessId must be a decimal integer string. Integer.valueOf
                                // throws otherwise, and nothing in this handler catches it.
                                creadOrderDto.setBusinessId(Integer.valueOf(businessId));
                            }
                            creadOrderDto.setGoodsOriPrice(bean.getGoodsPropertys().get(oldPos).getOriginalPrice());
                        }
                        // Price, property id and spec name come from the option at oldPos, which
                        // the stock check above keeps in range.
                        creadOrderDto.setGoodsPrice(bean.getGoodsPropertys().get(oldPos).getPrice());
                        creadOrderDto.setGoodsPropertyId(bean.getGoodsPropertys().get(oldPos).getId());
                        creadOrderDto.setGoodsSpecs("" + bean.getGoodsPropertys().get(oldPos).getName());
                        // The order amount is quantity times unit price, e.g. 3 items at 1990 give
                        // 5970. The unit price is used here for points orders as well.
                        creadOrderDto.setOrderAmount(Integer.valueOf(num.getText().toString().trim()) * bean.getGoodsPropertys().get(oldPos).getPrice());
                        // The deposit is charged per item: 2 items with a deposit of 500 give
                        // 1000. With no deposit, 0 is sent.
                        if (deposit != 0) {
                            creadOrderDto.setOrderDeposit(Integer.valueOf(num.getText().toString().trim()) * deposit);
                        } else {
                            creadOrderDto.setOrderDeposit(0);
                        }
                    }
                    if (assembleInfoDto != null) {
                        // Unlike the bean path, this check has no null or size guard, so the
                        // properties list must be present and hold an element at oldPos.
                        if (assembleInfoDto.getProperties().get(oldPos).getStock() == 0) {
                            ToastUtil.show("库存不足");
                            return;
                        }
                        creadOrderDto.setBusinessId(assembleInfoDto.getId());
                        creadOrderDto.setDeliveryType(assembleInfoDto.getDeliveryType());
                        creadOrderDto.setGoodsCnt(Integer.valueOf(num.getText().toString().trim()));
                        // classifyList is null on this path unless a bean was also passed, so the
                        // assemble cover is normally used.
                        if (classifyList != null && classifyList.size() > oldPos) {
                            if (!TextUtils.isEmpty(classifyList.get(oldPos).getImgUrl())) {
                                creadOrderDto.setGoodsCover(classifyList.get(oldPos).getImgUrl());
                            } else {
                                creadOrderDto.setGoodsCover(assembleInfoDto.getCover());
                            }
                        } else {
                            creadOrderDto.setGoodsCover(assembleInfoDto.getCover());
                        }
                        creadOrderDto.setGoodsId(assembleInfoDto.getGoodsId());
                        creadOrderDto.setGoodsName(assembleInfoDto.getTitle());
                        // The original price is always sent. ifYuanJia decides which unit price
                        // multiplies the quantity into the order amount, and it sets isOriPrice to
                        // 1 or 0.
                        creadOrderDto.setGoodsOriPrice(assembleInfoDto.getProperties().get(oldPos).getOriPrice());
                        if (ifYuanJia) {
                            creadOrderDto.setIsOriPrice(1);
                            creadOrderDto.setOrderAmount(Integer.valueOf(num.getText().toString().trim()) * assembleInfoDto.getProperties().get(oldPos).getOriPrice());
                        } else {
                            creadOrderDto.setIsOriPrice(0);
                            creadOrderDto.setOrderAmount(Integer.valueOf(num.getText().toString().trim()) * assembleInfoDto.getProperties().get(oldPos).getPrice());
                        }
                        creadOrderDto.setGoodsPrice(assembleInfoDto.getProperties().get(oldPos).getPrice());
                        creadOrderDto.setGoodsPropertyId(assembleInfoDto.getProperties().get(oldPos).getPropertyId());
                        creadOrderDto.setGoodsSpecs("" + assembleInfoDto.getProperties().get(oldPos).getName());
                        // Assemble orders always use order type 3, whatever type or referenceId
                        // hold.
                        creadOrderDto.setOrderType(3);
                        if (deposit != 0) {
                            creadOrderDto.setOrderDeposit(Integer.valueOf(num.getText().toString().trim()) * deposit);
                        } else {
                            creadOrderDto.setOrderDeposit(0);
                        }
                        creadOrderDto.setOrderDeposit(deposit);

                    }
                    if (seckillInfoDto != null) {
                        // As on the assemble path, the property list must hold an element at
                        // oldPos for this stock check.
                        if (seckillInfoDto.getPropertyVOS().get(oldPos).getStock() == 0) {
                            ToastUtil.show("库存不足");
                            return;
                        }
                        creadOrderDto.setBusinessId(seckillInfoDto.getId());
                        creadOrderDto.setDeliveryType(seckillInfoDto.getDeliveryType());
                        creadOrderDto.setGoodsCnt(Integer.valueOf(num.getText().toString().trim()));
                        // As on the assemble path, classifyList is only set when a bean was also
                        // passed, so the seckill cover is normally used.
                        if (classifyList != null && classifyList.size() > oldPos) {
                            if (!TextUtils.isEmpty(classifyList.get(oldPos).getImgUrl())) {
                                creadOrderDto.setGoodsCover(classifyList.get(oldPos).getImgUrl());
                            } else {
                                creadOrderDto.setGoodsCover(seckillInfoDto.getCover());
                            }
                        } else {
                            creadOrderDto.setGoodsCover(seckillInfoDto.getCover());
                        }
                        creadOrderDto.setGoodsId(seckillInfoDto.getGoodsId());
                        creadOrderDto.setGoodsName(seckillInfoDto.getTitle());
                        creadOrderDto.setGoodsOriPrice(seckillInfoDto.getPropertyVOS().get(oldPos).getOriginalPrice());
                        // Example: 2 items with an original price of 3000 and an offer price of
                        // 1990 give an amount of 6000 when ifYuanJia is set, and 3980 otherwise.
                        if (ifYuanJia) {
                            creadOrderDto.setIsOriPrice(1);
                            creadOrderDto.setOrderAmount(Integer.valueOf(num.getText().toString().trim()) * seckillInfoDto.getPropertyVOS().get(oldPos).getOriginalPrice());
                        } else {
                            creadOrderDto.setIsOriPrice(0);
                            creadOrderDto.setOrderAmount(Integer.valueOf(num.getText().toString().trim()) * seckillInfoDto.getPropertyVOS().get(oldPos).getPrice());
                        }
                        creadOrderDto.setGoodsPrice(seckillInfoDto.getPropertyVOS().get(oldPos).getPrice());
                        creadOrderDto.setGoodsPropertyId(seckillInfoDto.getPropertyVOS().get(oldPos).getPropertyId());
                        creadOrderDto.setGoodsSpecs("" + seckillInfoDto.getPropertyVOS().get(oldPos).getName());
                        // Seckill orders always use order type 2.
                        creadOrderDto.setOrderType(2);
                        if (deposit != 0) {
                            creadOrderDto.setOrderDeposit(Integer.valueOf(num.getText().toString().trim()) * deposit);
                        } else {
                            creadOrderDto.setOrderDeposit(0);
                        }

                    }
                    // referenceId is set on every order, and it is null when no referenceId was
                    // passed.
                    creadOrderDto.setReferenceId(referenceId);
                    // createOrderOk is the OrderConfirmationView callback that continues from a
                    // created order.
                    mPresenter.createOrder(creadOrderDto);
                }
                break;
        }
    }

    /**
     * Opens the pay screen with the returned data, a fixed 1, the deposit and the points flag. It
     * then finishes, so back navigation skips this confirmation screen.
     */
    @Override
    public void createOrderOk(String data) {
        OrderPayActivity.toActivity(this, data, 1, deposit, ifPoints);
        finish();
    }
}
