package com.renteno.app.config;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Robolectric builds a new App for every test in one JVM; App.onCreate installs the default
 * EventBus, which throws once one exists, so the previous test's bus is dropped first.
 * Retrofit calls back on the main thread, as on a device, only when java.vm.name is "Dalvik"; so
 * its platform is chosen (once per JVM) under that name, and the JVM's own name is put back.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, getClassLoader());
            } finally {
                System.setProperty("java.vm.name", vm);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
