/*
 * Fluent query: withName and withLimit return a Query for chaining, and results come back as an
 * untyped List.
 */
package se.zalvivex.prti1516.inspect;

import java.util.List;

public interface Query {
    public Query withName(String name);
    public Query withLimit(int limit);
    public List getResults();
    public String getSummary();   
}
