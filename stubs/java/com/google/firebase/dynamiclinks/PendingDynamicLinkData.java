// Stands in for Firebase Dynamic Links' link data (com.google.firebase:firebase-dynamic-links),
// which no registry here serves. Only getLink is called.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
