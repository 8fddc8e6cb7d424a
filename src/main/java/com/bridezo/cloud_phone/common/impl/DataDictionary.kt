/*
 * Holds fixed lookup tables built once in a companion object: maps per Android version from the
 * keys VIP1 to VIP4 to size strings, and two maps from supplier name to an integer order.
 */
package com.bridezo.cloud_phone.common.impl

import java.util.HashMap

/**
 * 功能描述：数据字典类，里面放置数据
 */
class DataDictionary {

    /**
     * The init block below fills every map before any companion member can be read; an unknown key
     * gives null.
     */
    companion object {
        val android8Rom = HashMap<String, String>()
        val android8Memory = HashMap<String, String>()
        val android10Rom = HashMap<String, String>()
        val android10Memory = HashMap<String, String>()
        //供应商排序
        val supplierSortMap = HashMap<String, Int>()
        //供应商排序
        val supplierSortMap2 = HashMap<String, Int>()
        init {
            android8Rom["VIP1"] = "3G"
            android8Rom["VIP2"] = "4G"
            android8Rom["VIP3"] = "8G"
            android8Rom["VIP4"] = "8G"
            android8Memory["VIP1"] = "30G"
            android8Memory["VIP2"] = "64G"
            android8Memory["VIP3"] = "128G"
            android8Memory["VIP4"] = "128G"
            android10Rom["VIP1"] = "4G"
            android10Rom["VIP2"] = "5.3G"
            android10Rom["VIP3"] = "8G"
            android10Rom["VIP4"] = "16G"
            android10Memory["VIP1"] = "45G"
            android10Memory["VIP2"] = "64G"
            android10Memory["VIP3"] = "128G"
            android10Memory["VIP4"] = "256G"

            supplierSortMap["baidu"] = 0
            supplierSortMap["intelligent"] = 1
            supplierSortMap["huoshan"] = 2
            supplierSortMap["huawei"] = 3

            // These are the same four suppliers as in supplierSortMap, but baidu and intelligent
            // swap their values, to 1 and 0.
            supplierSortMap2["baidu"] = 1
            supplierSortMap2["intelligent"] = 0
            supplierSortMap2["huoshan"] = 2
            supplierSortMap2["huawei"] = 3
        }
    }

}
