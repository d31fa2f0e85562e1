/*
 * An empty event type with no fields, so the class alone is the message.
 */
package com.renteno.app.events;

public class PostUpload {
}
