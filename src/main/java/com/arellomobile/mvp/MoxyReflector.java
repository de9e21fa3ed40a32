package com.arellomobile.mvp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What moxy-compiler would generate: presenters to their $$ViewStateProvider, views to the
 * $$PresentersBinder of their class and its superclasses, strategies to one shared instance.
 * Written by hand, since the generated Moxy files are committed and the compiler is not run.
 */
public final class MoxyReflector {

    private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

    /**
     * Null when no provider class exists for the presenter.
     */
    public static Object getViewState(Class<?> presenterClass) {
        Object provider = newInstance(presenterClass.getName() + MvpProcessor.VIEW_STATE_PROVIDER_SUFFIX);
        return provider == null ? null : ((ViewStateProvider) provider).getViewState();
    }

    public static List<Object> getPresenterBinders(Class<?> delegated) {
        List<Object> binders = new ArrayList<>();
        // Climbs to, but not including, Object; binders come subclass first, and classes without
        // one are skipped.
        for (Class<?> c = delegated; c != null && c != Object.class; c = c.getSuperclass()) {
            Object binder = newInstance(c.getName() + MvpProcessor.PRESENTER_BINDER_SUFFIX);
            if (binder != null)
                binders.add(binder);
        }
        return binders;
    }

    /**
     * Synchronized so all threads share one instance per strategy class.
     */
    public static synchronized Object getStrategy(Class<?> strategyClass) {
        Object strategy = sStrategies.get(strategyClass);
        if (strategy == null) {
            strategy = newInstance(strategyClass.getName());
            sStrategies.put(strategyClass, strategy);
        }
        return strategy;
    }

    private static Object newInstance(String className) {
        try {
            // A missing class gives null; a class that exists but cannot be built is an error.
            return Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className, e);
        }
    }
}
