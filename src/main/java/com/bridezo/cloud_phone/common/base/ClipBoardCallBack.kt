package com.bridezo.cloud_phone.common.base

/**
 * 剪切板弹窗回调
 */
interface ClipBoardCallBack{
    /**
     * 向本地粘贴内容
     * @param position 剪切板位置
     * @param content 剪切板内容
     */
    fun copyToRemote(position: Int, content: String)

    /**
     * 移除剪切板内容
     * @param position 移除剪切板位置
     */
    fun removeClipBoard(position: Int)
}
