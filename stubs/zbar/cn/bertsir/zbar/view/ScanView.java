// Stand-in for the cn.bertsir.zbar QR scanner (not served by any reachable registry): only the members this app calls. The camera is a device: nothing is shown or decoded.
package cn.bertsir.zbar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Scan-frame overlay; draws nothing, so its settings are not kept. */
public class ScanView extends View {
    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) { }
    public void setCornerColor(int color) { }
    public void setLineSpeed(int speed) { }
    public void setLineColor(int color) { }
    public void setScanLineStyle(int style) { }
}
