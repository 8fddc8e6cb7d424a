// Stand-in for the Monet super-resolution SDK (com.tencent.monet; its native library libmonet.so can not be had): called members only.
package com.tencent.monet.module.operator.common;

/** A named texture passed between operators, with its GL format. */
public class MonetOperatorData {
    public final String name;
    public final int format;

    public MonetOperatorData(String name, int format) {
        this.name = name;
        this.format = format;
    }
}
