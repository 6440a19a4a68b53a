package com.google.firebase.messaging;

/**
 * Plain stand-in for Firebase Cloud Messaging, which needs Google Play services and a Firebase
 * project: subscribing to a topic does nothing and no push message arrives.
 */
public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Returns void here, while Firebase's version returns a Task.
     */
    public void subscribeToTopic(String topic) {
    }
}
