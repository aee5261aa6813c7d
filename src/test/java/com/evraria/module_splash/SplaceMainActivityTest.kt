/*
 * Checks that the bottom navigation and the view pager stay in step in both directions: picking a
 * tab moves the page, and moving the page checks the tab.
 */
package com.evraria.module_splash

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplaceMainActivityTest {

    @Test
    fun bottomNavigationSwitchesPages() {
        val activity = Robolectric.buildActivity(SplaceMainActivity::class.java).setup().get()
        val binding = activity.binding

        binding.navView.selectedItemId = R.id.navigation_two
        // Idling runs the listener work posted to the main looper before the pager is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, binding.vpViewPager.currentItem)

        // Setting the page directly must update the navigation: page 2 checks navigation_mine.
        binding.vpViewPager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.navView.menu.findItem(R.id.navigation_mine).isChecked)
    }
}
