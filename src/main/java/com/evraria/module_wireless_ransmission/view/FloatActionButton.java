/*
 * An extended floating action button that shows an icon with text. Only the inflation constructor
 * exists, so it is created from a layout rather than in code.
 */
package com.evraria.module_wireless_ransmission.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * 悬浮按钮（图标加文字）：列表有数据时显示，点击去扫码发送
 */
public class FloatActionButton extends ExtendedFloatingActionButton {

    public FloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
