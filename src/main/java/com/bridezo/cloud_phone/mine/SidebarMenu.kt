package com.bridezo.cloud_phone.mine

import java.io.Serializable

/**
 * 侧边栏菜单项
 * @property menu 菜单枚举
 * @property open 是否开启
 * @property isEnabled 是否可用
 * @property canHide 是否可隐藏
 */
data class SidebarMenu(
    var menu: MenuEnum,
    var open: Boolean = true,
    var isEnabled: Boolean = true,
    var canHide: Boolean = true
) : Serializable
