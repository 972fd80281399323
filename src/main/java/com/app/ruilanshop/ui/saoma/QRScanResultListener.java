/*
 * Callback through which QRScanFragment hands each decoded result to its host.
 */
package com.app.ruilanshop.ui.saoma;

import cn.bertsir.zbar.Qr.ScanResult;

/**
 * 扫码结果回调
 */
public interface QRScanResultListener {
    void onScanResult(ScanResult result);
}
