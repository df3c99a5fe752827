// Stands in for Couchbase Lite: database options (the in-memory stand-in takes none).
package com.couchbase.lite;

public class DatabaseConfiguration { }
