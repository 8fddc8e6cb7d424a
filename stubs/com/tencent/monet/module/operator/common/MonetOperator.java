// Stand-in for the Monet super-resolution SDK (com.tencent.monet; its native library libmonet.so can not be had): called members only.
package com.tencent.monet.module.operator.common;

import java.util.ArrayList;

/** One GPU step of a module: the textures it reads and the ones it writes (its shader runs natively). */
public class MonetOperator {
    public final String name;
    private final ArrayList<MonetOperatorData> inputs = new ArrayList<>();
    private final ArrayList<MonetOperatorData> outputs = new ArrayList<>();

    public MonetOperator(String name, int outputCount, int format) {
        this.name = name;
        for (int i = 0; i < outputCount; i++) {
            outputs.add(new MonetOperatorData(name + "_output_" + i, format));
        }
    }

    public void addInput(MonetOperatorData data) {
        inputs.add(data);
    }

    public ArrayList<MonetOperatorData> getInputs() {
        return inputs;
    }

    public ArrayList<MonetOperatorData> getOutput() {
        return outputs;
    }
}
