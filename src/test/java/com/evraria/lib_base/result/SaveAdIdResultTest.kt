/*
 * Exercises eight paired save and get functions, plus the ad switch, through function references.
 * It first reads the defaults with nothing stored, then writes a distinct value through each
 * setter and reads every one back.
 */
package com.evraria.lib_base.result

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SaveAdIdResultTest {

    @Test
    fun savedValuesComeBackAndDefaultsOtherwise() {
        // Getters are checked by list index, so this order must match the expected lists below.
        val pairs = listOf(
            ::saveAdAppId to ::getAdAppId, ::saveSplashAdId to ::getSplashAdId, ::saveBannerAdId to ::getBannerAdId,
            ::saveInterstitialFullAdId to ::getInterstitialFullAdId, ::saveRewardAdId to ::getRewardAdId,
            ::saveNativeAdId to ::getNativeAdId, ::saveAdTimeInterval to ::getAdTimeInterval, ::saveScreenVideoNumber to ::getScreenVideoNumber
        )
        assertTrue(getAdSwitch())
        // With nothing stored, the ids are empty, the time interval reads 150 and the screen video
        // number reads 0.
        assertEquals(listOf("", "", "", "", "", "", "150", "0"), pairs.map { it.second() })

        //各存各的值，读回时互不覆盖
        saveAdSwitch(false)
        // Writes v0 to v7. A getter reading another pair's key would return the wrong index.
        pairs.forEachIndexed { i, (save, _) -> save("v$i") }
        assertFalse(getAdSwitch())
        assertEquals(List(pairs.size) { "v$it" }, pairs.map { it.second() })
    }
}
