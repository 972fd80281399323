/*
 * Shows a QR code for one order. It reads the company and order ids from the launching Intent,
 * builds a link string from them, has ZXingUtils render it as a 430 by 430 image file under the
 * app's files directory, then decodes that file into the ImageView. toActivity is the entry point
 * that packs both ids as extras.
 */
package com.app.ruilanshop.ui.saoma;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.core.app.AppConfig;
import cn.com.velveno.core.base.activities.BaseSupportActivity;

import com.app.ruilanshop.R;
import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.util.TitleLayoutUtil;
import com.app.ruilanshop.util.ZXingUtils;

import java.io.File;

/**
 *  展示二维码界面
 */
public class ShowSweepCodeActivity extends BaseSupportActivity {

    /**
     * The extra keys must match the ones lazyLoad reads.
     */
    public static void toActivity(Context context, int companyId, int orderId) {
        Intent intent = new Intent(context, ShowSweepCodeActivity.class);
        intent.putExtra("companyId",companyId);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }

    private int companyId;
    private int orderId;

    @Override
    public void onBindView() {

    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.right_name)
    TextView rightName;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img)
    ImageView img;


    @Override
    public int getLayout() {
        return R.layout.activity_show_sweep_code;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        TitleLayoutUtil.loadDefaultTitleLayout(this,rlTitle,"扫描二维码");
        // A missing extra reads as 0, which then appears in the link and in the file name.
        companyId = getIntent().getIntExtra("companyId", 0);
        orderId = getIntent().getIntExtra("orderId", 0);

        // The "A+" in this text is the marker SweepCodeActivity checks to route a scan to
        // ConfirmShopActivity.
        String shopString = ApiCreator.down + "?A+companyId=" + companyId + "&orderId=" + orderId;

        // The file name comes from the order id, e.g. orderId 57 gives "qr_57.jpg", so each order
        // maps to one file path.
        File tempPicFile = makeTempFile(AppConfig.getApplicationContext().getFilesDir().getAbsolutePath() + "qr/", getQRName("" + orderId));
        // 创建二维码
        ZXingUtils.createQRImage(shopString, 430, 430, null, tempPicFile.getAbsolutePath());

        //把二维码显示在ImageView上面
        Bitmap bm = BitmapFactory.decodeFile(tempPicFile.getAbsolutePath());
        // decodeFile returns null when the file cannot be read or decoded, which leaves the
        // ImageView empty.
        img.setImageBitmap(bm);
    }

    private static String getQRName(String orderId) {
        return "qr_" + orderId + ".jpg";
    }

    /**
     * 生成临时文件
     */
    public static File makeTempFile(String prefixDirName, String fileName) {

        //获取文件夹，不存在就创建
        File appDir = new File(prefixDirName);
        // mkdirs also creates missing parent folders; only the folder is created here, and the
        // returned File is just a path.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        //获取文件路径
        return new File(appDir, fileName);
    }
}
