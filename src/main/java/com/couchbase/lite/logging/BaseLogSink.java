package com.couchbase.lite.logging;

import com.couchbase.lite.LogDomain;
import com.couchbase.lite.LogLevel;
import com.couchbase.lite.internal.logging.AbstractLogSink;

import java.util.Collection;

/**
 * Common base for all log message sinks that are specialized by minimum logging level.
 */
public abstract class BaseLogSink extends AbstractLogSink {
    /**
     * Passes a null collection on, leaving defaultDomains to decide which domains apply.
     */
    public BaseLogSink(LogLevel level) { this(level, (Collection<LogDomain>) null); }

    /**
     * The separate first parameter means at least one domain must be given for this form.
     */
    public BaseLogSink(LogLevel level, LogDomain domain, LogDomain... domains) {
        this(level, aggregateDomains(domain, domains));
    }

    /**
     * Domains always pass through defaultDomains before the superclass sees them.
     */
    protected BaseLogSink(LogLevel level, Collection<LogDomain> domains) {
        super(level, BaseLogSink.defaultDomains(domains));
    }
}
