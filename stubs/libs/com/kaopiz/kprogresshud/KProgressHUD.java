// Stand-in for KProgressHUD (com.kaopiz:kprogresshud, not served by Maven Central), written from the app's calls.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A small undecorated dialog with a spinning progress indicator on a dark rounded square. */
public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    private final Context context;
    private Dialog dialog;
    private boolean cancellable = true;
    private float dimAmount;

    private KProgressHUD(Context context) { this.context = context; }

    public static KProgressHUD create(Context context) { return new KProgressHUD(context); }

    /**
     * The style argument is ignored, unlike the library, which picks its indicator by style; show
     * always draws a platform indeterminate spinner.
     */
    public KProgressHUD setStyle(Style style) { return this; }

    public KProgressHUD setCancellable(boolean cancellable) { this.cancellable = cancellable; return this; }

    /** Accepted for compatibility; the platform spinner keeps its own speed. */
    public KProgressHUD setAnimationSpeed(int scale) { return this; }

    public KProgressHUD setDimAmount(float dimAmount) { this.dimAmount = dimAmount; return this; }

    public KProgressHUD show() {
        if (dialog == null) {
            float d = context.getResources().getDisplayMetrics().density;
            int pad = (int) (20 * d);
            FrameLayout box = new FrameLayout(context);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#B0000000"));
            bg.setCornerRadius(10 * d);
            box.setBackground(bg);
            box.setPadding(pad, pad, pad, pad);
            ProgressBar bar = new ProgressBar(context);
            bar.setIndeterminate(true);
            box.addView(bar);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(box);
            Window w = dialog.getWindow();
            if (w != null) {
                w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                w.setDimAmount(dimAmount);
            }
        }
        dialog.setCancelable(cancellable);
        if (!dialog.isShowing()) dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
