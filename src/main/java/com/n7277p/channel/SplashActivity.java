/*
 * Full-screen splash screen that shows a portrait or landscape image chosen from the current
 * orientation and fades it out over three seconds. It then calls KyzhManager.onKyzhShowPact. On
 * success it starts the activity whose class name is in this activity's GAME_ACTIVITY manifest
 * meta-data, and then it finishes itself. On error it finishes the task and exits the process.
 */
package com.n7277p.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.tellerel.sdk2.init.KyzhManager;
import com.tellerel.sdk2.listener.InitListener;

public class SplashActivity extends Activity {

    private Context mContext;
    private ImageView mIvSplash;
    private Animation mAnimation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before setContentView, so the title is removed here and
        // the layout is set only afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The transparent status bar is set only on API 21 and later, and short-edge cutout layout
        // only on API 28 and later, where those members exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        mContext = this;
        // The layout and views are looked up by name at runtime, and a name that is not found
        // gives id 0.
        setContentView(MuFengUtils.getIdByName(this, "layout", "n7277p_activity_game_splash"));

        initData();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        mIvSplash = findViewById(MuFengUtils.getIdByName(mContext, "id", "iv_game_splash"));

        //竖屏
        String imgName = "n7277p_game_splash_p";
        // Any orientation other than portrait, including undefined, picks the landscape image.
        if (!isPortrait(this)) {
            imgName = "n7277p_game_splash_l";
        }
        int imgId = MuFengUtils.getIdByName(mContext, "drawable", imgName);
        // getIdentifier returns 0 for a missing drawable, so the orientation-neutral image is used
        // instead. For example, with no n7277p_game_splash_l in landscape, the code falls back to
        // n7277p_game_splash.
        if (imgId <= 0) {
            Log.w("SplashActivity", "load image " + imgName + ".png failure, will load n7277p_game_splash.png");
            imgId = MuFengUtils.getIdByName(mContext, "drawable", "n7277p_game_splash");
        }
        mIvSplash.setImageResource(imgId);

        //渐变展示启动屏
        mAnimation = new AlphaAnimation(1.0f, 0.0f);
        mAnimation.setDuration(3000);
        // Fill-after keeps the image at alpha 0 once the fade ends, so it does not reappear while
        // the pact check and the next activity are pending.
        mAnimation.setFillAfter(true);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                checkStatement();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mIvSplash.startAnimation(mAnimation);
    }

    private void checkStatement(){
        KyzhManager.getInstance().onKyzhShowPact(new InitListener() {
            @Override
            public void error() {
                // On error the task's activities are finished and the process ends with status 0.
                finishAffinity();
                System.exit(0);
            }

            @Override
            public void success() {
                toGameActivity();
            }
        });
    }

    private boolean isDefaultPlaceholderFormat(String value) {
        if (value == null || value.isEmpty()) {
            return true;
        }
        if (value.startsWith("${") && value.endsWith("}")) {
            return true;
        }
        return !value.startsWith("http://") && !value.startsWith("https://");
    }

    /**
     * 判断当前上下文的屏幕是否为竖屏
     *
     * @return true 代表是竖屏, false 代表是横屏
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public void toGameActivity() {
        // The class name comes from this activity's GAME_ACTIVITY meta-data; if that class cannot
        // be loaded, the stack trace is printed and no activity is started.
        String className = MuFengUtils.getActivityMetaData(mContext, SplashActivity.class, "GAME_ACTIVITY");
        try {
            Class<?> clazz = Class.forName(className);
            Intent intent = new Intent(mContext, clazz);
            startActivity(intent);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // finish() runs whether or not the game activity was started, so the splash is removed in
        // both cases.
        finish();
    }
}
