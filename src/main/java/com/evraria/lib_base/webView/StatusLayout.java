/*
 * FrameLayout that lazily builds a full-size, white, clickable overlay and toggles its visibility.
 * The overlay holds a looping Lottie view, a hint text and a retry button. The child views exist
 * only after the first show(), so setIcon, setAnimResource, setHint and setOnRetryListener must
 * come after it, while hide and isShow handle the state before creation. The retry button passes
 * clicks to the current listener and is visible only while a listener is set.
 */
package com.evraria.lib_base.webView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 状态布局：盖在内容之上，显示加载动画、空数据或带按钮的提示
 */
public final class StatusLayout extends FrameLayout {

    private LinearLayout mMainLayout;
    private LottieAnimationView mLottieView;
    private TextView mTextView;
    private TextView mRetryView;
    /**
     * Replaced on every setOnRetryListener call and read by the retry button's click handler.
     */
    private OnRetryListener mListener;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        if (mMainLayout == null) {
            initLayout();
        }
        mMainLayout.setVisibility(VISIBLE);
    }

    public void hide() {
        if (mMainLayout != null) {
            mMainLayout.setVisibility(GONE);
        }
    }

    public boolean isShow() {
        return mMainLayout != null && mMainLayout.getVisibility() == VISIBLE;
    }

    public void setIcon(@DrawableRes int id) {
        // Stops any running loading animation before showing the static image.
        mLottieView.cancelAnimation();
        mLottieView.setImageResource(id);
    }

    public void setAnimResource(@RawRes int id) {
        mLottieView.setAnimation(id);
        mLottieView.playAnimation();
    }

    public void setHint(CharSequence text) {
        mTextView.setText(text);
    }

    /**
     * 设置按钮文字和点击监听，监听为空时不显示按钮
     */
    public void setOnRetryListener(CharSequence buttonText, OnRetryListener listener) {
        mListener = listener;
        mRetryView.setText(buttonText);
        mRetryView.setVisibility(listener == null ? GONE : VISIBLE);
    }

    private void initLayout() {
        Context context = getContext();
        mMainLayout = new LinearLayout(context);
        mMainLayout.setOrientation(LinearLayout.VERTICAL);
        mMainLayout.setGravity(Gravity.CENTER);
        mMainLayout.setBackgroundColor(Color.WHITE);
        // Clickable so touches on the overlay are consumed instead of reaching the content beneath
        // it.
        mMainLayout.setClickable(true);
        mLottieView = new LottieAnimationView(context);
        // A repeat count of -1 makes the animation loop without end.
        mLottieView.setRepeatCount(-1);
        // Converts 120 dp to pixels, so a density of 3.0 gives a 360 px square.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        mMainLayout.addView(mLottieView, new LinearLayout.LayoutParams(size, size));
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mMainLayout.addView(mTextView);
        mRetryView = new TextView(context);
        // This padding is in raw pixels, not dp.
        mRetryView.setPadding(40, 20, 40, 20);
        mRetryView.setTextColor(Color.parseColor("#3A7AFE"));
        mRetryView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onRetry(StatusLayout.this);
            }
        });
        mMainLayout.addView(mRetryView);
        // Added as the last child at full size, so it is drawn over the children already present.
        addView(mMainLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 重试监听
     */
    public interface OnRetryListener {
        void onRetry(StatusLayout layout);
    }
}
