/*
 * Immutable record of how a socket closed, made of a domain, a code and a message. Equality and
 * hashing cover all three fields, so instances can serve as values and map keys.
 */
package com.couchbase.lite.internal.sockets;

import androidx.annotation.NonNull;

import com.couchbase.lite.internal.utils.ClassUtils;

public class CloseStatus {

    public final int domain;
    public final int code;
    public final String message;

    /**
     * A status built without a domain gets domain 0.
     */
    public CloseStatus(int code, String message) { this(0, code, message); }

    public CloseStatus(int domain, int code, String message) {
        this.domain = domain;
        this.code = code;
        this.message = message;
    }

    @NonNull
    @Override
    public String toString() { return "CloseStatus{" + domain + ":" + code + ", " + message + "}"; }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof CloseStatus)) { return false; }
        final CloseStatus that = (CloseStatus) o;
        return (domain == that.domain) && (code == that.code) && ClassUtils.isEqual(message, that.message);
    }

    @Override
    public int hashCode() { return ClassUtils.hash(domain, code, message); }
}
