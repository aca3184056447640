package com.sylarix.utility.database;

/** Stand-in for the framework's paging helper: wraps a query so that it gives rows start..end only. */
public class PagedStatementFactory {
    private static final PagedStatementFactory instance = new PagedStatementFactory();

    public static PagedStatementFactory getInstance() {
        return instance;
    }

    /** Rows number start to end (1-based, both included) of the query, ordered by the given columns. */
    public String getPagedStatementWithOrderBy_ASC(String sql, int start, int end, String orderBy) {
        return "SELECT * FROM (SELECT paged_.*, ROWNUM paged_rownum_ FROM (" + sql + " ORDER BY " + orderBy
                + ") paged_ WHERE ROWNUM <= " + end + ") WHERE paged_rownum_ >= " + start;
    }
}
