package com.app.ruilanshop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TabHost;

import com.app.ruilanshop.ui.confirmshop.ConfirmShopActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.order.OrderActivity;
import com.app.ruilanshop.ui.saoma.ShowSweepCodeActivity;
import com.app.ruilanshop.ui.saoma.SweepCodeActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import cn.bertsir.zbar.CameraPreview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 confirm arrival by QR, J15 scan. The camera stand-in hands a decoded text to the scanner's callback with deliver(..). */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** J14: 确认到店 shows the order's QR; its text scanned from home → ConfirmShopActivity with the order → 确认 → the server's order is done, the list reloads. */
    @Test
    public void confirmArrivalByQr() throws Exception {
        int id = OrderTest.order(9003, "2", 0, null);
        AppRun.signIn("13900139000");
        MainActivity home = AppRun.home();
        OrderActivity orders = OrderTest.open(home, R.id.tv_all_data);
        OrderTest.clickRow(orders, id, R.id.righta);
        ShowSweepCodeActivity show = Robolectric.buildActivity(ShowSweepCodeActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        String qr = decode(show.findViewById(R.id.img), new File(show.getFilesDir().getAbsolutePath() + "qr/qr_" + id + ".jpg"));
        assertTrue(qr, qr.endsWith("?A+companyId=1&orderId=" + id));

        ConfirmShopActivity confirm = Robolectric.buildActivity(ConfirmShopActivity.class, scan(home, qr)).setup().get();
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(confirm).contains("补水保湿面部护理")));
        confirm.findViewById(R.id.tv_sava).performClick();
        OrderTest.clickDialog("确认");
        assertTrue(AppRun.idleUntil(confirm::isFinishing));
        assertEquals("确认到店成功", ShadowToast.getTextOfLatestToast());
        assertEquals("11", OrderTest.status(id));

        OrderTest.ordersScreen.pause().resume();
        assertTrue(AppRun.idleUntil(() -> OrderTest.rowTexts(orders, id).contains("订单完成")));
    }

    /** J15: a share text ("B+…goodId=…&type=2") scanned from home opens that product's detail in its mode. */
    @Test
    public void scanShareTextOpensDetail() {
        MainActivity home = AppRun.home();
        Intent detail = scan(home, "http://app.shop.example/zs/index.html?B+companyId=1&goodId=101&id=301&referenceId=1001&type=2");
        assertEquals(ShopInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("type", 0));
        assertEquals("101", detail.getStringExtra("id"));
        assertEquals("301", detail.getStringExtra("seckillId"));
        assertEquals("1001", detail.getStringExtra("referenceId"));
    }

    /** Group-buy share texts swap goodId and id; any other text toasts 请扫描正确的二维码 and opens nothing; an order not 待核销 toasts the server's refusal. */
    @Test
    public void scanBranches() {
        int done = OrderTest.order(9003, "5", 0, null);
        AppRun.signIn("13900139000");
        MainActivity home = AppRun.home();
        Intent group = scan(home, "http://app.shop.example/zs/index.html?B+companyId=1&goodId=107&id=402&referenceId=1001&type=3");
        assertEquals(3, group.getIntExtra("type", 0));
        assertEquals("402", group.getStringExtra("id"));
        assertEquals("107", group.getStringExtra("seckillId"));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.img_sousuo).performClick();
        SweepCodeActivity sweep = Robolectric.buildActivity(SweepCodeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((CameraPreview) sweep.findViewById(R.id.cp)).deliver("https://example.com/other");
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sweep).getNextStartedActivity());

        Intent arrival = scan(home, "http://app.shop.example/zs/index.html?A+companyId=1&orderId=" + done);
        ConfirmShopActivity confirm = Robolectric.buildActivity(ConfirmShopActivity.class, arrival).setup().get();
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(confirm).contains("补水保湿面部护理")));
        confirm.findViewById(R.id.tv_sava).performClick();
        OrderTest.clickDialog("确认");
        assertTrue(AppRun.idleUntil(() -> "该订单不是待核销状态".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("5", OrderTest.status(done));
    }

    /** The home tab's scan button, then the text delivered by the camera; the screen the scanner starts. */
    static Intent scan(MainActivity home, String text) {
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("124");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.img_sousuo).performClick();
        SweepCodeActivity sweep = Robolectric.buildActivity(SweepCodeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((CameraPreview) sweep.findViewById(R.id.cp)).deliver(text);
        assertTrue(sweep.isFinishing());
        return shadowOf(sweep).getNextStartedActivity();
    }

    /** The text of the QR code an ImageView shows (Robolectric's bitmaps may hold no pixels read from a file: then the image file it was read from). */
    static String decode(ImageView img, File file) throws Exception {
        Bitmap bm = ((BitmapDrawable) img.getDrawable()).getBitmap();
        int w = bm.getWidth(), h = bm.getHeight();
        int[] px = new int[w * h];
        bm.getPixels(px, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        } catch (NotFoundException e) {
            BufferedImage bi = ImageIO.read(file);
            w = bi.getWidth();
            h = bi.getHeight();
            px = bi.getRGB(0, 0, w, h, null, 0, w);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        }
    }
}
