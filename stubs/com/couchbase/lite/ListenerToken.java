// Stands in for Couchbase Lite: the handle that removes a change listener.
package com.couchbase.lite;

public class ListenerToken {
    private final Runnable remover;

    ListenerToken(Runnable remover) { this.remover = remover; }

    public void remove() { remover.run(); }
}
