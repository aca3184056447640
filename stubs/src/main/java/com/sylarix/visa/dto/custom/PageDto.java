package com.sylarix.visa.dto.custom;

import java.io.Serializable;

/**
 * Stand-in for the visa (certificate) system's page description: the page number, the rows per
 * page and the number of pages of a query result, which the payment pages set and hand to their
 * view in the request (attribute "pageDto"); the view reads the page number and the number of pages.
 */
public class PageDto implements Serializable {
    private static final long serialVersionUID = 1L;
    private int pageNo = 0;
    private int rowsPerPage = 0;
    private int totalPage = 0;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setRowsPerPage(int rowsPerPage) {
        this.rowsPerPage = rowsPerPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
