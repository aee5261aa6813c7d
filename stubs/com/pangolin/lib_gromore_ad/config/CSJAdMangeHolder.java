package com.pangolin.lib_gromore_ad.config;

import android.app.Activity;

/**
 * 替身：代替广告服务（穿山甲 GroMore），不加载也不显示广告。
 */
public class CSJAdMangeHolder {

    private static final CSJAdMangeHolder INSTANCE = new CSJAdMangeHolder();

    public static CSJAdMangeHolder getInstance() {
        return INSTANCE;
    }

    public void loadInterstitialFullAd(Activity activity) {
    }
}
