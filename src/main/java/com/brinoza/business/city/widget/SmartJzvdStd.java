/*
 * A JzvdStd subclass adding no behaviour; both constructors pass straight to the player, so it can
 * be created in code or inflated from a layout.
 */
package com.brinoza.business.city.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The project's video player view: the standard JiaoZi player with its controls and poster.
 */
public class SmartJzvdStd extends JzvdStd {

    public SmartJzvdStd(Context context) {
        super(context);
    }

    public SmartJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
