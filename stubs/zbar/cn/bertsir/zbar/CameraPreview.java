// Stand-in for the cn.bertsir.zbar QR scanner (not served by any reachable registry): only the members this app calls. The camera is a device: nothing is shown or decoded.
package cn.bertsir.zbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Camera preview that shows nothing; a decoded frame's content is handed in through deliver(..). */
public class CameraPreview extends FrameLayout {
    private ScanCallback scanCallback;
    private boolean previewStart;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanCallback(ScanCallback callback) {
        scanCallback = callback;
    }

    public boolean start() {
        previewStart = true;
        return true;
    }

    public void stop() {
        previewStart = false;
    }

    public boolean isPreviewStart() {
        return previewStart;
    }

    public void setFlash(boolean open) {
    }

    public void handleZoom(boolean isZoomIn) {
    }

    /** Where a decoded frame's text goes: reported to the scan callback while the preview runs. */
    public void deliver(String content) {
        if (previewStart && scanCallback != null) scanCallback.onScanResult(new Qr.ScanResult(content));
    }
}
