/*
 * ClipManager that keeps one reusable Path and fills it from a pluggable ClipPathCreator whenever
 * setupClipLayout runs with new dimensions. createMask and getShadowConvexPath both return that
 * same Path, so they reflect the last setup. Without a creator the path stays empty.
 */
package com.evraria.module_wireless_ransmission.manager;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * 按 ClipPathCreator 给出的路径裁剪
 */
public class ClipPathManager implements ClipManager {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ClipPathCreator createClipPath;

    public void setClipPathCreator(ClipPathCreator createClipPath) {
        this.createClipPath = createClipPath;
    }

    @Override
    public Path createMask(int mWidth, int mHeight) {
        return path;
    }

    @Override
    public Path getShadowConvexPath() {
        return path;
    }

    @Override
    public boolean requiresBitmap() {
        // With no creator, no bitmap is needed.
        return createClipPath != null && createClipPath.requiresBitmap();
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public void setupClipLayout(int mWidth, int mHeight) {
        path.reset();
        if (createClipPath != null) {
            path.set(createClipPath.createClipPath(mWidth, mHeight));
        }
    }

    public interface ClipPathCreator {
        Path createClipPath(int width, int height);

        boolean requiresBitmap();
    }
}
