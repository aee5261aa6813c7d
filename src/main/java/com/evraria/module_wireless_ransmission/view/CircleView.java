/*
 * Custom view that clips its content to a circle and can draw a circular border on top. init reads
 * border and inherited shadow attributes from XML, then installs a clip path creator; dispatchDraw
 * draws the border after the children using the same radius rule as the clip. For shadow styles 1
 * and 3, the circle shrinks to leave room for the shadow offsets and the radius scaled by
 * adjust_factor; otherwise it fills the smaller side.
 */
package com.evraria.module_wireless_ransmission.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.evraria.module_wireless_ransmission.R;
import com.evraria.module_wireless_ransmission.manager.ClipPathManager;

public class CircleView extends neo {
	
	/**
	 * Border width in pixels; at 0 or below dispatchDraw draws no border.
	 */
	private float borderWidthPx = 0;
	/**
	 * -1 is the ARGB int for opaque white.
	 */
	private int borderColor = -1;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Multiplier on the shadow radius when working out how much to shrink the circle for shadow
	 * styles 1 and 3.
	 */
	private float adjust_factor = 2.2f;

	public CircleView(Context context) {
		super(context);
		init(context, null);
	}

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleView);
			borderWidthPx = a.getDimensionPixelSize(R.styleable.CircleView_shape_circle_borderWidth, (int) borderWidthPx);
			borderColor = a.getColor(R.styleable.CircleView_shape_circle_borderColor, borderColor);
			// The style default of 1 applies only when attributes are given; without them the
			// inherited value is kept.
			style = a.getInteger(R.styleable.CircleView_shape_circle_shadow_type, 1);
			shadow_position_x = a.getDimensionPixelSize(R.styleable.CircleView_shape_circle_shadow_position_x, (int) shadow_position_x);
			shadow_position_y = a.getDimensionPixelSize(R.styleable.CircleView_shape_circle_shadow_position_y, (int) shadow_position_y);
			shadow_radius = a.getDimensionPixelSize(R.styleable.CircleView_shape_circle_radius, (int) shadow_radius);
			light_color = a.getColor(R.styleable.CircleView_shape_circle_light_color, light_color);
			dark_color = a.getColor(R.styleable.CircleView_shape_circle_dark_color, dark_color);
			background_color = a.getColor(R.styleable.CircleView_shape_circle_backgroundColor, background_color);
			a.recycle();
		}
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		// Captured once here, so the clip path keeps these values even if the shadow fields change
		// later, while dispatchDraw recomputes them on each draw.
		final float abs_shadow_position_x = Math.abs(shadow_position_x);
		final float abs_shadow_position_y = Math.abs(shadow_position_y);
		final float abs_radius = Math.abs(shadow_radius) * adjust_factor;
		super.setClipPathCreator(new ClipPathManager.ClipPathCreator() {
			@Override
			public Path createClipPath(int width, int height) {
				Path path = new Path();
				// 内阴影样式（1、3）需留出阴影空间
				if (style == 1 || style == 3) {
					// Example: a 200 by 200 view with offsets 10 and 10 and shadow radius 10 gives
					// abs_radius 22, so the diameter is min(200 - 20 - 22, 200 - 20 - 22) = 158
					// and the radius is 79.
					path.addCircle(((float) width) / 2, ((float) height) / 2, Math.min(width - abs_shadow_position_x * 2 - abs_radius, height - abs_shadow_position_y * 2 - abs_radius) / 2, Path.Direction.CW);
				} else {
					path.addCircle(((float) width) / 2, ((float) height) / 2, Math.min(width, height) / 2f, Path.Direction.CW);
				}
				return path;
			}

			@Override
			public boolean requiresBitmap() {
				return false;
			}
		});
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		{
			final float abs_shadow_position_x = Math.abs(shadow_position_x);
			final float abs_shadow_position_y = Math.abs(shadow_position_y);
			final float abs_radius = Math.abs(shadow_radius) * adjust_factor;
			if (borderWidthPx > 0) {
				borderPaint.setStrokeWidth(borderWidthPx);
				borderPaint.setColor(borderColor);
				if (style == 1 || style == 3) {
					// Subtracting half the stroke keeps the border inside the clip circle; with
					// radius 79 and a 4 px border, the circle is drawn at 77 and the stroke spans
					// 75 to 79.
					canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth() - abs_shadow_position_x * 2 - abs_radius, getHeight() - abs_shadow_position_y * 2 - abs_radius) / 2 - borderWidthPx / 2, borderPaint);
				} else {
					canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - borderWidthPx / 2, borderPaint);
				}
			}
		}
	}

	public void setBorderWidth(float width) {
		this.borderWidthPx = width;
		requiresShapeUpdate();
	}

	public void setBorderColor(int color) {
		this.borderColor = color;
		requiresShapeUpdate();
	}

	/**
	 * Converts dp to pixels with the inherited dpToPx before storing; getBorderWidthDp converts
	 * back with pxToDp.
	 */
	public void setBorderWidthDp(float width) {
		setBorderWidth(dpToPx(width));
	}

	public float getBorderWidth() {
		return borderWidthPx;
	}

	public float getBorderWidthDp() {
		return pxToDp(getBorderWidth());
	}

	public int getBorderColor() {
		return borderColor;
	}
}
