/*
 * Stand-in for React Native's CatalystInstance: holds the native modules by their JS names, and
 * takes the calls JavaScript would make to them (module name, method name, arguments). Only
 * @ReactMethod methods answer.
 */
package com.facebook.react.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class CatalystInstance {

    private final Map<String, NativeModule> mModules = new LinkedHashMap<>();

    public void addNativeModule(NativeModule module) {
        if (mModules.containsKey(module.getName())) {
            throw new IllegalStateException("Native module " + module.getName()
                    + " tried to override " + mModules.get(module.getName()).getClass().getName());
        }
        mModules.put(module.getName(), module);
    }

    public Collection<NativeModule> getNativeModules() {
        return Collections.unmodifiableCollection(mModules.values());
    }

    /**
     * Calls moduleName.methodName as JavaScript does: numbers become the parameter's number type,
     * a Callback argument is passed as it is. What the method throws is thrown on.
     */
    public void callNativeMethod(String moduleName, String methodName, Object... args) throws Exception {
        NativeModule module = mModules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
                    && method.getParameterTypes().length == args.length) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = convert(args[i], types[i]);
                }
                try {
                    method.invoke(module, values);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
                return;
            }
        }
        throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName
                + " taking " + args.length + " arguments");
    }

    private static Object convert(Object arg, Class<?> type) {
        if (arg instanceof Number) {
            Number number = (Number) arg;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            } else if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
        }
        return arg;
    }
}
