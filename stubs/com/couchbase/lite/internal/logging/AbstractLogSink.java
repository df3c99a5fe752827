// Stands in for Couchbase Lite: the base of log sinks, holding a minimum level and the domains
// the sink takes.
package com.couchbase.lite.internal.logging;

import com.couchbase.lite.LogDomain;
import com.couchbase.lite.LogLevel;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public abstract class AbstractLogSink {
    private final LogLevel level;
    private final Set<LogDomain> domains;

    protected AbstractLogSink(LogLevel level, Collection<LogDomain> domains) {
        this.level = level;
        this.domains = Collections.unmodifiableSet(defaultDomains(domains));
    }

    public LogLevel getLevel() { return level; }

    public Set<LogDomain> getDomains() { return domains; }

    protected static Set<LogDomain> aggregateDomains(LogDomain domain, LogDomain... domains) {
        return EnumSet.of(domain, domains);
    }

    /** No domains given (null or empty) means every domain. */
    protected static Set<LogDomain> defaultDomains(Collection<LogDomain> domains) {
        return ((domains == null) || domains.isEmpty()) ? EnumSet.allOf(LogDomain.class) : EnumSet.copyOf(domains);
    }
}
