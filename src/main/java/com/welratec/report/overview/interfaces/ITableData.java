package com.welratec.report.overview.interfaces;

import com.welratec.report.overview.model.TableRowData;

import java.util.ArrayList;

/** A table row: one cell per title, in title order. */
public interface ITableData {
    ArrayList<TableRowData> getTableRowData();
}
