/*
 * Fills QRScanFragment's cp and sv fields from its inflated view and clears them again on unbind,
 * following ButterKnife's Unbinder contract.
 */
package com.app.ruilanshop.ui.saoma;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.view.ScanView;

import com.app.ruilanshop.R;

public class QRScanFragment_ViewBinding implements Unbinder {
  private QRScanFragment target;

  @UiThread
  public QRScanFragment_ViewBinding(QRScanFragment target, View source) {
    this.target = target;

    // Binding fails if the layout lacks this id or the view has a different type.
    target.cp = Utils.findRequiredViewAsType(source, R.id.cp, "field 'cp'", CameraPreview.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScanView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRScanFragment target = this.target;
    // A second unbind throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cp = null;
    target.sv = null;
  }
}
