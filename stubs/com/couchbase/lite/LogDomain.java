// Stands in for Couchbase Lite: the areas a log message can come from.
package com.couchbase.lite;

public enum LogDomain { DATABASE, QUERY, REPLICATOR, NETWORK, LISTENER }
