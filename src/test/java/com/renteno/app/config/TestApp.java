/*
 * Acts as the app's Application under tests: it clears EventBus's private static default through
 * reflection, then runs the normal App start-up.
 */
package com.renteno.app.config;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Robolectric builds a new App for every test in one JVM; App.onCreate installs the default
 * EventBus, which throws once one exists, so the previous test's bus is dropped first.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            // The owner argument is null because the field is static.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Runs after the reset, so App.onCreate finds no bus.
        super.onCreate();
    }
}
