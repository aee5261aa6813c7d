/*
 * Mixin that drives the StatusLayout returned by the implementer. Each show method first makes the
 * overlay visible, which creates its child views on first use. Only then does it set the icon,
 * animation, hint and button, because those setters touch the child views. showComplete hides the
 * overlay only if it is showing.
 */
package com.evraria.lib_base.webView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;

/**
 * 状态布局意图：加载中、完成、空数据、自定义提示
 */
public interface StatusAction {

    StatusLayout getStatusLayout();

    /**
     * 显示加载中（Lottie 动画）
     */
    default void showLoading(@RawRes int id) {
        StatusLayout layout = getStatusLayout();
        layout.show();
        layout.setAnimResource(id);
        layout.setHint("");
        // A null listener hides the retry button left from an earlier state.
        layout.setOnRetryListener(null, null);
    }

    /**
     * 显示加载完成
     */
    default void showComplete() {
        StatusLayout layout = getStatusLayout();
        if (layout.isShow()) {
            layout.hide();
        }
    }

    /**
     * 显示空提示
     */
    default void showEmpty() {
        StatusLayout layout = getStatusLayout();
        layout.show();
        layout.setIcon(0);
        layout.setHint("空空如也哦~");
        layout.setOnRetryListener(null, null);
    }

    /**
     * 显示图标、提示和按钮
     */
    default void showLayout(@DrawableRes int drawableId, @StringRes int stringId, CharSequence buttonText, StatusLayout.OnRetryListener listener) {
        StatusLayout layout = getStatusLayout();
        layout.show();
        layout.setIcon(drawableId);
        layout.setHint(layout.getResources().getString(stringId));
        layout.setOnRetryListener(buttonText, listener);
    }
}
