// Stand-in for WMRouter's com.sankuai.waimai.router.service.ServiceLoader, because no registry
// serves WMRouter. A registry of implementations per interface and key, filled by hand at app start
// (the real library fills it from code generated for @RouterService; there is no processor here).
package com.sankuai.waimai.router.service;

import android.content.Context;
import android.util.Log;

import com.sankuai.waimai.router.Router;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceLoader<I> {

    private static final String TAG = "WMRouter";
    private static final Map<Class<?>, ServiceLoader<?>> LOADERS = new HashMap<>();

    private final Class<I> mInterfaceClass;
    private final Map<String, Entry> mEntries = new LinkedHashMap<>();

    private ServiceLoader(Class<I> interfaceClass) {
        mInterfaceClass = interfaceClass;
    }

    /** Registers an implementation class; a null key stands for the class name. */
    public static void put(Class interfaceClass, String key, Class implementClass, boolean singleton) {
        if (key == null) {
            key = implementClass.getName();
        }
        Entry entry = new Entry(implementClass, singleton);
        synchronized (LOADERS) {
            loader(interfaceClass).mEntries.put(key, entry);
        }
    }

    /**
     * Registers a ready-made instance (not in WMRouter, which would use a @RouterProvider factory
     * method): e.g. ServiceLoader.putInstance(Context.class, "/application", application).
     */
    public static <I> void putInstance(Class<I> interfaceClass, String key, I instance) {
        Entry entry = new Entry(instance.getClass(), true);
        entry.instance = instance;
        synchronized (LOADERS) {
            loader(interfaceClass).mEntries.put(key, entry);
        }
    }

    /** The loader for one interface; empty when nothing was registered for it. */
    public static <I> ServiceLoader<I> load(Class<I> interfaceClass) {
        synchronized (LOADERS) {
            return loader(interfaceClass);
        }
    }

    @SuppressWarnings("unchecked")
    private static <I> ServiceLoader<I> loader(Class<I> interfaceClass) {
        ServiceLoader<I> loader = (ServiceLoader<I>) LOADERS.get(interfaceClass);
        if (loader == null) {
            loader = new ServiceLoader<>(interfaceClass);
            LOADERS.put(interfaceClass, loader);
        }
        return loader;
    }

    /** The implementation registered under key, or null (logged) when none or it fails to build. */
    @SuppressWarnings("unchecked")
    public <T extends I> T get(String key) {
        Entry entry;
        synchronized (LOADERS) {
            entry = mEntries.get(key);
        }
        if (entry == null) {
            Log.w(TAG, "no service " + mInterfaceClass.getName() + " for key " + key);
            return null;
        }
        return (T) entry.get();
    }

    /** One instance of every registered implementation, in registration order. */
    @SuppressWarnings("unchecked")
    public <T extends I> List<T> getAll() {
        List<Entry> entries;
        synchronized (LOADERS) {
            entries = new ArrayList<>(mEntries.values());
        }
        List<T> services = new ArrayList<>();
        for (Entry entry : entries) {
            Object service = entry.get();
            if (service != null) {
                services.add((T) service);
            }
        }
        return services;
    }

    private static class Entry {
        final Class<?> implementClass;
        final boolean singleton;
        Object instance;

        Entry(Class<?> implementClass, boolean singleton) {
            this.implementClass = implementClass;
            this.singleton = singleton;
        }

        synchronized Object get() {
            if (instance != null) {
                return instance;
            }
            Object service = create();
            // A singleton is kept per entry here, so one class registered under two keys or
            // interfaces is built twice; WMRouter's SingletonPool keeps one instance per class.
            if (singleton) {
                instance = service;
            }
            return service;
        }

        // A no-arg constructor, else a (Context) one given the router's application context.
        private Object create() {
            try {
                try {
                    Constructor<?> constructor = implementClass.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    return constructor.newInstance();
                } catch (NoSuchMethodException e) {
                    // The fallback to a (Context) constructor exists only in this stub. WMRouter's
                    // get(key) builds through its default factory with the no-arg constructor and
                    // takes a Context only through get(key, context).
                    Constructor<?> constructor = implementClass.getDeclaredConstructor(Context.class);
                    constructor.setAccessible(true);
                    Context context = Router.isInitialized() ? Router.getRootHandler().getContext() : null;
                    return constructor.newInstance(context);
                }
            } catch (Exception e) {
                Log.e(TAG, "cannot create " + implementClass.getName(), e);
                return null;
            }
        }
    }
}
