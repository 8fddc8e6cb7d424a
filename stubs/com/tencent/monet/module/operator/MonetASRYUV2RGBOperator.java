// Stand-in for the Monet super-resolution SDK (com.tencent.monet; its native library libmonet.so can not be had): called members only.
package com.tencent.monet.module.operator;

import com.tencent.monet.module.operator.common.MonetOperator;

public class MonetASRYUV2RGBOperator extends MonetOperator {
    public MonetASRYUV2RGBOperator() {
        super("ASR_YUV2RGB", 1, 34836);
    }
}
