// Stands in for Firebase App Invites (com.google.firebase:firebase-invites), which no registry
// here serves. No link data carries an invitation, so getInvitation answers null.
package com.google.firebase.appinvite;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class FirebaseAppInvite {

    private final String invitationId;

    private FirebaseAppInvite(String invitationId) {
        this.invitationId = invitationId;
    }

    public static FirebaseAppInvite getInvitation(PendingDynamicLinkData data) {
        return null;
    }

    public String getInvitationId() {
        return invitationId;
    }
}
