// Stand-in for the Monet super-resolution SDK (com.tencent.monet; its native library libmonet.so can not be had): called members only.
package com.tencent.monet.module.operator;

import com.tencent.monet.module.operator.common.MonetOperator;

public class MonetASRDCCIXOperator extends MonetOperator {
    public MonetASRDCCIXOperator() {
        super("ASR_DCCIX", 1, 34836);
    }
}
