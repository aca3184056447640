package com.sylarix.sysframework.common.datatype;

import java.util.Collection;

/** Stand-in for the framework's page of query results: the rows of one page and the counts. */
public class PageRecord {
    private final int totalCount;
    private final int pageNo;
    private final int firstPageNo;
    private final int rowsPerPage;
    private final Collection result;

    public PageRecord(int totalCount, int pageNo, int firstPageNo, int rowsPerPage, Collection result) {
        this.totalCount = totalCount;
        this.pageNo = pageNo;
        this.firstPageNo = firstPageNo;
        this.rowsPerPage = rowsPerPage;
        this.result = result;
    }

    public Collection getResult() {
        return result;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getRowsPerPage() {
        return rowsPerPage;
    }

    public int getTotalPageCount() {
        if (rowsPerPage <= 0) {
            return totalCount > 0 ? 1 : 0;
        }
        return (totalCount + rowsPerPage - 1) / rowsPerPage;
    }
}
