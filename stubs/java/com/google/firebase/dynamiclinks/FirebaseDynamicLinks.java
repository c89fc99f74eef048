// Stands in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which no
// registry here serves. No link service exists, so every intent carries no link: the task
// succeeds with a null result.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static FirebaseDynamicLinks instance;

    private FirebaseDynamicLinks() {
    }

    /**
     * This works without a FirebaseApp; Firebase's getInstance throws when no default app is
     * initialised.
     */
    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Tasks.forResult(null);
    }
}
