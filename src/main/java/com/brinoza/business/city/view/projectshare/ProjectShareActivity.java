/*
 * Activity that builds a ShareFragment from the project, red envelope and cover extras, answers
 * true to isHide, and on every start resizes its window to fill the display.
 */
package com.brinoza.business.city.view.projectshare;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.share.ui2.ShareFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 项目详情-分享
 */
public class ProjectShareActivity extends BaseFragmentActivity {
    @Override
    public boolean isHide() {
        return true;
    }

    @Override
    public void onBusinessCreate() {
        // redEnvelopeType defaults to 0; the list extra is a string list and is null when absent.
        mFragment = ShareFragment.newInstance(
                getIntent().getStringExtra("projectId"),
                getIntent().getStringExtra("projectName"),
                getIntent().getStringExtra("productFeature"),
                getIntent().getStringExtra("redEnvelopeId"),
                getIntent().getIntExtra("redEnvelopeType", 0),
                getIntent().getStringExtra("cover"),
                getIntent().getStringArrayListExtra("list")
        );
    }

    @Override
    public void onStart() {
        // Runs on every start, so the window size is reapplied each time the activity becomes
        // visible.
        super.onStart();
        Window window = getWindow();
        // Color 0 is fully transparent, so the window draws no background of its own.
        ColorDrawable dw = new ColorDrawable(0);
        //设置窗体背景
        window.setBackgroundDrawable(dw);
        //获取窗体属性变量
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置窗体居中
        wl.gravity = Gravity.CENTER;
        //设置为屏幕宽高
        wl.width = getResources().getDisplayMetrics().widthPixels;
        // Width and height are read from the current display metrics each time, so the window
        // always matches the screen at that moment.
        wl.height = getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(wl);
    }
}
