/*
 * Wraps a MenuEnum with open and isEnabled flags, both true by default, and implements
 * Serializable.
 */
package com.bridezo.cloud_phone.mine.mvp

import java.io.Serializable

data class SidebarMenu(var menu: MenuEnum, var open: Boolean = true, var isEnabled: Boolean = true) : Serializable
