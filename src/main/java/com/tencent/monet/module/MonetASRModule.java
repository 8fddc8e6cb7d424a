/*
 * Builds a four-stage super-resolution chain over one RGBA32F input: RGB to YUV conversion, a DCCI
 * pass along X, a DCCI pass along Y, then YUV to RGB conversion. Each stage reads the first output
 * of the stage before it, and the last stage also reads the first stage's second and third outputs
 * plus the original input. The operators are returned in run order.
 */
package com.tencent.monet.module;

import android.opengl.GLES30;
import android.util.Log;
import com.tencent.monet.api.module.singleinput.IMonetASRModule;
import com.tencent.monet.module.operator.MonetASRDCCIXOperator;
import com.tencent.monet.module.operator.MonetASRDCCIYOperator;
import com.tencent.monet.module.operator.MonetASRRGB2YUVOperator;
import com.tencent.monet.module.operator.MonetASRYUV2RGBOperator;
import com.tencent.monet.module.operator.common.MonetOperator;
import com.tencent.monet.module.operator.common.MonetOperatorData;

import java.util.ArrayList;

/**
 * 单输入视频超分模块
 */
@MonetModuleInner.ModuleAnnotation("MonetASRModule")
public class MonetASRModule extends MonetModuleInner implements IMonetASRModule {
    private static final String TAG = "MonetSuperResolutionModuleASR";
    private static final String MODULE_INPUT = "asr_super_resolution_input";
    private static final String MODULE_NAME = "ASR_SuperResolution";
    /**
     * One shared static descriptor is handed to the superclass and to the first and last
     * operators, so all of them refer to the same input object.
     */
    private static final MonetOperatorData INPUT_DATA = new MonetOperatorData(MODULE_INPUT, GLES30.GL_RGBA32F);

    public MonetASRModule() {
        super(MODULE_NAME, INPUT_DATA);
    }

    @Override
    public ArrayList<MonetOperator> build() {
        ArrayList<MonetOperator> operators = new ArrayList<>();
        try {
            //step1:RGB->YUV
            MonetASRRGB2YUVOperator operator1 = new MonetASRRGB2YUVOperator();
            operator1.addInput(INPUT_DATA);
            //step2:DCCI_X
            MonetASRDCCIXOperator operator2 = new MonetASRDCCIXOperator();
            operator2.addInput(operator1.getOutput().get(0));
            //step3:DCCI_Y
            MonetASRDCCIYOperator operator3 = new MonetASRDCCIYOperator();
            operator3.addInput(operator2.getOutput().get(0));
            //step4:YUV->RGB
            MonetASRYUV2RGBOperator operator4 = new MonetASRYUV2RGBOperator();
            operator4.addInput(operator3.getOutput().get(0));
            // Order of addInput calls fixes operator4's input positions: the second and third
            // outputs of operator1 come after operator3's result, and the raw input is last.
            operator4.addInput(operator1.getOutput().get(1));
            operator4.addInput(operator1.getOutput().get(2));
            operator4.addInput(INPUT_DATA);
            // Operators are added only after all four are wired, so an exception during
            // construction or getOutput makes build return an empty list rather than a partial
            // chain.
            operators.add(operator1);
            operators.add(operator2);
            operators.add(operator3);
            operators.add(operator4);
        } catch (Exception ex) {
            Log.e(TAG, "build protocol, ex=" + ex.toString());
        }
        return operators;
    }

    @Override
    public String getModuleType() {
        // Matches the value given in the class's ModuleAnnotation.
        return "MonetASRModule";
    }
}
