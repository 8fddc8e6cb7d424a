/*
 * Holds a mutable, non-null ArrayList of SidebarMenu entries in a single wrapper object.
 */
package com.bridezo.cloud_phone.mine.mvp

import java.util.ArrayList

data class SidebarMenuData(
    var menus: ArrayList<SidebarMenu>
)
