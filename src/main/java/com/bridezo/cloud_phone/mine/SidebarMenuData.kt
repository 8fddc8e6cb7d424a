package com.bridezo.cloud_phone.mine

/**
 * 侧边栏菜单数据
 * @property menus 菜单项列表
 */
data class SidebarMenuData(
    var menus: ArrayList<SidebarMenu>
)
