package com.bridezo.cloud_phone.common.base

/**
 * 分组加列表回调
 */
interface GroupManageCallBack {
    /**
     * 分组编辑
     * @param groupId 组编辑id
     */
    fun groupNameEdit(groupId: Int) {}

    /**
     * 分组删除
     * @param groupId 组别id
     */
    fun groupDelete(groupId: Int) {}

    /**
     * 分组移动
     * @param groupId 组别id
     */
    fun groupMove(groupId: Int) {}

    /**
     * 子列表选择状态改变
     * @param groupId 子列表组别id
     * @param childId 子列表内元素id
     */
    fun childCheckChange(groupId: Int, childId: Long) {}
}
