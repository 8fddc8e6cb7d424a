/*
 * Static reflection helpers that look up fields and methods, and call methods on a plugin class
 * loaded through a class loader the caller supplies. Every helper catches any Throwable, logs a
 * warning through Logger and returns null, so callers must treat null as failure. invokeMethod
 * resolves its target class itself and finds the method with getMethod. invokeMethodAutoTypes
 * builds the parameter types from the runtime classes of the arguments and then delegates to
 * invokeMethod.
 */
package com.tencent.tcr.sdk.hide.utils;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.util.Logger;

/**
 * 反射工具
 */
public abstract class ReflectUtils
{
    /**
     * Uses getDeclaredField, so only fields declared directly on clazz are found, of any
     * visibility and not inherited; a missing field yields null.
     */
    public static Field getField(final Class<?> clazz, final String fieldName)
    {
        try
        {
            return clazz.getDeclaredField(fieldName);
        }
        catch (Throwable e)
        {
            Logger.log(Log.WARN, "ReflectUtils",
                    "fail to get field " + fieldName + " of " + clazz + " with scope 2 because " + e.getMessage() + " cause:" + e.getCause());
            return null;
        }
    }

    public static Object getFieldValue(final Class<?> clazz, final String fieldName, final Object object)
    {
        try
        {
            // If getField returned null, the next line throws a NullPointerException, which the
            // catch below turns into a logged warning and a null result; a field that holds null
            // also returns null, so the two cases look the same.
            final Field field = getField(clazz, fieldName);
            field.setAccessible(true);
            return field.get(object);
        }
        catch (Throwable e)
        {
            Logger.log(Log.WARN, "ReflectUtils",
                    "fail to get " + fieldName + " of " + clazz + " with " + object + " and scope 2 because " + e.getMessage()
                            + " cause:" + e.getCause());
            return null;
        }
    }

    /**
     * getMethod finds only public methods, including inherited ones, and a null argsTypes is taken
     * as no parameters.
     */
    public static Method getMethod(final Class<?> clazz, final String methodName, final Class[] argsTypes)
    {
        try
        {
            return clazz.getMethod(methodName, argsTypes);
        }
        catch (Throwable e)
        {
            Logger.log(Log.WARN, "ReflectUtils",
                    "fail to get method " + methodName + " of " + clazz + " with scope 1 because " + e.getMessage() + " cause:" + e.getCause());
            return null;
        }
    }

    public static Object invokeMethod(final String methodName, final Class[] argTypes, final Object object, final Object[] args,
            final ClassLoader loader)
    {
        final Class<?> clazz;
        try
        {
            // The target class is always this fixed plugin class, loaded and initialized through
            // loader; methodName is looked up on it, not on object's own class.
            clazz = Class.forName("com.tencent.tcr.sdk.plugin.impl.TcrSdkPlugin", true, loader);
        }
        catch (Throwable e)
        {
            Logger.log(Log.WARN, "ReflectUtils",
                    new StringBuilder("fail to invoke method ").append(methodName).append(" of com.tencent.tcr.sdk.plugin.impl.TcrSdkPlugin because ")
                            .append(e.getMessage()).append(" cause:").append(e.getCause()).toString());
            return null;
        }
        try
        {
            final Method method = getMethod(clazz, methodName, argTypes);
            method.setAccessible(true);
            // object may be null for a static method; null comes back both from void methods and
            // on any failure.
            return method.invoke(object, args);
        }
        catch (InvocationTargetException e)
        {
            Logger.log(Log.WARN, "ReflectUtils",
                    "fail to invoke method " + methodName + " of " + clazz + " with scope 1 because " + e.getMessage() + " cause:" + e.getCause()
                            + " target message:" + e.getTargetException().getMessage() + " target cause:" + e.getTargetException().getCause());
        }
        catch (Throwable e)
        {
            Logger.log(Log.WARN, "ReflectUtils",
                    "fail to invoke method " + methodName + " of " + clazz + " with scope 1 because " + e.getMessage() + " cause:" + e.getCause());
        }
        return null;
    }

    /**
     * 请确保这里传入的args是[not null]的才能正确推测方法参数类型，否则请调用invokeMethod(String methodName, Class[] argTypes, Object object, Object[] args, ClassLoader loader)确保指定正确的类型
     *
     * @param methodName 方法名
     * @param object     聚合实体对象，调用普通方法时可用
     * @param args       方法入参，个数和类型需确保与原方法完全一致
     * @return 反射调用后得到的Object返回值，需要被转型成正确类型才可以使用
     */
    public static Object invokeMethodAutoTypes(final String methodName, final Object object, final Object[] args, final ClassLoader loader)
    {
        // Types come from arg.getClass(), the runtime class, so a method declared with a primitive
        // or supertype parameter, such as int when an Integer is passed, is not matched; args
        // itself must not be null.
        final Class[] argsTypes;
        if (args.length > 0)
        {
            argsTypes = new Class[args.length];
            int i = 0;
            for (Object arg : args)
            {
                if (arg == null)
                {
                    throw new IllegalArgumentException("Null argument is not permitted for automatic argument class type assumption.");
                }
                argsTypes[i] = arg.getClass();
                i++;
            }
        }
        else
        {
            // With no arguments the types stay null, which getMethod treats like an empty array.
            argsTypes = null;
        }
        return invokeMethod(methodName, argsTypes, object, args, loader);
    }
}
