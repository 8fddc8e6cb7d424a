package com.bridezo.cloud_phone.common.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager adapter over a fixed list of pages (tab screens). The pages get their visibility
 * through setUserVisibleHint, which the fragment base turns into onSupportVisible/onSupportInvisible.
 */
class CommonViewPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
