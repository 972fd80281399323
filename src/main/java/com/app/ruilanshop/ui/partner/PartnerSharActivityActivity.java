/*
 * Builds a share poster for one product and saves it to the gallery. The static toActivity
 * overloads pack one product source into Intent extras: a PartnerBean, PuzzlePieceBean,
 * SeckillBean, SeckillInfoDto, AssembleInfoDto or ShopInfoDto. lazyLoad reads every extra and, for
 * each source present, fills the cover, title and price, then renders a QR code for a download URL
 * that carries company, goods, item and referrer ids. Tapping tvSava snapshots imgLayout's drawing
 * cache 100 ms later and passes it to savePicture, which writes a JPEG under DCIM and notifies the
 * media scanner.
 */
package com.app.ruilanshop.ui.partner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.core.app.AppConfig;
import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.utils.ScreenUtil;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.AssembleInfoDto;
import com.app.ruilanshop.bean.PartnerBean;
import com.app.ruilanshop.bean.PuzzlePieceBean;
import com.app.ruilanshop.bean.SeckillBean;
import com.app.ruilanshop.bean.SeckillInfoDto;
import com.app.ruilanshop.bean.ShopInfoDto;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.AmountUtils;
import com.app.ruilanshop.util.ImageUtils;
import com.app.ruilanshop.util.TitleLayoutUtil;
import com.app.ruilanshop.util.ZXingUtils;
import com.app.ruilanshop.view.ResizableImageView;
import com.bumptech.glide.request.RequestOptions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class PartnerSharActivityActivity extends BaseMvpActivity<PartnerSharActivityPresenter> implements PartnerSharActivityView {


    public static final String path = "/PartnerSharActivity/PartnerSharActivityActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img)
    ResizableImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.erweima)
    ImageView erweima;
    @BindView(R.id.tv_sava)
    TextView tvSava;
    @BindView(R.id.img_layout)
    LinearLayout imgLayout;

    @Override
    protected PartnerSharActivityPresenter createPresenter() {
        return new PartnerSharActivityPresenter(this);
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it posts to the
     * main looper and the save runnable touches views on the UI thread.
     */
    private Handler mHandler = new Handler();

    private PartnerBean partnerBean;

    private int type;//1 为积分商品
    private PuzzlePieceBean puzzlePieceBean;//集拼团
    private SeckillBean seckillBean;//秒杀
    private int pos;//规格下标
    private SeckillInfoDto seckillInfoDto;
    private AssembleInfoDto assembleInfoDto;//拼团详情页
    private ShopInfoDto shopInfoDto;//商品详情分享


    /**
     * Only this overload passes "id". lazyLoad reads it for a ShopInfoDto when type is 4.
     */
    public static void toActivity(Context context, ShopInfoDto dto, int type, String id) {
        Intent intent = new Intent(context, PartnerSharActivityActivity.class);
        intent.putExtra("ShopInfoDto", dto);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Leaves out "id", so a type 4 share started here builds its URL from a null getStringExtra
     * result, which concatenates as the text null.
     */
    public static void toActivity(Context context, ShopInfoDto dto, int type) {
        Intent intent = new Intent(context, PartnerSharActivityActivity.class);
        intent.putExtra("ShopInfoDto", dto);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Sets no "type" extra, so lazyLoad sees the default 0, and the seckill DTO block always
     * prices from the first spec.
     */
    public static void toActivity(Context context, SeckillInfoDto dto) {
        Intent intent = new Intent(context, PartnerSharActivityActivity.class);
        intent.putExtra("SeckillInfoDto", dto);
        context.startActivity(intent);
    }

    public static void toActivity(Context context, AssembleInfoDto dto) {
        Intent intent = new Intent(context, PartnerSharActivityActivity.class);
        intent.putExtra("AssembleInfoDto", dto);
        context.startActivity(intent);
    }

    /**
     * The extra keys here must match the keys lazyLoad reads. pos picks the entry of getProps that
     * supplies the price; a pos outside the list is caught in lazyLoad and leaves the price text
     * unchanged.
     */
    public static void toActivity(Context context, PartnerBean bean, int pos) {
        Intent intent = new Intent(context, PartnerSharActivityActivity.class);
        intent.putExtra("bean1", bean);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    public static void toActivity(Context context, PuzzlePieceBean bean, int pos) {
        Intent intent = new Intent(context, PartnerSharActivityActivity.class);
        intent.putExtra("bean2", bean);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    public static void toActivity(Context context, SeckillBean bean, int pos) {
        Intent intent = new Intent(context, PartnerSharActivityActivity.class);
        intent.putExtra("bean3", bean);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @Override
    public void onBindView() {

    }

    @Override
    public void lazyLoad() {
        // Runs the base class setup before the title layout and views are filled.
        super.lazyLoad();
        TitleLayoutUtil.loadDefaultTitleLayout(this, rlTitle, "分享海报");
        // Assigned in each source block before it is used, so it needs no initial value.
        String url;
        // Every extra is read whichever overload started the screen; absent ones come back null,
        // and absent ints come back as the default 0.
        partnerBean = (PartnerBean) getIntent().getSerializableExtra("bean1");
        type = getIntent().getIntExtra("type", 0);
        puzzlePieceBean = (PuzzlePieceBean) getIntent().getSerializableExtra("bean2");
        seckillBean = (SeckillBean) getIntent().getSerializableExtra("bean3");
        pos = getIntent().getIntExtra("pos", 0);

        seckillInfoDto = (SeckillInfoDto) getIntent().getSerializableExtra("SeckillInfoDto");
        assembleInfoDto = (AssembleInfoDto) getIntent().getSerializableExtra("AssembleInfoDto");
        shopInfoDto = (ShopInfoDto) getIntent().getSerializableExtra("ShopInfoDto");
        // The source blocks run in a fixed order and all write to the same views, so if several
        // extras were present the last one wins on screen, while the save handler writes one file
        // per present source.
        if (partnerBean != null) {
            // A null or empty cover skips the Glide load and leaves the layout's image. The
            // override sizes the request to the screen width on both sides, e.g. 1080 by 1080 on a
            // screen 1080 pixels wide.
            if (partnerBean.getCover() != null && !"".equals(partnerBean.getCover())) {
                RequestOptions options = GlideImageLoader.SchoolCardRequestOptions();
                options.placeholder(R.drawable.wtt);
                options.override(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth());
                GlideImageLoader.load(PartnerSharActivityActivity.this, ImageUtils.getImageUrl(partnerBean.getCover()), img, options);
            }
            name.setText(partnerBean.getTitle());
            // A failure here, such as pos past the end of the spec list or a null list, is printed
            // and swallowed so that the poster still gets its QR code.
            try {
                money.setText("只要  ¥" + AmountUtils.changeF2Y("" + partnerBean.getProps().get(pos).getOriPrice()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The trailing type value is fixed per source: 4 here, 3 for the puzzle and assemble
            // sources, 2 for both seckill sources, and the type extra for shop DTOs.
            url = ApiCreator.down + "?B+companyId=" + AccountHelper.getInstance().getcompanyId() + "&goodId=" + partnerBean.getGoodId() + "&id=" + partnerBean.getId() + "&referenceId=" + AccountHelper.getInstance().getData(AccountHelper.userId) + "&type=" + 4;
            // The file name comes from getQRName, e.g. goods id 57 gives qr_57.jpg, so the same
            // goods id always maps to the same file name.
            File newfile = makeTempFile(AppConfig.getApplicationContext().getFilesDir().getAbsolutePath() + "qr/", getQRName(partnerBean.getGoodId() + ""));
            // Renders the URL at 230 by 230 into that path, then decodes the same file, so the
            // view shows exactly what was written to disk.
            ZXingUtils.createQRImage(url, 230, 230, null, newfile.getAbsolutePath());
            final Bitmap qrBitmap = BitmapFactory.decodeFile(newfile.getAbsolutePath());
            erweima.setImageBitmap(qrBitmap);
        }

        // Unlike the other blocks, only a null cover is skipped here; an empty cover string is
        // still passed to ImageUtils.getImageUrl.
        if (puzzlePieceBean != null) {
            if (puzzlePieceBean.getCover() != null) {
                RequestOptions options = GlideImageLoader.SchoolCardRequestOptions();
                options.placeholder(R.drawable.wtt);
                options.override(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth());
                GlideImageLoader.load(PartnerSharActivityActivity.this, ImageUtils.getImageUrl(puzzlePieceBean.getCover()), img, options);
            }
            name.setText(puzzlePieceBean.getTitle());
            try {
                // Puzzle pieces are priced from getPrice of the spec at pos, not from getOriPrice
                // as partner beans are.
                money.setText("只要  ¥" + AmountUtils.changeF2Y("" + puzzlePieceBean.getProps().get(pos).getPrice()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            url = ApiCreator.down + "?B+companyId=" + AccountHelper.getInstance().getcompanyId() + "&goodId=" + puzzlePieceBean.getGoodsId() + "&id=" + puzzlePieceBean.getId() + "&referenceId=" + AccountHelper.getInstance().getData(AccountHelper.userId) + "&type=" + 3;
            File newfile = makeTempFile(AppConfig.getApplicationContext().getFilesDir().getAbsolutePath() + "qr/", getQRName(puzzlePieceBean.getGoodsId() + ""));
            ZXingUtils.createQRImage(url, 230, 230, null, newfile.getAbsolutePath());
            final Bitmap qrBitmap = BitmapFactory.decodeFile(newfile.getAbsolutePath());
            erweima.setImageBitmap(qrBitmap);
        }

        if (seckillBean != null) {
            if (seckillBean.getCover() != null && !"".equals(seckillBean.getCover())) {
                RequestOptions options = GlideImageLoader.SchoolCardRequestOptions();
                options.placeholder(R.drawable.wtt);
                options.override(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth());
                GlideImageLoader.load(PartnerSharActivityActivity.this, ImageUtils.getImageUrl(seckillBean.getCover()), img, options);
            }
            name.setText(seckillBean.getTitle());
            try {
                // Seckill beans are priced from getPropertyVOS at pos.
                money.setText("只要  ¥" + AmountUtils.changeF2Y("" + seckillBean.getPropertyVOS().get(pos).getPrice()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            url = ApiCreator.down + "?B+companyId=" + AccountHelper.getInstance().getcompanyId() + "&goodId=" + seckillBean.getGoodsId() + "&id=" + seckillBean.getId() + "&referenceId=" + AccountHelper.getInstance().getData(AccountHelper.userId) + "&type=" + 2;
            File newfile = makeTempFile(AppConfig.getApplicationContext().getFilesDir().getAbsolutePath() + "qr/", getQRName(seckillBean.getGoodId() + ""));
            ZXingUtils.createQRImage(url, 230, 230, null, newfile.getAbsolutePath());
            final Bitmap qrBitmap = BitmapFactory.decodeFile(newfile.getAbsolutePath());
            erweima.setImageBitmap(qrBitmap);
        }

        if (seckillInfoDto != null) {
            if (seckillInfoDto.getCover() != null && !"".equals(seckillInfoDto.getCover())) {
                RequestOptions options = GlideImageLoader.SchoolCardRequestOptions();
                options.placeholder(R.drawable.wtt);
                options.override(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth());
                GlideImageLoader.load(PartnerSharActivityActivity.this, ImageUtils.getImageUrl(seckillInfoDto.getCover()), img, options);
            }
            name.setText(seckillInfoDto.getTitle());
            try {
                // Always takes the first spec; an empty or null list throws, and the exception is
                // caught.
                money.setText("只要  ¥" + AmountUtils.changeF2Y("" + seckillInfoDto.getPropertyVOS().get(0).getPrice()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            url = ApiCreator.down + "?B+companyId=" + AccountHelper.getInstance().getcompanyId() + "&goodId=" + seckillInfoDto.getGoodsId() + "&id=" + seckillInfoDto.getId() + "&referenceId=" + AccountHelper.getInstance().getData(AccountHelper.userId) + "&type=" + 2;
            File newfile = makeTempFile(AppConfig.getApplicationContext().getFilesDir().getAbsolutePath() + "qr/", getQRName(seckillInfoDto.getGoodsId() + ""));
            ZXingUtils.createQRImage(url, 230, 230, null, newfile.getAbsolutePath());
            final Bitmap qrBitmap = BitmapFactory.decodeFile(newfile.getAbsolutePath());
            erweima.setImageBitmap(qrBitmap);
        }

        if (assembleInfoDto != null) {
            if (assembleInfoDto.getCover() != null && !"".equals(assembleInfoDto.getCover())) {
                RequestOptions options = GlideImageLoader.SchoolCardRequestOptions();
                options.placeholder(R.drawable.wtt);
                options.override(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth());
                GlideImageLoader.load(PartnerSharActivityActivity.this, ImageUtils.getImageUrl(assembleInfoDto.getCover()), img, options);
            }
            name.setText(assembleInfoDto.getTitle());
            try {
                // The assemble DTO carries a single price, so pos plays no part.
                money.setText("只要  ¥" + AmountUtils.changeF2Y("" + assembleInfoDto.getPrice()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            url = ApiCreator.down + "?B+companyId=" + AccountHelper.getInstance().getcompanyId() + "&goodId=" + assembleInfoDto.getGoodsId() + "&id=" + assembleInfoDto.getId() + "&referenceId=" + AccountHelper.getInstance().getData(AccountHelper.userId) + "&type=" + 3;
            File newfile = makeTempFile(AppConfig.getApplicationContext().getFilesDir().getAbsolutePath() + "qr/", getQRName(assembleInfoDto.getGoodsId() + ""));
            ZXingUtils.createQRImage(url, 230, 230, null, newfile.getAbsolutePath());
            final Bitmap qrBitmap = BitmapFactory.decodeFile(newfile.getAbsolutePath());
            erweima.setImageBitmap(qrBitmap);
        }

        // Shop DTOs branch on type: 1 shows a points amount instead of money, and any other value
        // shows getMinPrice.
        if (shopInfoDto != null) {
            if (shopInfoDto.getCover() != null && !"".equals(shopInfoDto.getCover())) {
                RequestOptions options = GlideImageLoader.SchoolCardRequestOptions();
                options.placeholder(R.drawable.wtt);
                options.override(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth());
                GlideImageLoader.load(PartnerSharActivityActivity.this, ImageUtils.getImageUrl(shopInfoDto.getCover()), img, options);
            }
            if (type == 1) {
                name.setText(shopInfoDto.getTitle());
                try {
                    money.setText(shopInfoDto.getPoints() + " 积分");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With type equal to 1 here, the second arm is taken: the shop id fills both
                // goodId and id, and the URL ends with type=1.
                url = type == 4 ? ApiCreator.down + "?B+companyId=" + AccountHelper.getInstance().getcompanyId() + "&goodId=" + shopInfoDto.getId() + "&id=" + getIntent().getStringExtra("id") + "&referenceId=" + AccountHelper.getInstance().getData(AccountHelper.userId) + "&type=" + type : ApiCreator.down + "?B+companyId=" + AccountHelper.getInstance().getcompanyId() + "&goodId=" + shopInfoDto.getId() + "&id=" + shopInfoDto.getId() + "&referenceId=" + AccountHelper.getInstance().getData(AccountHelper.userId) + "&type=" + type;
                File newfile = makeTempFile(AppConfig.getApplicationContext().getFilesDir().getAbsolutePath() + "qr/", getQRName(shopInfoDto.getId() + ""));
                ZXingUtils.createQRImage(url, 230, 230, null, newfile.getAbsolutePath());
                final Bitmap qrBitmap = BitmapFactory.decodeFile(newfile.getAbsolutePath());
                erweima.setImageBitmap(qrBitmap);
            } else {
                name.setText(shopInfoDto.getTitle());
                try {
                    money.setText("只要  ¥" + AmountUtils.changeF2Y(shopInfoDto.getMinPrice() + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For type 4 the id parameter comes from the "id" extra; otherwise the shop id is
                // repeated. For example, type 4 with id extra 9 and shop id 57 gives
                // goodId=57&id=9 and ends with type=4.
                url = type == 4 ? ApiCreator.down + "?B+companyId=" + AccountHelper.getInstance().getcompanyId() + "&goodId=" + shopInfoDto.getId() + "&id=" + getIntent().getStringExtra("id") + "&referenceId=" + AccountHelper.getInstance().getData(AccountHelper.userId) + "&type=" + type : ApiCreator.down + "?B+companyId=" + AccountHelper.getInstance().getcompanyId() + "&goodId=" + shopInfoDto.getId() + "&id=" + shopInfoDto.getId() + "&referenceId=" + AccountHelper.getInstance().getData(AccountHelper.userId) + "&type=" + type;
                File newfile = makeTempFile(AppConfig.getApplicationContext().getFilesDir().getAbsolutePath() + "qr/", getQRName(shopInfoDto.getId() + ""));
                ZXingUtils.createQRImage(url, 230, 230, null, newfile.getAbsolutePath());
                final Bitmap qrBitmap = BitmapFactory.decodeFile(newfile.getAbsolutePath());
                erweima.setImageBitmap(qrBitmap);
            }
        }

        // The listener reads the fields when clicked, so it saves whichever sources lazyLoad
        // stored.
        tvSava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //开启绘图缓存
                imgLayout.setDrawingCacheEnabled(true);
                // The cache is built here, but it is read in a runnable posted 100 ms later on
                // mHandler, after this click callback has returned.
                imgLayout.buildDrawingCache();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // getDrawingCache can return null; savePicture then only logs and returns.
                        Bitmap bm = imgLayout.getDrawingCache();
                        // Each present source saves the same bitmap under a name built from its
                        // own id, e.g. shop id 57 gives 57.jpg. The cache is destroyed only after
                        // every save has run.
                        if (partnerBean != null) {
                            savePicture(bm, partnerBean.getGoodId() + ".jpg");
                        }
                        if (puzzlePieceBean != null) {
                            savePicture(bm, puzzlePieceBean.getGoodsId() + ".jpg");
                        }
                        if (seckillBean != null) {
                            savePicture(bm, seckillBean.getGoodsId() + ".jpg");
                        }
                        if (seckillInfoDto != null) {
                            savePicture(bm, seckillInfoDto.getGoodsId() + ".jpg");
                        }
                        if (assembleInfoDto != null) {
                            savePicture(bm, assembleInfoDto.getGoodsId() + ".jpg");
                        }
                        if (shopInfoDto != null) {
                            savePicture(bm, shopInfoDto.getId() + ".jpg");
                        }
                        //释放绘图缓存
                        imgLayout.destroyDrawingCache();
                    }
                }, 100L);
            }
        });


    }

    /**
     * Writes bm as a JPEG at quality 90 into a DCIM folder, adds a MediaStore entry, broadcasts a
     * scan request and shows a success toast. A null bitmap only produces a log line and no toast.
     */
    public void savePicture(Bitmap bm, String picName) {

        LoggerUtil.e("poster", "savePicture: ------------------------");
        File file;

        if (bm == null) {
            LoggerUtil.e("poster", "savePicture: ------------------图片为空------");
            return;
        }
        // Devices whose Build.BRAND equals the checked string save under DCIM/Camera; all others
        // save directly under DCIM on external storage.
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        } else {
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/");
        }
        // The result of mkdirs is not checked; if it fails, the exception surfaces at
        // createNewFile or at the stream and ends in the failure toast.
        if (!file.exists()) {
            file.mkdirs();
        }
        File f = new File(file, picName);
        boolean saved = false;
        try {
            // A file with the same name is reused and overwritten by the stream, so saving the
            // same product twice replaces the earlier poster.
            if (!f.exists()) {
                f.createNewFile();
            }
            FileOutputStream out = null;
            out = new FileOutputStream(f);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
            // Set only after close returns, so an exception anywhere from createNewFile through
            // close counts as a failed write.
            saved = true;
            // Adds a separate gallery entry titled picName, built from the file just written.
            MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), picName, null);
        } catch (Exception e) {
            e.printStackTrace();
            // Only a poster that was not written is a failure. When just the extra gallery entry
            // fails, the file is there and the broadcast below still registers it.
            if (!saved) {
                ToastUtil.show("保存失败");
                return;
            }
        }
        // 最后通知图库更新
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file + "/" + picName)));
        // Reached only after the file was written.
        ToastUtil.show("保存成功!");
    }

    /**
     * 生成QR file
     */
    public static File makeTempFile(String path, String name) {
        // Only the directory is created; the returned File itself may not exist yet. For example,
        // path dir/qr/ and name qr_57.jpg give dir/qr/qr_57.jpg.
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /**
     * The prefix and extension are fixed, so the caller controls only the middle part.
     */
    private static String getQRName(String name) {
        return "qr_" + name + ".jpg";
    }

    @Override
    public int getLayout() {
        return R.layout.activity_partner_shar_activity;
    }

    @Override
    protected void onDestroy() {
        // Frees a drawing cache that is still held if the activity ends before the delayed save
        // runnable has run; the null check covers a field that is no longer bound.
        super.onDestroy();
        if (imgLayout != null) {
            imgLayout.destroyDrawingCache();
        }
    }
}
