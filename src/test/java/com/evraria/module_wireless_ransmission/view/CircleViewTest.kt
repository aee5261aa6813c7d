/*
 * Renders a CircleView into a 200 by 200 bitmap and checks single pixels for the fill, the border,
 * both shadows and an empty corner. render measures with exact specs, lays out and draws afresh on
 * each call, so a later property change shows on the next render.
 */
package com.evraria.module_wireless_ransmission.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View.MeasureSpec
import com.evraria.module_wireless_ransmission.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CircleViewTest {

    private fun CircleView.render(): Bitmap {
        measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY))
        layout(0, 0, 200, 200)
        return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
    }

    @Test
    fun drawsClippedCircleWithBorderAndShadows() {
        //样式 1（凸起）：圆向内缩出阴影的位置，半径 (200 - 2 * 10) / 2 = 90，边框宽 6 画在圆周以内
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.shape_circle_shadow_type, "1")
            .addAttribute(R.attr.shape_circle_shadow_position_x, "10px")
            .addAttribute(R.attr.shape_circle_shadow_position_y, "10px")
            .addAttribute(R.attr.shape_circle_borderWidth, "6px")
            .addAttribute(R.attr.shape_circle_borderColor, "#FFFF0000")
            .addAttribute(R.attr.shape_circle_backgroundColor, "#FF00FF00")
            .addAttribute(R.attr.shape_circle_light_color, "#FFFFFF00")
            .addAttribute(R.attr.shape_circle_dark_color, "#FF0000FF")
            .build()
        val view = CircleView(RuntimeEnvironment.getApplication(), attrs)

        val bitmap = view.render()
        // The centre (100, 100) lies inside the circle, so it shows the background colour.
        assertEquals(Color.GREEN, bitmap.getPixel(100, 100))
        // x 187 is 87 from the centre, inside the band from 84 to 90 that the 6-pixel border
        // covers within radius 90.
        assertEquals(Color.RED, bitmap.getPixel(187, 100))
        //圆外：左上是亮色阴影，右下是暗色阴影，角上什么都没有
        assertEquals(Color.YELLOW, bitmap.getPixel(30, 30))
        assertEquals(Color.BLUE, bitmap.getPixel(170, 170))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(2, 2))

        view.setBorderColor(Color.MAGENTA)
        assertEquals(Color.MAGENTA, view.render().getPixel(187, 100))
    }
}
