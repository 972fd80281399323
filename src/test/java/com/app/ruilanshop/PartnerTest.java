package com.app.ruilanshop;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.app.ruilanshop.bean.PartnerBean;
import com.app.ruilanshop.bean.PartnerNotesBean;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.ui.drawMoney.DrawMoneyActivity;
import com.app.ruilanshop.ui.home.HomeFragment;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.partner.PartnerActivity;
import com.app.ruilanshop.ui.partner.PartnerNotesActivity;
import com.app.ruilanshop.ui.partner.PartnerSharActivityActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.app.ruilanshop.BindPayTest.later;
import static com.app.ruilanshop.BindPayTest.mine;
import static com.app.ruilanshop.BindPayTest.next;
import static com.app.ruilanshop.BindPayTest.text;
import static com.app.ruilanshop.BindPayTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PartnerTest {

    /** Requests still in flight finish within their own test: the next test's looper must not run them on a torn-down window. */
    @After
    public void settle() {
        long end = System.currentTimeMillis() + 2000;
        AppRun.idleUntil(() -> System.currentTimeMillis() > end);
    }

    @Before
    public void before() throws Exception {
        AppRun.resetClickGuards();
    }

    static BaseQuickAdapter<?, ?> list(android.app.Activity a) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter();
    }

    static List<Object> data(android.app.Activity a) {
        List<Object> out = new ArrayList<>();
        BaseQuickAdapter<?, ?> ad = list(a);
        for (int i = 0; ad != null && ad.getItem(i) != null; i++) out.add(ad.getItem(i));
        return out;
    }

    static int rows(android.app.Activity a) {
        return list(a) == null ? -1 : data(a).size();
    }

    static void tap(RecyclerView rv, int pos) {
        AppRun.idleUntil(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    static List<String> titles(PartnerActivity a) {
        List<String> out = new ArrayList<>();
        for (Object o : data(a)) out.add(((PartnerBean) o).getTitle());
        return out;
    }

    /** The partner (user 1003, seeded with commission records) in the distribution mall from Mine. */
    static PartnerActivity mall() {
        AppRun.signIn("13700137000");
        MainActivity main = mine();
        main.findViewById(R.id.layout_fxsc).performClick();
        PartnerActivity a = next(main, PartnerActivity.class).get();
        assertTrue(AppRun.idleUntil(() -> rows(a) == 3));
        return a;
    }

    /** J21: Mine → 分销商城: totals, category, sort, search; a card opens detail mode 4, whose share poster saves to the gallery. */
    @Test
    public void mallToDetailAndPoster() {
        PartnerActivity a = mall();
        assertTrue(AppRun.idleUntil(() -> "¥77.4".equals(text(a, R.id.tv_js_money)) && "¥118.11".equals(text(a, R.id.tv_yitixian))));

        tap(a.findViewById(R.id.caidan), 1);   // 面部护理
        assertTrue(AppRun.idleUntil(() -> titles(a).equals(java.util.Arrays.asList("补水保湿面部护理"))));
        tap(a.findViewById(R.id.caidan), 0);   // 全部
        assertTrue(AppRun.idleUntil(() -> rows(a) == 3));
        a.findViewById(R.id.tv_type).performClick();
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.t5).performClick();   // 价格降序
        assertEquals("价格降序", text(a, R.id.tv_type));
        assertTrue(AppRun.idleUntil(() -> titles(a).equals(java.util.Arrays.asList("玻尿酸精华液", "补水保湿面部护理", "艾灸养生套餐"))));
        EditText search = a.findViewById(R.id.tv_yhj_ss);
        search.setText("艾灸");
        a.findViewById(R.id.img_ss).performClick();
        assertTrue(AppRun.idleUntil(() -> titles(a).equals(java.util.Arrays.asList("艾灸养生套餐"))));

        later();
        tap(a.findViewById(R.id.recycler_view), 0);
        Intent detail = BindPayTest.started(a, ShopInfoActivity.class);
        assertEquals(4, detail.getIntExtra("type", 0));
        assertEquals("104", detail.getStringExtra("id"));
        assertEquals("502", detail.getStringExtra("seckillId"));
        assertEquals("1003", detail.getStringExtra("referenceId"));
        ShopInfoActivity d = org.robolectric.Robolectric.buildActivity(ShopInfoActivity.class, detail).setup().get();
        assertTrue(AppRun.idleUntil(() -> "艾灸养生套餐".equals(text(d, R.id.name))));
        later();
        d.findViewById(R.id.tv_shar).performClick();
        PartnerSharActivityActivity p = next(d, PartnerSharActivityActivity.class).get();
        assertEquals("艾灸养生套餐", text(p, R.id.name));
        assertEquals("只要  ¥99", text(p, R.id.money));
        assertNotNull(((ImageView) p.findViewById(R.id.erweima)).getDrawable());
        p.findViewById(R.id.tv_sava).performClick();
        assertTrue(toast("保存成功!"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/104.jpg").length() > 0);
    }

    /** J21: a card's poster as the mall opens it for a partner with a payout account: its QR names the goods and the distribution record; a save that cannot be written says so. */
    @Test
    public void mallPosterLinkAndFailedSave() throws Exception {
        PartnerActivity a = mall();
        PartnerBean card = (PartnerBean) data(a).stream().filter(o -> "艾灸养生套餐".equals(((PartnerBean) o).getTitle())).findFirst().get();
        PartnerSharActivityActivity.toActivity(a, card, 0);
        PartnerSharActivityActivity p = next(a, PartnerSharActivityActivity.class).get();
        String link = ScanTest.decode(p.findViewById(R.id.erweima), new File(p.getFilesDir().getAbsolutePath() + "qr/qr_104.jpg"));
        assertTrue(link, link.contains("&goodId=104&id=502&"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/104.jpg").mkdirs());   // the name is taken by a folder
        p.findViewById(R.id.tv_sava).performClick();
        assertTrue(toast("保存失败"));
    }

    /** J21 from a home category tile (美妆个护, started as HomeFragment starts it): that chip alone chosen, only its goods; 全部 then takes the choice. */
    @Test
    public void mallOpensAtHomeCategory() {
        AppRun.signIn("13700137000");
        MainActivity main = AppRun.home();
        assertTrue(AppRun.idleUntil(() -> HomeFragment.classify.size() == 4));
        PartnerActivity.toActivity(main, "3", 3);
        PartnerActivity a = next(main, PartnerActivity.class).get();
        assertTrue(AppRun.idleUntil(() -> rows(a) > 0));
        assertEquals(java.util.Arrays.asList("玻尿酸精华液"), titles(a));
        assertEquals(java.util.Arrays.asList("美妆个护"), chosen(a));
        tap(a.findViewById(R.id.caidan), 0);   // 全部
        assertTrue(AppRun.idleUntil(() -> rows(a) == 3));
        assertEquals(java.util.Arrays.asList("全部"), chosen(a));
    }

    static List<String> chosen(PartnerActivity a) {
        List<String> out = new ArrayList<>();
        BaseQuickAdapter<?, ?> chips = (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.caidan)).getAdapter();
        for (int i = 0; chips.getItem(i) != null; i++) {
            if (((classifyDto) chips.getItem(i)).isIfchoose()) out.add(((classifyDto) chips.getItem(i)).getName());
        }
        return out;
    }

    /** Empty search → toast; an unknown title → 暂无商品. */
    @Test
    public void mallSearchChecks() {
        PartnerActivity a = mall();
        a.findViewById(R.id.img_ss).performClick();
        assertEquals("请输入搜索的内容", ShadowToast.getTextOfLatestToast());
        EditText search = a.findViewById(R.id.tv_yhj_ss);
        search.setText("不存在的商品");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.idleUntil(() -> rows(a) == 0));
    }

    /** J23: the mall's 提现 opens the withdraw screen: title, amount, WeChat/Alipay choice; 提现 does nothing more. */
    @Test
    public void withdrawScreen() {
        PartnerActivity a = mall();
        a.findViewById(R.id.draw_money_layout).performClick();
        DrawMoneyActivity w = next(a, DrawMoneyActivity.class).get();
        assertTrue(AppRun.texts(w).contains("提现"));
        ((EditText) w.findViewById(R.id.et_money)).setText("10");
        w.findViewById(R.id.zhifubaolayout).performClick();
        assertEquals(R.drawable.select_off, shadowOf(w.findViewById(R.id.img_zhifubao_selsect).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.select_no, shadowOf(w.findViewById(R.id.img_weixin_selsect).getBackground()).getCreatedFromResId());
        w.findViewById(R.id.weixinlayout).performClick();
        assertEquals(R.drawable.select_off, shadowOf(w.findViewById(R.id.img_weixin_selsect).getBackground()).getCreatedFromResId());
        String before = ShadowToast.getTextOfLatestToast();
        w.findViewById(R.id.tv_draw).performClick();
        later();
        assertNull(shadowOf(w).getNextStartedActivity());
        assertEquals(before, ShadowToast.getTextOfLatestToast());
        assertFalse(w.isFinishing());
    }

    /** Mine → 返佣记录 for the user signed in by mobile, once the first page (this year's, up to ten) has come. */
    static PartnerNotesActivity notes(String mobile, int userId) {
        AppRun.signIn(mobile);
        MainActivity main = mine();
        main.findViewById(R.id.yongjin_jilu).performClick();
        PartnerNotesActivity n = next(main, PartnerNotesActivity.class).get();
        assertTrue(AppRun.idleUntil(() -> rows(n) == Math.min(10, thisYear(userId))));
        return n;
    }

    /** How many of the user's records the server holds from this calendar year, the list's default filter (the seed's are days old, so fewer early in January). */
    static int thisYear(int userId) {
        int n = 0;
        for (Object o : OrderConfirmationTest.data("distRecords")) {
            JSONObject d = (JSONObject) o;
            if (d.getIntValue("userId") == userId && OrderTest.thisYear(d.getLongValue("createTime"))) n++;
        }
        return n;
    }

    static List<String> names(PartnerNotesActivity n) {
        List<String> out = new ArrayList<>();
        for (Object o : data(n)) out.add(((PartnerNotesBean) o).getCustomerName());
        return out;
    }

    /** J22: Mine → 返佣记录: the newest 10 with their status labels, the next page at the list's end, the 近7天 chip, search. */
    @Test
    public void commissionRecords() {
        PartnerNotesActivity n = notes("13700137000", 1003);
        int year = thisYear(1003);   // 13, but the older ones are last year's in the first days of January
        RecyclerView rv = n.findViewById(R.id.recycler_view);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < Math.min(9, year); i++) {
            int at = i;
            rv.scrollToPosition(at);
            AppRun.idleUntil(() -> rv.findViewHolderForAdapterPosition(at) != null);
            labels.add(((android.widget.TextView) rv.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.tv_yongjinfanshi)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("佣金（已退款）", "佣金（待解冻）", "佣金（待解冻）", "佣金（待解冻）", "佣金（待解冻）",
                "佣金（失效）", "佣金（失效）", "佣金（失效）", "佣金（待核销）").subList(0, Math.min(9, year)), labels);
        rv.scrollToPosition(9);
        assertTrue(AppRun.idleUntil(() -> rows(n) == year));

        n.findViewById(R.id.img_search).performClick();
        BaseQuickAdapter<?, ?> before = list(n);
        tap(n.findViewById(R.id.shuaixuan), 0);   // 近7天
        assertTrue(AppRun.idleUntil(() -> list(n) != before && rows(n) == 10));
        rv.scrollToPosition(9);
        assertTrue(AppRun.idleUntil(() -> rows(n) == 12));   // the 20-day-old record is out

        EditText search = n.findViewById(R.id.tv_yhj_ss);
        search.setText("阿");
        later();
        n.findViewById(R.id.img_ss).performClick();
        assertTrue(AppRun.idleUntil(() -> names(n).equals(java.util.Arrays.asList("阿杰", "阿明", "阿伟", "阿兰", "阿强"))));
    }

    /** J22: the first page takes the time filter of the later ones (this year): a record of an earlier year is not on it. */
    @Test
    public void recordsFirstPageThisYear() {
        PartnerNotesActivity n = notes("13800138000", 1001);
        assertFalse(names(n).contains("老陈"));
    }

    /** J22: the chips opened again (none chosen) show this year's records again, the range of the later pages. */
    @Test
    public void recordsChipsReopenedShowThisYear() {
        PartnerNotesActivity n = notes("13700137000", 1003);
        n.findViewById(R.id.img_search).performClick();
        BaseQuickAdapter<?, ?> year = list(n);
        tap(n.findViewById(R.id.shuaixuan), 0);   // 近7天
        assertTrue(AppRun.idleUntil(() -> list(n) != year && rows(n) == 10));
        BaseQuickAdapter<?, ?> week = list(n);
        n.findViewById(R.id.img_search).performClick();
        n.findViewById(R.id.img_search).performClick();
        assertTrue(AppRun.idleUntil(() -> list(n) != week && rows(n) == Math.min(10, thisYear(1003))));
    }

    /** Empty search → 请输入您要搜索的内容. */
    @Test
    public void recordsEmptySearch() {
        PartnerNotesActivity n = notes("13700137000", 1003);
        later();
        n.findViewById(R.id.img_ss).performClick();
        assertEquals("请输入您要搜索的内容", ShadowToast.getTextOfLatestToast());
    }
}
