/*
 * Contract for shape clipping that, given a width and height, supplies a mask path, a shadow path
 * and the paint to draw with.
 */
package com.evraria.module_wireless_ransmission.manager;

import android.graphics.Paint;
import android.graphics.Path;

public interface ClipManager {

    /**
     * 获取Mask
     */
    Path createMask(int mWidth, int mHeight);

    /**
     * 获取阴影绘制路径裁剪路径的反向路径
     */
    Path getShadowConvexPath();

    boolean requiresBitmap();


    Paint getPaint();

    void setupClipLayout(int mWidth, int mHeight);

}
