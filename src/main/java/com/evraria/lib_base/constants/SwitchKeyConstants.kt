/*
 * String keys, each equal to its own name, under which the ad switch, per-format ad ids and ad
 * pacing values are saved through MmkvUtils by the result accessors.
 */
package com.evraria.lib_base.constants

/*
 *    广告相关的开关键
 */
const val KEY_AD_SWITCH = "KEY_AD_SWITCH"

//广告appid
const val KEY_APP_AD_ID = "KEY_APP_AD_ID"

//开屏广告
const val KEY_SPLASH_AD_ID = "KEY_SPLASH_AD_ID"

//横幅广告
const val KEY_BANNER_AD_ID = "KEY_BANNER_AD_ID"

//全面屏
const val KEY_INTERSTITIALFULL_AD_ID = "KEY_INTERSTITIALFULL_AD_ID"

//激励广告
const val KEY_REWARD_AD_ID = "KEY_REWARD_AD_ID"

//原生广告
const val KEY_NATIVE_AD_ID = "KEY_NATIVE_AD_ID"

//信息流广告
const val KEY_DRAW_AD_ID = "KEY_DRAW_AD_ID"

//插屏广告
const val KEY_INTERSTITIAL_AD_ID = "KEY_INTERSTITIAL_AD_ID"

//全屏视频广告
const val KEY_FULLVIDEO_AD_ID = "KEY_FULLVIDEO_AD_ID"

/**
 * Key for the ad request interval, stored as a string.
 */
const val KEY_AD_TIME_INTERVAL = "KEY_AD_TIME_INTERVAL"

/**
 * Key for the screen video play count.
 */
const val KEY_AD_TIME_NUMBER = "KEY_AD_TIME_NUMBER"
