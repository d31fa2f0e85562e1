/*
 * Application subclass that, at process start, keeps itself in a static field and builds the
 * app-wide API helper, a default EventBus and Paper storage. Each static getter returns null until
 * onCreate has run.
 */
package com.renteno.app.config;

import android.app.Application;

import com.renteno.app.api.APIHelper;

import io.paperdb.Paper;

import org.greenrobot.eventbus.EventBus;

public class App extends Application {

    private static EventBus mEventBus;
    private static APIHelper apiHelper;
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        apiHelper = APIHelper.init(this);
        // The bus stays silent when an event has no subscriber, and exceptions thrown by
        // subscribers are not rethrown.
        mEventBus = EventBus.builder()
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .throwSubscriberException(false)
                .installDefaultEventBus();
        Paper.init(this);
    }

    public static App getAppContext() {
        return instance;
    }

    public synchronized static EventBus getEventBus() {
        return mEventBus;
    }

    public synchronized static APIHelper getAPIHelper() {
        return apiHelper;
    }

}
