/*
 * Lists four selectable backup lines, with DEFAULT declared first so its ordinal is 0.
 */
package com.bridezo.cloud_phone.device.data

/**
 * value: 显示名称
 * line：线路参数
 */
enum class BackupServerEnum(val value: String, val line: String) {
    DEFAULT("默认", "default"),
    CU_LINE("联通", "cuLine"),
    CT_LINE("电信", "ctLine"),
    CMCC_LINE("移动", "cmccLine")
}
