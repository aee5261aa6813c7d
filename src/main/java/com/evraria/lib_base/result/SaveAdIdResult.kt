/*
 * Top-level save/get pairs that persist ad configuration through MmkvUtils, one pair per key. Each
 * getter passes a fallback to MmkvUtils.get: true for the switch, an empty string for every id,
 * "150" for the interval and "0" for the video count. Numbers are saved and returned as strings,
 * so callers parse them.
 */
package com.evraria.lib_base.result

import com.evraria.lib_base.constants.KEY_AD_SWITCH
import com.evraria.lib_base.constants.KEY_AD_TIME_INTERVAL
import com.evraria.lib_base.constants.KEY_AD_TIME_NUMBER
import com.evraria.lib_base.constants.KEY_APP_AD_ID
import com.evraria.lib_base.constants.KEY_BANNER_AD_ID
import com.evraria.lib_base.constants.KEY_INTERSTITIALFULL_AD_ID
import com.evraria.lib_base.constants.KEY_NATIVE_AD_ID
import com.evraria.lib_base.constants.KEY_REWARD_AD_ID
import com.evraria.lib_base.constants.KEY_SPLASH_AD_ID
import com.evraria.lib_base.utils.MmkvUtils

/*
 *    保存广告id
 */
//广告开关
fun saveAdSwitch(value:Boolean){
    MmkvUtils.save(KEY_AD_SWITCH,value)
}
fun getAdSwitch():Boolean{
    // The fallback is true, so ads count as on unless false has been saved.
    return  MmkvUtils.get(KEY_AD_SWITCH, true)
}


//广告appid
fun saveAdAppId(appId:String){
    MmkvUtils.save(KEY_APP_AD_ID, appId)
}
fun getAdAppId():String{
    // The empty-string fallback is shared by every ad id getter below.
    return  MmkvUtils.get(KEY_APP_AD_ID, "")
}

//开屏页广告id
fun saveSplashAdId(splashId:String){
    MmkvUtils.save(KEY_SPLASH_AD_ID, splashId)
}

fun getSplashAdId():String{
    return  MmkvUtils.get(KEY_SPLASH_AD_ID, "")
}

//横幅广告id
fun saveBannerAdId(bannerAdId:String){
    MmkvUtils.save(KEY_BANNER_AD_ID, bannerAdId)
}

fun getBannerAdId():String{
    return  MmkvUtils.get(KEY_BANNER_AD_ID, "")
}
//全面屏广告id
fun saveInterstitialFullAdId(interstitialFullAdId:String){
    MmkvUtils.save(KEY_INTERSTITIALFULL_AD_ID, interstitialFullAdId)
}
fun getInterstitialFullAdId():String{
    return  MmkvUtils.get(KEY_INTERSTITIALFULL_AD_ID, "")
}
//激励广告
fun saveRewardAdId(rewardAdId:String){
    MmkvUtils.save(KEY_REWARD_AD_ID, rewardAdId)
}
fun getRewardAdId():String{
    return  MmkvUtils.get(KEY_REWARD_AD_ID, "")
}
//原生广告
fun saveNativeAdId(nativeAdId:String){
    MmkvUtils.save(KEY_NATIVE_AD_ID, nativeAdId)
}
fun getNativeAdId():String{
    return  MmkvUtils.get(KEY_NATIVE_AD_ID, "")
}

//广告请求时间间隔
fun saveAdTimeInterval(time:String){
    MmkvUtils.save(KEY_AD_TIME_INTERVAL, time)
}

fun getAdTimeInterval():String{
    // The fallback "150" is returned as text; its unit is not set here.
    return  MmkvUtils.get(KEY_AD_TIME_INTERVAL, "150")
}

//视频播放次数，默认 0
fun saveScreenVideoNumber(number:String){
    // This count is saved under KEY_AD_TIME_NUMBER, a key named for time rather than video.
    MmkvUtils.save(KEY_AD_TIME_NUMBER, number)
}

fun getScreenVideoNumber():String{
    return  MmkvUtils.get(KEY_AD_TIME_NUMBER, "0")
}
