/*
 * Shows three fragments in a ViewPager2 and keeps it in step with a bottom navigation bar in both
 * directions. Tapping a bar item moves the pager to the matching index, and each page change
 * checks the matching menu item. Swiping is turned off, so only the bar changes pages. Each time
 * the activity resumes, it asks CSJAdMangeHolder to load an interstitial full-screen ad.
 */
package com.evraria.module_splash

import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationBarView
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.module_main.fragment.MainHomeFragment
import com.evraria.module_main.fragment.MainMineFragment
import com.evraria.module_main.fragment.MainTwoFragment
import com.evraria.module_splash.databinding.ActivitySplaceMainBinding
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder

class SplaceMainActivity : BaseViewModelActivity<ActivitySplaceMainBinding,BaseViewModel>() {
    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivitySplaceMainBinding {
        return ActivitySplaceMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The order of this list must match the menu item order, because both listeners below turn
        // a position into an index on both sides.
        val list = mutableListOf<Fragment>()
        list.add(MainHomeFragment())
        list.add(MainTwoFragment())
        list.add(MainMineFragment())
        binding.navView.setBackgroundColor(Color.parseColor("#00000000"))
        binding.navView.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
        // A null tint list leaves the icons drawn in their own colors instead of a single tint.
        binding.navView.itemIconTintList = null
        // Clears any insets listener already set on the bar, so the bar does not react to
        // system-bar insets through it.
        binding.navView.setOnApplyWindowInsetsListener(null)
        binding.navView.setOnItemSelectedListener {
            // Any other item id changes no page but is still reported as handled.
            when(it.itemId){
                R.id.navigation_home -> {
                    binding.vpViewPager.setCurrentItem(0)
                }
                R.id.navigation_two -> {
                    binding.vpViewPager.setCurrentItem(1)
                }
                R.id.navigation_mine -> {
                    binding.vpViewPager.setCurrentItem(2)
                }
            }
            return@setOnItemSelectedListener true
        }
        //禁止滑动切换页面
        binding.vpViewPager.isUserInputEnabled = false
        // With three pages, a limit of three keeps every fragment attached after it is first
        // created.
        binding.vpViewPager.offscreenPageLimit = list.size
        binding.vpViewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int = list.size

            // Returns the instances built in initView rather than new ones.
            override fun createFragment(position: Int): Fragment = list[position]
        }
        binding.vpViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                // Uses menu.getItem(position), so this is correct only while menu order equals
                // list order.
                binding.navView.menu.getItem(position).isChecked = true
            }
        })
    }

    override fun onResume() {
        super.onResume()
        CSJAdMangeHolder.getInstance().loadInterstitialFullAd(this)
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
