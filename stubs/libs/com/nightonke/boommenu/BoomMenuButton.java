// Stand-in for BoomMenu's BoomMenuButton (com.nightonke:boommenu, not served by Maven Central), written from the app's use: a layout view only.
package com.nightonke.boommenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BoomMenuButton extends FrameLayout {
    public BoomMenuButton(Context context) { super(context); }
    public BoomMenuButton(Context context, AttributeSet attrs) { super(context, attrs); }
}
