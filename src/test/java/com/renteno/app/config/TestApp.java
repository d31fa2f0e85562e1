package com.renteno.app.config;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

import retrofit2.Retrofit;

/**
 * Robolectric builds a new App for every test in one JVM; App.onCreate installs the default
 * EventBus, which throws once one exists, so the previous test's bus is dropped first.
 * Retrofit answers on Android's main thread only when it finds the Dalvik VM, so the VM name is
 * shown to it as Dalvik while it picks its platform (once per JVM); otherwise its callbacks would
 * touch views from OkHttp's threads.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        super.onCreate();
    }
}
