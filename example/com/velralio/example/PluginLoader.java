package com.velralio.example;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Loads the plug-in as the host's plug-in loader does: the plug-in's own classes
 * (com.velralio.android.findhotel.*) from its class folder, child-first, everything else from the
 * host. Its parent's parent is the host's loader.
 */
public class PluginLoader extends URLClassLoader {

    private static final String PLUGIN_PACKAGE = "com.velralio.android.findhotel.";

    public PluginLoader(ClassLoader hostLoader) throws MalformedURLException {
        super(new URL[]{new File(System.getProperty("plugin.classes", "target/classes")).toURI().toURL()},
                new ClassLoader(hostLoader) {
                });
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.startsWith(PLUGIN_PACKAGE)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                loaded = findClass(name);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }
}
