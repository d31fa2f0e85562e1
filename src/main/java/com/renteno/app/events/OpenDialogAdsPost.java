/*
 * An empty event; a registered AdsManagementFragment reacts to it by opening the dialog for a new
 * ad.
 */
package com.renteno.app.events;

public class OpenDialogAdsPost {
}
