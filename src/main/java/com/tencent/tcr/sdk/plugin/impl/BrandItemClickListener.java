package com.tencent.tcr.sdk.plugin.impl;

import com.google.gson.reflect.TypeToken;
import com.tencent.tcr.sdk.plugin.bean.GroupControlResponse;

/** The answer type of a play request (PlayRequest.getTypeToken). */
public final class BrandItemClickListener extends TypeToken<GroupControlResponse> {
}
