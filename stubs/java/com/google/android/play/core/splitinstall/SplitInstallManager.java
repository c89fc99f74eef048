// Stands in for Play Core's SplitInstallManager (com.google.android.play:core), which no registry
// here serves. The app only declares a field of this type, so it has no members.
package com.google.android.play.core.splitinstall;

/**
 * Play Core's interface declares install methods such as startInstall; this one declares none.
 */
public interface SplitInstallManager {
}
