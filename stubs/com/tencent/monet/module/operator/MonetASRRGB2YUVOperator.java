// Stand-in for the Monet super-resolution SDK (com.tencent.monet; its native library libmonet.so can not be had): called members only.
package com.tencent.monet.module.operator;

import com.tencent.monet.module.operator.common.MonetOperator;

public class MonetASRRGB2YUVOperator extends MonetOperator {
    public MonetASRRGB2YUVOperator() {
        super("ASR_RGB2YUV", 3, 34836);
    }
}
