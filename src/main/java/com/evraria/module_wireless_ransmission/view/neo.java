/*
 * Keeps one ClipPathManager whose path is rebuilt on the first draw after a size or creator
 * change, then reused for both the clip and the shadows. dispatchDraw works in this order: outer
 * shadows, clip, background fill, inner shadows, children, restore. As a result, the background
 * and children never paint outside the shape. Any style value other than 2, 3 or 4 draws like
 * style 1. Subclasses set the protected shadow and colour fields, and a change to them shows only
 * after an invalidate.
 */
package com.evraria.module_wireless_ransmission.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.evraria.module_wireless_ransmission.manager.ClipPathManager;

/**
 * 新拟态控件的基类：子控件裁剪到 ClipPathCreator 给出的形状里，并画出亮、暗两道阴影。
 * 样式 1、3 为凸起（阴影在形状外），2、4 为凹陷（阴影在形状内）；3、4 的亮暗方向与 1、2 相反。
 */
public class neo extends FrameLayout {

    protected int style = 1;
    protected float shadow_position_x = 0;
    protected float shadow_position_y = 0;
    /**
     * Used as both the blur radius and half the stroke width, and zero turns the blur off.
     */
    protected float shadow_radius = 0;
    protected int light_color = Color.WHITE;
    protected int dark_color = Color.parseColor("#A3B1C6");
    protected int background_color = Color.parseColor("#ECF0F3");

    private final ClipPathManager clipManager = new ClipPathManager();
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts true so the first draw builds the path.
     */
    private boolean requiresShapeUpdate = true;

    public neo(Context context) {
        this(context, null);
    }

    public neo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public neo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //模糊阴影需要软件绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setClipPathCreator(ClipPathManager.ClipPathCreator createClipPath) {
        clipManager.setClipPathCreator(createClipPath);
        requiresShapeUpdate();
    }

    public void requiresShapeUpdate() {
        requiresShapeUpdate = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        requiresShapeUpdate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (requiresShapeUpdate) {
            // Deferred to draw time so that several size or creator changes rebuild the path only
            // once.
            clipManager.setupClipLayout(getWidth(), getHeight());
            requiresShapeUpdate = false;
        }
        Path path = clipManager.createMask(getWidth(), getHeight());
        // For example, style 4 is both inner and reversed: the shadows are stroked inside the
        // clip, and with positive offsets the dark one lies toward the top-left.
        boolean inner = style == 2 || style == 4;
        boolean reversed = style == 3 || style == 4;
        if (!inner) {
            drawShadows(canvas, reversed, Paint.Style.FILL);
        }
        canvas.save();
        canvas.clipPath(path);
        canvas.drawColor(background_color);
        if (inner) {
            drawShadows(canvas, reversed, Paint.Style.STROKE);
        }
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * 亮色在左上、暗色在右下（reversed 时相反）；凹陷时沿形状的边描出阴影，只留形状里的部分
     */
    private void drawShadows(Canvas canvas, boolean reversed, Paint.Style paintStyle) {
        // With offsets of 6 and 6 and a sign of 1, light is drawn shifted by (-6,-6) and dark by
        // (6,6), and reversed flips both.
        float sign = reversed ? -1 : 1;
        drawShadow(canvas, light_color, -sign * shadow_position_x, -sign * shadow_position_y, paintStyle);
        drawShadow(canvas, dark_color, sign * shadow_position_x, sign * shadow_position_y, paintStyle);
    }

    private void drawShadow(Canvas canvas, int color, float dx, float dy, Paint.Style paintStyle) {
        shadowPaint.setColor(color);
        shadowPaint.setStyle(paintStyle);
        // The stroke is twice the radius, so half of it falls inside the path edge, which is the
        // only part the clip keeps for inner shadows.
        shadowPaint.setStrokeWidth(Math.abs(shadow_radius) * 2);
        shadowPaint.setMaskFilter(shadow_radius != 0 ? new BlurMaskFilter(Math.abs(shadow_radius), BlurMaskFilter.Blur.NORMAL) : null);
        canvas.save();
        canvas.translate(dx, dy);
        canvas.drawPath(clipManager.getShadowConvexPath(), shadowPaint);
        canvas.restore();
    }

    protected float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected float pxToDp(float px) {
        // Inverse of dpToPx: 360 px at density 3.0 is 120 dp.
        return px / getResources().getDisplayMetrics().density;
    }
}
