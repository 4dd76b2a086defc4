/*
 * Shows at most one dialog at a time with the image named by the config's kefu_qrcode value,
 * tracked in static fields shared by all callers. show checks the activity and that value, closes
 * any open dialog, and sizes the image and places the close button for the screen's orientation.
 * It then loads the image and wires taps: the image opens the configured kefu_url in an external
 * viewer, and the close button dismisses the dialog. setPending lets a caller request a show that
 * showPending performs later after a short delay, and dismissByActivity closes the dialog only for
 * the activity that opened it.
 */
package com.tellerel.sdk2.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.tellerel.sdk2.beans.Config;
import com.tellerel.sdk2.j;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.ImageUtils;
import com.tellerel.sdk2.utils.log.LogU;

import java.lang.ref.WeakReference;

public class KefuDialog{

    /**
     * The one dialog this class currently holds, or null; show replaces it, and dismiss or the
     * dismiss listener clears it.
     */
    private static Dialog dialog;
    /**
     * Weak, so a remembered owner does not keep a destroyed activity alive; dismissByActivity
     * compares against it.
     */
    private static WeakReference<Activity> ownerActivity;
    /**
     * Set through setPending and consumed by showPending, which clears it before scheduling the
     * show.
     */
    private static boolean pending = false;
    /**
     * Milliseconds that showPending waits on the main looper before calling show.
     */
    private static final long SHOW_DELAY = 300L;
    private static final String TAG = "KefuDialog";

    //展示二维码
    public static void show(final Activity activity){
        // Three guards, in this order, skip the dialog: no activity, an empty QR value, or an
        // activity that is finishing or destroyed, whose window can no longer host a dialog.
        if (activity == null) {
            LogU.getInstance("kyzh").e(TAG + "：顶层 Activity 为空，客服弹窗不展示");
            return;
        }

        String kefuQrcode = getKefuQrcode();
        if (TextUtils.isEmpty(kefuQrcode)) {
            LogU.getInstance("kyzh").d(TAG + "：客服二维码为空，跳过客服弹窗");
            return;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            LogU.getInstance("kyzh").e(TAG + "：顶层 Activity 已销毁，客服弹窗不展示");
            return;
        }

        // Any earlier dialog is closed first, so only one stays on screen.
        dismiss();

        View dialogView = View.inflate(activity, CPResourceUtil.getLayoutId("kyzh_dialog_kefu"), null);
        ImageView ivKefu = dialogView.findViewById(CPResourceUtil.getId("ivKefu"));
        ImageView ivClose = dialogView.findViewById(CPResourceUtil.getId("ivClose"));
        // Orientation comes from the real display size, not the configuration, and the same value
        // drives both layout helpers.
        final boolean landscape = isLandscape(activity);
        applyCloseButtonPosition(activity, ivKefu, ivClose, landscape);
        limitImageSize(activity, ivKefu, landscape);
        ImageUtils.loadImage(activity, kefuQrcode, ivKefu);

        ivKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openKefuUrl(activity);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        try {
            // Creating or showing the dialog can throw, for example when the window token is gone;
            // the failure is logged and the static dialog is reset to null.
            dialog = new Dialog(activity, CPResourceUtil.getStyleId("kyzhKefuDialog"));
            ownerActivity = new WeakReference<>(activity);
            dialog.setContentView(dialogView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // Clears the static reference on every dismissal, including back press and outside
            // touch, so a later dismiss() does not act on a dismissed dialog. The callback runs
            // after dismiss() returns, so it clears the reference only while it still points here.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (KefuDialog.dialog == dialog) {
                        KefuDialog.dialog = null;
                    }
                }
            });
            dialog.show();
        } catch (Exception e){
            e.printStackTrace();
            LogU.getInstance("kyzh").e(TAG + "：客服弹窗展示异常 " + e.getMessage());
            dialog = null;
        }
    }

    public static void showPending(final Activity activity) {
        // Does nothing unless a show was requested. Clearing the flag before posting means
        // repeated calls schedule at most one show for each setPending(true).
        if (!pending || activity == null) {
            return;
        }
        pending = false;
        // Posted on the main looper after a 300 ms delay; show re-checks the activity when it
        // runs, so an activity that finished in the meantime gets no dialog.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                show(activity);
            }
        }, SHOW_DELAY);
    }

    public static void setPending(boolean value) {
        pending = value;
    }

    public static boolean isPending() {
        return pending;
    }

    /**
     * Works with no dialog open. Both static fields end up null whether or not dismissing throws
     * an Exception.
     */
    public static void dismiss(){
        try {
            if(dialog != null){
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
                dialog = null;
            }
        }catch(Exception e){
            e.printStackTrace();
            dialog = null;
        }
        ownerActivity = null;
    }

    public static void dismissByActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Only the activity recorded by show triggers a dismiss. Once the weak reference is
        // cleared, get() returns null and no non-null activity matches it.
        if (ownerActivity != null && ownerActivity.get() == activity) {
            dismiss();
        }
    }

    /**
     * Never returns null: a null config, a null field or any exception yields "", which show
     * treats as nothing to display.
     */
    private static String getKefuQrcode(){
        try {
            Config.Data config = j.k;
            if(config == null){
                return "";
            }
            String kefuQrcode = config.getKefu_qrcode();
            return kefuQrcode == null ? "" : kefuQrcode;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same rule as getKefuQrcode but reads kefu_url; "" makes openKefuUrl return without doing
     * anything.
     */
    private static String getKefuUrl(){
        try {
            Config.Data config = j.k;
            if(config == null){
                return "";
            }
            String kefuUrl = config.getKefu_url();
            return kefuUrl == null ? "" : kefuUrl;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static void openKefuUrl(Activity activity) {
        String kefuUrl = getKefuUrl();
        if (TextUtils.isEmpty(kefuUrl)) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(kefuUrl));
            // NEW_TASK lets the viewer app start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no installed app resolves the VIEW intent, the kyzh_kefu_no_browser toast is
            // shown instead of starting it.
            if (activity.getPackageManager() == null || intent.resolveActivity(activity.getPackageManager()) == null) {
                Toast.makeText(activity, activity.getString(CPResourceUtil.getStringId("kyzh_kefu_no_browser")), Toast.LENGTH_SHORT).show();
                return;
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            LogU.getInstance("kyzh").e(TAG + "：打开客服链接异常 " + e.getMessage());
            // The fallback toast has its own try, so a failure there, such as a missing string id,
            // does not escape the click handler.
            try {
                Toast.makeText(activity, activity.getString(CPResourceUtil.getStringId("kyzh_kefu_url_error")), Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Real metrics include the areas behind system bars, so every size derived here is based on
     * the full display in pixels.
     */
    private static DisplayMetrics getRealMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    private static boolean isLandscape(Activity activity) {
        try {
            DisplayMetrics metrics = getRealMetrics(activity);
            // A square display counts as portrait, and any failure also falls back to portrait.
            return metrics.widthPixels > metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void applyCloseButtonPosition(Activity activity, View targetView, View closeButton, boolean landscape) {
        try {
            // Only FrameLayout params are adjusted; with any other layout params the inflated
            // layout is left as it is.
            if (!(targetView.getLayoutParams() instanceof FrameLayout.LayoutParams)
                || !(closeButton.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
                return;
            }

            DisplayMetrics metrics = getRealMetrics(activity);
            int closeSize = closeButton.getLayoutParams().width;
            // A non-positive width means match_parent, wrap_content or 0, so 30dp is used instead.
            // For example, at density 3, closeSize is 90 px and gap is 36 px.
            if (closeSize <= 0) {
                closeSize = (int) (30 * metrics.density);
            }
            int gap = (int) (12 * metrics.density);

            FrameLayout.LayoutParams targetParams = (FrameLayout.LayoutParams) targetView.getLayoutParams();
            FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
            closeParams.width = closeSize;
            closeParams.height = closeSize;
            targetParams.leftMargin = 0;

            // Landscape puts the button at the top end and leaves room on the image's right side:
            // rightMargin 126 px and topMargin 45 px at density 3. Portrait centers the button
            // below the image with bottomMargin 126 px.
            if (landscape) {
                targetParams.rightMargin = closeSize + gap;
                targetParams.topMargin = closeSize / 2;
                targetParams.bottomMargin = 0;
                closeParams.gravity = Gravity.TOP | Gravity.END;
            } else {
                targetParams.rightMargin = 0;
                targetParams.topMargin = 0;
                targetParams.bottomMargin = closeSize + gap;
                closeParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }

            // Setting the params again makes both views request a new layout with the changed
            // margins and gravity.
            targetView.setLayoutParams(targetParams);
            closeButton.setLayoutParams(closeParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void limitImageSize(Activity activity, ImageView imageView, boolean landscape) {
        try {
            DisplayMetrics metrics = getRealMetrics(activity);
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            int maxWidth;
            int maxHeight;
            // Bounds are fractions of the real screen size. In portrait, 42dp is also subtracted
            // from the height, which equals the default 30dp button plus the 12dp gap.
            if (landscape) {
                maxWidth = (int) (screenWidth * 0.40f);
                maxHeight = (int) (screenHeight * 0.78f);
            } else {
                maxWidth = (int) (screenWidth * 0.80f);
                maxHeight = (int) (screenHeight * 0.72f) - (int) (42 * metrics.density);
            }

            int hardMaxWidth = (int) (400 * metrics.density);
            int minSize = (int) (160 * metrics.density);

            // Width is capped at 400dp and then raised to at least 160dp, while height only has
            // the 160dp floor. For example, portrait 1080x2400 at density 3 gives width 864 px
            // (under the 1200 px cap) and height 1728 - 126 = 1602 px. Landscape 2400x1080 gives
            // width 960 px and height 842 px.
            if (maxWidth > hardMaxWidth) {
                maxWidth = hardMaxWidth;
            }
            if (maxWidth < minSize) {
                maxWidth = minSize;
            }
            if (maxHeight < minSize) {
                maxHeight = minSize;
            }

            // setMaxWidth and setMaxHeight only take effect with adjustViewBounds on, and
            // FIT_CENTER keeps the image's aspect ratio inside those bounds.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setMaxWidth(maxWidth);
            imageView.setMaxHeight(maxHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
