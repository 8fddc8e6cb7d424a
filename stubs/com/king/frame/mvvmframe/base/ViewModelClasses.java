// Part of the MVVMFrame stand-in (com.king.frame.mvvmframe, library not served here): finds the
// view-model class that a screen names as a type argument of its base class.
package com.king.frame.mvvmframe.base;

import androidx.lifecycle.ViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class ViewModelClasses {
    private ViewModelClasses() {
    }

    /** The first ViewModel class given as a type argument up the class chain, else BaseViewModel. */
    @SuppressWarnings("unchecked")
    static Class<? extends ViewModel> of(Class<?> screen) {
        for (Class<?> c = screen; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<? extends ViewModel>) arg;
                    }
                }
            }
        }
        return BaseViewModel.class;
    }
}
