// Stands in for Couchbase Lite: log message levels, from most to least verbose.
package com.couchbase.lite;

public enum LogLevel { DEBUG, VERBOSE, INFO, WARNING, ERROR, NONE }
