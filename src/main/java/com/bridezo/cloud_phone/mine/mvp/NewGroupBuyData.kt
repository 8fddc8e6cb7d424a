package com.bridezo.cloud_phone.mine.mvp

import java.util.ArrayList

/**
 * Description: 拼团购买的接口数据
 */
data class NewGroupBuyData(
    var redEnvelope: ArrayList<RedPacket>?, var groupBuying: ArrayList<NewGroup>?
)
