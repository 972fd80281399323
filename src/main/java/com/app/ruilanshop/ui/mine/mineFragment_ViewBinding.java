/*
 * Fills mineFragment's view fields from a layout and clears them again. ButterKnife.bind(this,
 * view) in mineFragment.onCreateView creates this binding with the fragment and its root view, and
 * the fragment calls unbind from onDestroyView. The constructor looks each id up under source and
 * casts it to the field's type; unbind nulls those same fields and drops the stored target, so the
 * fragment's views are reachable only between the two calls. Fields of mineFragment without
 * @BindView, such as userdto and the Unbinder fields, are never touched here.
 */
package com.app.ruilanshop.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.core.views.CircleImageView;

import com.app.ruilanshop.R;

/**
 * 我的
 */
public class mineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set by the constructor and nulled by unbind, which is how a second
     * unbind is detected.
     */
    private mineFragment target;

    /**
     * Must run on the UI thread, like all view lookups. Every lookup is required:
     * Utils.findRequiredViewAsType throws if an id is missing under source or the view is not of
     * the given class, so a layout change that drops or retypes one of these ids fails here rather
     * than later in mineFragment.
     */
    @UiThread
    public mineFragment_ViewBinding(mineFragment target, View source) {
        this.target = target;
        // The quoted field text is what the error message names when this lookup fails.
        target.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
        target.imgTx = Utils.findRequiredViewAsType(source, R.id.img_tx, "field 'imgTx'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDengji = Utils.findRequiredViewAsType(source, R.id.tv_dengji, "field 'tvDengji'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.tvQdts = Utils.findRequiredViewAsType(source, R.id.tv_qdts, "field 'tvQdts'", TextView.class);
        target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
        target.tvAllData = Utils.findRequiredViewAsType(source, R.id.tv_all_data, "field 'tvAllData'", TextView.class);
        target.tvDdA = Utils.findRequiredViewAsType(source, R.id.tv_dd_a, "field 'tvDdA'", TextView.class);
        target.tvDdB = Utils.findRequiredViewAsType(source, R.id.tv_dd_b, "field 'tvDdB'", TextView.class);
        target.tvDdC = Utils.findRequiredViewAsType(source, R.id.tv_dd_c, "field 'tvDdC'", TextView.class);
        target.tvDdD = Utils.findRequiredViewAsType(source, R.id.tv_dd_d, "field 'tvDdD'", TextView.class);
        target.tvDdE = Utils.findRequiredViewAsType(source, R.id.tv_dd_e, "field 'tvDdE'", TextView.class);
        target.tvFw = Utils.findRequiredViewAsType(source, R.id.tv_fw, "field 'tvFw'", TextView.class);
        target.tvFwA = Utils.findRequiredViewAsType(source, R.id.tv_fw_a, "field 'tvFwA'", TextView.class);
        target.tvFwB = Utils.findRequiredViewAsType(source, R.id.tv_fw_b, "field 'tvFwB'", TextView.class);
        target.tvFwC = Utils.findRequiredViewAsType(source, R.id.tv_fw_c, "field 'tvFwC'", TextView.class);
        target.tvFwD = Utils.findRequiredViewAsType(source, R.id.tv_fw_d, "field 'tvFwD'", TextView.class);
        target.tvFwE = Utils.findRequiredViewAsType(source, R.id.tv_fw_e, "field 'tvFwE'", TextView.class);
        target.tvLingqu = Utils.findRequiredViewAsType(source, R.id.tv_lingqu, "field 'tvLingqu'", TextView.class);
        target.jingLayout = Utils.findRequiredViewAsType(source, R.id.jing_layout, "field 'jingLayout'", RelativeLayout.class);
        target.layoutJfsc = Utils.findRequiredViewAsType(source, R.id.layout_jfsc, "field 'layoutJfsc'", LinearLayout.class);
        target.layoutFxsc = Utils.findRequiredViewAsType(source, R.id.layout_fxsc, "field 'layoutFxsc'", LinearLayout.class);
        // img_qd is looked up as a TextView, matching the field type; mineFragment sets text and
        // background on it to show the sign state.
        target.imgQd = Utils.findRequiredViewAsType(source, R.id.img_qd, "field 'imgQd'", TextView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
        target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
        target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
        target.lw = Utils.findRequiredViewAsType(source, R.id.lw, "field 'lw'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.aa = Utils.findRequiredViewAsType(source, R.id.aa, "field 'aa'", TextView.class);
        target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", TextView.class);
        target.tt1 = Utils.findRequiredViewAsType(source, R.id.tt1, "field 'tt1'", TextView.class);
        target.tt2 = Utils.findRequiredViewAsType(source, R.id.tt2, "field 'tt2'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        // The last three lookups fill the two amount labels and the record row used by
        // showDistAccount and onClick.
        target.fanyong = Utils.findRequiredViewAsType(source, R.id.fanyong, "field 'fanyong'", TextView.class);
        target.dongjie = Utils.findRequiredViewAsType(source, R.id.dongjie, "field 'dongjie'", TextView.class);
        target.yongjinJilu = Utils.findRequiredViewAsType(source, R.id.yongjin_jilu, "field 'yongjinJilu'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        mineFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before its fields, so this binding no longer points at
        // the fragment once unbind returns.
        this.target = null;
        // Each field set in the constructor is nulled here; a field added to one list must also be
        // added to the other.
        target.imgSetting = null;
        target.imgTx = null;
        target.tvName = null;
        target.tvDengji = null;
        target.topLayout = null;
        target.tvQdts = null;
        target.tvJifen = null;
        target.tvAllData = null;
        target.tvDdA = null;
        target.tvDdB = null;
        target.tvDdC = null;
        target.tvDdD = null;
        target.tvDdE = null;
        target.tvFw = null;
        target.tvFwA = null;
        target.tvFwB = null;
        target.tvFwC = null;
        target.tvFwD = null;
        target.tvFwE = null;
        target.tvLingqu = null;
        target.jingLayout = null;
        target.layoutJfsc = null;
        target.layoutFxsc = null;
        target.imgQd = null;
        target.tvPoint = null;
        target.t1 = null;
        target.t2 = null;
        target.lw = null;
        target.tv = null;
        target.aa = null;
        target.ab = null;
        target.tt1 = null;
        target.tt2 = null;
        target.img = null;
        target.fanyong = null;
        target.dongjie = null;
        target.yongjinJilu = null;
    }
}
