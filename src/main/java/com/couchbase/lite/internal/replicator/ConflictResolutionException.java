/*
 * Checked exception carrying only a message; the public int FAILED_SELECTING_CONFLICTING_REVISION
 * sits beside it, and the class itself never reads it.
 */
package com.couchbase.lite.internal.replicator;

////////////////////////////////////////////////////////////////////////////////////////
// Conflicting Resolution Exceptions
////////////////////////////////////////////////////////////////////////////////////////

@SuppressWarnings("serial")
public class ConflictResolutionException extends Exception {

    public static final int FAILED_SELECTING_CONFLICTING_REVISION = -101;

    public ConflictResolutionException(String message) {
        super(message);
    }
}
