package com.renteno.app;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

    @Test
    public void signInReachesDashboard() {
        DashboardActivity dashboard = signIn(ADMIN, "admin123");
        assertTrue(texts(dashboard).toString(), texts(dashboard).contains("Home"));
    }
}
