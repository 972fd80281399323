/*
 * Robolectric tests of MainActivity's shop tab. They cover the goods list and category chips,
 * sorting, filtering by category, search and refresh, and opening a goods detail, and they check
 * that the lists survive a pause and resume and repeated tab switches. shopTab selects tab 1 and
 * waits until the fragment found by its tag has a view; view() looks ids up inside that view.
 * rows() reduces a RecyclerView to one string per bound row so that the tests can compare plain
 * text. Most checks assert the boolean from AppRun.idleUntil, since the lists fill only after the
 * call that triggers them has returned.
 */
package com.app.ruilanshop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /** Robolectric restarts the clock for each test but keeps the app's statics: the double-click guards' last click is cleared. */
    @org.junit.Before
    public void resetClickGuards() throws Exception {
        AppRun.resetClickGuards();
    }

    /** The texts of one RecyclerView's rows, in adapter order (each row's visible texts joined by "|"). */
    static List<String> rows(RecyclerView rv) {
        // Lays the list out at a fixed 1080 by 20000 pixels so that rows get bound view holders,
        // and the tall height lets a long list bind many rows at once. Positions that still have
        // no holder are skipped below, so the result can hold fewer entries than getItemCount.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        // The adapter is checked on every pass, so a list without an adapter yields an empty
        // result.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h == null) continue;
            List<String> t = new ArrayList<>();
            collect(h.itemView, t);
            out.add(String.join("|", t));
        }
        return out;
    }

    /**
     * Walks the views depth-first. A view that is not VISIBLE is skipped together with its whole
     * subtree, and an empty TextView adds nothing. Example: a row whose title "A" and price "¥1"
     * are visible but whose tag view is GONE gives ["A", "¥1"], which rows() joins as "A|¥1".
     */
    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    static void clickRow(RecyclerView rv, int pos) {
        // Calls rows() first so that the list is laid out and pos has a view holder; an unbound
        // pos fails with a NullPointerException.
        rows(rv);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /**
     * Each title only has to be contained in the row at the same index, not equal to it, and a
     * list with fewer rows than titles gives false. Example: rows ["X|¥9", "Y|¥5"] with titles
     * "X", "Y" give true.
     */
    static boolean rowsStartWith(RecyclerView rv, String... titles) {
        List<String> r = rows(rv);
        if (r.size() < titles.length) return false;
        for (int i = 0; i < titles.length; i++) if (!r.get(i).contains(titles[i])) return false;
        return true;
    }

    private static MainActivity shopTab() {
        MainActivity main = AppRun.home();
        // the tab bar's click (Robolectric's TabHost keeps no indicator views): select tab 1
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Waits for both the fragment and its view, because view() dereferences both of them.
        AppRun.idleUntil(() -> shop(main) != null && shop(main).getView() != null);
        return main;
    }

    private static android.support.v4.app.Fragment shop(MainActivity main) {
        // The fragment is null until tab 1 has been shown, and its view is null while the tab host
        // has it detached.
        return main.getSupportFragmentManager().findFragmentByTag("125");
    }

    private static <T extends View> T view(MainActivity main, int id) {
        return shop(main).getView().findViewById(id);
    }

    /** J4: shop tab → 全部 + categories, goods of store 1; sort by price desc; a category; a card opens the detail. */
    @Test
    public void shopTabListsSortsFiltersAndOpensDetail() {
        MainActivity main = shopTab();
        RecyclerView caidan = view(main, R.id.caidan), list = view(main, R.id.recycler_view);
        // Expects five goods and five chips for store 1, "全部" plus four categories. On failure the
        // message prints both lists.
        assertTrue(rows(list) + " " + rows(caidan), AppRun.idleUntil(() -> rows(list).size() == 5 && rows(caidan).size() == 5));
        assertEquals("全部", rows(caidan).get(0));
        assertTrue(rows(list).get(0), rows(list).get(0).contains("补水保湿面部护理") && rows(list).get(0).contains("已服务420人")
                && rows(list).get(0).contains("¥199") && rows(list).get(0).contains("面部护理"));

        view(main, R.id.tv_type).performClick();
        // The sort menu is the newest popup. After t5 is tapped, tv_type shows that option's
        // label.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.t5).performClick();
        assertEquals("价格降序", ((TextView) view(main, R.id.tv_type)).getText().toString());
        // Only the first three rows are checked for their order.
        assertTrue(AppRun.idleUntil(() -> rowsStartWith(list, "全身精油SPA", "玻尿酸精华液", "补水保湿面部护理")));

        clickRow(caidan, 2); // 身体护理
        // The category narrows the list to two goods.
        assertTrue(AppRun.idleUntil(() -> rows(list).size() == 2 && rowsStartWith(list, "全身精油SPA", "肩颈舒缓按摩")));

        // Tapping the second filtered row passes that goods' id to the detail as the string extra
        // "id", with "type" set to 0.
        clickRow(list, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("id"));
        assertEquals(0, next.getIntExtra("type", -1));
    }

    /** J4: 身体护理, a product, back (the main screen paused and resumed): the chip stays chosen and its goods stay listed. */
    @Test
    public void chosenCategoryStaysAfterDetail() {
        MainActivity main = shopTab();
        RecyclerView caidan = view(main, R.id.caidan), list = view(main, R.id.recycler_view);
        assertTrue(AppRun.idleUntil(() -> rows(list).size() == 5 && rows(caidan).size() == 5));
        clickRow(caidan, 2); // 身体护理
        assertTrue(AppRun.idleUntil(() -> rows(list).size() == 2));
        clickRow(list, 0);
        assertEquals(ShopInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        android.app.Instrumentation back = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Runs MainActivity through onPause and onResume, as a return from the detail screen
        // would.
        back.callActivityOnPause(main);
        back.callActivityOnResume(main);
        // Idling for one second lets work posted during onResume run before the lists are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(rows(list).toString(), rows(list).size() == 2 && rows(list).toString().contains("肩颈舒缓按摩"));
        TextView chip = caidan.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_option_text);
        assertEquals("身体护理", chip.getText().toString());
        // The chosen chip's text is white, and that colour is what shows the category is still
        // selected.
        assertEquals(main.getResources().getColor(R.color.white), chip.getCurrentTextColor());
    }

    /** J4: Shop → Home → Shop shows the chips and goods again (the tab host detaches and attaches the fragment). */
    @Test
    public void shopTabShowsItsListsAgainAfterATabSwitch() {
        MainActivity main = shopTab();
        assertTrue(AppRun.idleUntil(() -> rows(view(main, R.id.recycler_view)).size() == 5 && rows(view(main, R.id.caidan)).size() == 5));
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(0);
        // Tab 0 detaches the shop fragment, so its view becomes null; the wait confirms this
        // before switching back.
        assertTrue(AppRun.idleUntil(() -> shop(main).getView() == null));
        tabs.setCurrentTab(1);
        // Reattaching builds a fresh view, so view() is called again instead of reusing the
        // earlier RecyclerView references.
        assertTrue(AppRun.idleUntil(() -> shop(main).getView() != null
                && rows(view(main, R.id.recycler_view)).size() == 5 && rows(view(main, R.id.caidan)).size() == 5));
    }

    /** J4: after two returns to the tab, a search, then the focused field emptied: each goods listed once. */
    @Test
    public void emptiedSearchListsGoodsOnceAfterTabReturns() {
        MainActivity main = shopTab();
        assertTrue(AppRun.idleUntil(() -> rows(view(main, R.id.recycler_view)).size() == 5));
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        for (int i = 0; i < 2; i++) {
            tabs.setCurrentTab(0);
            assertTrue(AppRun.idleUntil(() -> shop(main).getView() == null));
            tabs.setCurrentTab(1);
            assertTrue(AppRun.idleUntil(() -> shop(main).getView() != null && rows(view(main, R.id.recycler_view)).size() == 5));
        }
        RecyclerView list = view(main, R.id.recycler_view);
        EditText ss = view(main, R.id.tv_yhj_ss);
        ss.setText("护理");
        // This search is run from the keyboard's search action rather than from the img_ss button.
        ss.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.idleUntil(() -> rows(list).size() == 1 && rows(list).get(0).contains("补水保湿面部护理")));
        // The field is focused first, then emptied while it has focus.
        ss.requestFocus();
        ss.setText("");
        // Asks only for at least five rows at this point; the exact count is checked after later
        // replies have had time to arrive.
        assertTrue(AppRun.idleUntil(() -> rows(list).size() >= 5));
        long end = System.currentTimeMillis() + 2000; // the answers to any further watcher's requests
        // Polls until two seconds of wall-clock time have passed. The result is ignored, because
        // the wait itself is the purpose.
        AppRun.idleUntil(() -> System.currentTimeMillis() > end);
        // Exactly five rows are required, since listing any goods twice would raise the count
        // above five.
        assertEquals(rows(list).toString(), 5, rows(list).size());
    }

    /** J4 search: empty title toasts; a title filters; refresh keeps the filter. */
    @Test
    public void searchNeedsTextAndFilters() {
        MainActivity main = shopTab();
        RecyclerView list = view(main, R.id.recycler_view);
        assertTrue(rows(list) + "", AppRun.idleUntil(() -> rows(list).size() == 5));
        // With an empty field, the search button only shows a toast.
        view(main, R.id.img_ss).performClick();
        assertEquals("请输入搜索的内容", ShadowToast.getTextOfLatestToast());
        EditText ss = view(main, R.id.tv_yhj_ss);
        ss.setText("精");
        ss.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.idleUntil(() -> rows(list).size() == 2));
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) shop(main)).onRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppRun.idleUntil(() -> rows(list).size() == 2));
        // The refresh indicator must be stopped once the refresh reply has been handled.
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) view(main, R.id.swipeLayout)).isRefreshing());
    }
}
