package com.bridezo.cloud_phone.common.base

/**
 * 二级列表总组修改
 */
interface BatchOperationCheckChange {
    /**
     * 子列表选择状态改变
     * @param groupId 子列表组别id
     * @param childId 子列表内元素id
     */
    fun childCheckChange(groupId: Int, childId: Long)

    /**
     * 父列表选择状态改变
     * @param groupId 父列表组别id
     */
    fun groupCheckChange(groupId: Int) {
    }
}
