/*
 * Runs a camera preview with a scan-frame overlay, decodes codes through the zbar library and
 * hands each result to a listener set by the host. onBindView builds a QrConfig, copies its values
 * into Symbol's static fields, loads the success sound and styles the overlay. onResume attaches
 * the result callback and starts the camera, onPause stops it, and onDestroy turns the flash off
 * and releases the sound pool. Two-finger moves passed to onTouchEvent zoom the preview. When auto
 * light is on, a light sensor turns the flash on once the reading drops below a threshold and then
 * stops listening.
 */
package com.app.ruilanshop.ui.saoma;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.Qr.Symbol;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.ScanCallback;
import cn.bertsir.zbar.utils.QRUtils;
import cn.bertsir.zbar.view.ScanView;
import cn.com.velveno.core.base.fragments.BaseFragment;

import com.app.ruilanshop.R;

public class QRScanFragment extends BaseFragment implements SensorEventListener {
    @BindView(R.id.cp)
    CameraPreview cp;
    @BindView(R.id.sv)
    ScanView sv;
    private SoundPool soundPool;
    /**
     * Light reading (values[0] of the light sensor, in lux) below which onSensorChanged turns the
     * flash on.
     */
    public final float AUTOLIGHTMIN = 10;
    /**
     * Stays null unless getSensorManager runs; onResume and onPause test sensorManager, so null
     * here skips all sensor work.
     */
    private Sensor sensor;
    private SensorManager sensorManager;
    /**
     * Read by setting(), the ScanView setup, onTouchEvent and resultCallback, so it must be built
     * before any of them runs.
     */
    private QrConfig options;
    /**
     * Finger spacing at the previous pinch event; starts at 1 until the first second-finger press
     * sets a real value.
     */
    private float oldDist = 1;
    private QRScanResultListener mQRScanResultListener;

    @Override
    public Object setLayout() {
        return R.layout.fragment_qr_scan;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        // Must come first, because setting() and the sv calls below read options.
        initQrConfig();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        // Fills the static Symbol fields that the scanner reads, before onResume starts the
        // preview.
        setting();
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        // The ID returned here is not kept; resultCallback plays sound ID 1 for this sample.
        soundPool.load(getContext(), QrConfig.getDing_path(), 1);
        sv.setType(options.getScan_type());
        sv.setCornerColor(options.getCORNER_COLOR());
        sv.setLineSpeed(2000);
        sv.setLineColor(options.getLINE_COLOR());
        sv.setScanLineStyle(options.getLine_style());
    }

    /**
     * 扫码参数
     */
    private void initQrConfig() {
        // Auto light is false here, so setting() skips getSensorManager and the sensor fields stay
        // null. 3 * 1000 gives a loop-scan wait of 3000.
        options = new QrConfig.Builder()
                .setScanType(1) //扫码类型 二维码
                .setIsOnlyCenter(false)//是否只识别框内区域
                .setAutoZoom(false)//是否自动缩放
                .setFingerZoom(true)//是否双指缩放
                .setLooperScan(true)//是否连扫
                .setLooperWaitTime(3 * 1000)//连扫间隔
                .setAutoLight(false)//是否自动开关闪光灯
                .setShowVibrator(true)//扫码成功震动
                .setScanLineStyle(3)//扫描线样式
                .create();
    }

    /**
     * 扫码参数设置
     */
    private void setting() {
        // These are static, so the values are held process-wide on Symbol, not per fragment.
        Symbol.scanType = options.getScan_type();
        Symbol.scanFormat = options.getCustombarcodeformat();
        Symbol.is_only_scan_center = options.isOnly_center();
        Symbol.is_auto_zoom = options.isAuto_zoom();
        Symbol.doubleEngine = options.isDouble_engine();
        Symbol.looperScan = options.isLoop_scan();
        Symbol.looperWaitTime = options.getLoop_wait_time();
        Symbol.screenWidth = QRUtils.getInstance().getScreenWidth(getContext());
        Symbol.screenHeight = QRUtils.getInstance().getScreenHeight(getContext());
        if (options.isAuto_light()) {
            getSensorManager();
        }
    }

    /**
     * 获取手机光感
     */
    public void getSensorManager() {
        // If the service is missing, sensor stays null as well and no listener is registered
        // later.
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null)
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    }

    /**
     * Not a framework override: it does nothing unless the host forwards touch events here, and
     * only when finger zoom is enabled.
     */
    public void onTouchEvent(MotionEvent event) {
        if (options.isFinger_zoom()) {
            // Masking strips the pointer-index bits, so ACTION_POINTER_DOWN matches whichever
            // finger goes down second.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = QRUtils.getInstance().getFingerSpacing(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves with one finger or with three or more are ignored.
                    if (event.getPointerCount() == 2) {
                        float newDist = QRUtils.getInstance().getFingerSpacing(event);
                        // Each move is compared with the last one, not with the start of the
                        // pinch: spacing 200, then 230, zooms in one step, and 220 next zooms out
                        // one step. Equal spacing does nothing.
                        if (newDist > oldDist) {
                            cp.handleZoom(true);
                        } else if (newDist < oldDist) {
                            cp.handleZoom(false);
                        }
                        oldDist = newDist;
                    }
                    break;
            }
        }
    }

    /**
     * Called once for each decoded result; with loop scan on, it can fire again after the wait.
     */
    private ScanCallback resultCallback = new ScanCallback() {
        @Override
        public void onScanResult(ScanResult result) {
            if (options.isPlay_sound()) {
                soundPool.play(1, 1, 1, 0, 0, 1);
            }
            if (options.isShow_vibrator()) {
                QRUtils.getInstance().getVibrator(getContext());
            }
            if (cp != null) {
                cp.setFlash(false);
            }
            // With no listener set, the result is dropped after the sound and vibration.
            if (mQRScanResultListener != null) {
                mQRScanResultListener.onScanResult(result);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        Log.e("QRScanFragment", "onResume");
        // cp is null once the view binding is unbound.
        if (cp != null) {
            // The callback is set before start so the first decode reaches resultCallback.
            cp.setScanCallback(resultCallback);
            cp.start();
        }
        if (sensorManager != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cp != null) {
            cp.stop();
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this, sensor);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cp != null) {
            cp.setFlash(false);
            cp.stop();
        }
        soundPool.release();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The first dark reading while the preview runs, for example 6 against 10, turns the flash
        // on. Nulling both fields makes onResume and onPause skip the sensor from then on, so the
        // flash is not switched off when the light rises.
        if (event.values[0] < AUTOLIGHTMIN && cp.isPreviewStart()) {
            cp.setFlash(true);
            sensorManager.unregisterListener(this, sensor);
            sensor = null;
            sensorManager = null;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * SweepCodeActivity calls this right after constructing the fragment, before loading it.
     */
    public void setQRScanResultListener(QRScanResultListener mQRScanResultListener) {
        this.mQRScanResultListener = mQRScanResultListener;
    }
}
