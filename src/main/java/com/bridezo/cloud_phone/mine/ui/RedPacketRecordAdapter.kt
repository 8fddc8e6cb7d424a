/*
 * Adapter for items cast to RedEnvelopeRecord, created only through its protected no-argument
 * constructor, which gives BaseQuickAdapter the layout id 0.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.mine.RedEnvelopeRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RedPacketRecordAdapter protected constructor() :
    BaseQuickAdapter<Any, BaseViewHolder>(0) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as RedEnvelopeRecord
        item.redEnvelopePrice
        throw NullPointerException()
    }
}
