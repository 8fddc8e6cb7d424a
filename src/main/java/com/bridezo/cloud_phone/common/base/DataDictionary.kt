/*
 * Static lookup tables, filled once in the companion init block, map the keys VIP1 to VIP4 to size
 * labels for two Android versions, and supplier names to sort ranks.
 */
package com.bridezo.cloud_phone.common.base

class DataDictionary {

    companion object {
        /**
         * These are mutable HashMaps shared by every caller, and get returns null for a key
         * outside VIP1 to VIP4.
         */
        val android8Rom = HashMap<String, String>()
        val android8Memory = HashMap<String, String>()
        val android10Rom = HashMap<String, String>()
        val android10Memory = HashMap<String, String>()
        /**
         * Ranks run from 0 to 3, and an unlisted supplier gets null, so callers need a default.
         */
        val supplierSortMap = HashMap<String, Int>()
        init {
            android8Rom["VIP1"] = "3G"
            android8Rom["VIP2"] = "4G"
            android8Rom["VIP3"] = "8G"
            // In both android8 maps, VIP3 and VIP4 hold the same values.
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
            supplierSortMap["intelligent"]=1
            supplierSortMap["huoshan"]=2
            supplierSortMap["huawei"]=3
        }
    }

}
