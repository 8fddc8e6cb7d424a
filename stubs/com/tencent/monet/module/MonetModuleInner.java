// Stand-in for the Monet super-resolution SDK (com.tencent.monet; its native library libmonet.so can not be had): called members only.
package com.tencent.monet.module;

import com.tencent.monet.api.module.IMonetSingleInputModule;
import com.tencent.monet.module.operator.common.MonetOperator;
import com.tencent.monet.module.operator.common.MonetOperatorData;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;

/** Base of the modules: a name, the input texture, and the operator chain build() gives. */
public abstract class MonetModuleInner implements IMonetSingleInputModule {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface ModuleAnnotation {
        String value();
    }

    public final String moduleName;
    public final MonetOperatorData moduleInput;

    protected MonetModuleInner(String moduleName, MonetOperatorData moduleInput) {
        this.moduleName = moduleName;
        this.moduleInput = moduleInput;
    }

    public abstract ArrayList<MonetOperator> build();
}
