/*
 * Vertical index bar that draws 27 labels, A to Z then #, in rows of equal height and maps the y
 * position of a touch to a row index. While the finger moves, each change of row updates mChoose,
 * shows the letter in the optional text dialog, passes the index to the listener and redraws.
 * Lifting or cancelling clears the choice and hides the dialog.
 */
package com.evraria.module_wireless_ransmission.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧的字母索引条：A-Z 和 #
 */
public class SideBar extends View {

    public static String[] characters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    //当前选中的字母
    private int mChoose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 触摸时显示当前字母的控件
     */
    public void setTextDialog(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a bar 540 px tall gives rows of 20 px and text of 14 px.
        float singleHeight = (float) getHeight() / characters.length;
        mPaint.setTextSize(singleHeight * 0.7f);
        for (int i = 0; i < characters.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#3A7AFE") : Color.GRAY);
            float x = getWidth() / 2f - mPaint.measureText(characters[i]) / 2;
            // The baseline sits 80% of the way down each row, so row 2 with 20 px rows draws at y
            // 56.
            canvas.drawText(characters[i], x, singleHeight * (i + 0.8f), mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(INVISIBLE);
            }
            invalidate();
            return true;
        }
        // For example, y 50 on a 540 px bar gives 50/540*27 = 2.5, which truncates to index 2 (C).
        // A y at or past the bottom gives 27 or more, which the range check ignores.
        int choose = (int) (event.getY() / getHeight() * characters.length);
        if (choose != mChoose && choose >= 0 && choose < characters.length) {
            mChoose = choose;
            if (mTextDialog != null) {
                mTextDialog.setText(characters[choose]);
                mTextDialog.setVisibility(VISIBLE);
            }
            if (mListener != null) {
                mListener.onTouchingLetterChanged(choose);
            }
            invalidate();
        }
        // Consuming every event, including DOWN, keeps the rest of the gesture coming to this
        // view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int s);
    }
}
