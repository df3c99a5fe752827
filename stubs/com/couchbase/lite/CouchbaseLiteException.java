// Stands in for Couchbase Lite: the library's checked exception.
package com.couchbase.lite;

@SuppressWarnings("serial")
public class CouchbaseLiteException extends Exception {
    public CouchbaseLiteException(String message) { super(message); }
}
