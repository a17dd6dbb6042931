package com.talraria.testjar.model;

import java.util.List;

/** One page of a paged list: its records, none past the last page. */
public class RecordsPage<R> {
    /**
     * A page past the last one has no records, so an empty list ends paging.
     */
    public List<R> records;

    public List<R> getRecords() {
        return records;
    }
}
