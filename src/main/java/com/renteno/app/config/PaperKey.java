/*
 * Key strings for Paper storage entries: user, sign-up data and ads.
 */
package com.renteno.app.config;

/**
 * paper io keys
 */
public interface PaperKey {
    String user = "user";
    String signUpDTO = "signUpDTO";
    String ADS ="ads";
}
