/*
 * Holds one seat as public fields with accessors: numeric row and column positions, String ids, a
 * state string and a selected flag.
 */
package com.brivivan.sandlife.po;

public class CinemaSeat {
    public String seatId;
    /**
     * rowNum and columnNum are primitive ints that default to 0, so an unset position reads as 0
     * rather than null; rowId and columnId are separate String fields and are not kept in step
     * with them.
     */
    public int rowNum;
    public int columnNum;
    public String rowId;
    public String columnId;
    public String seatState;
    public boolean selected;

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public int getColumnNum() {
        return columnNum;
    }

    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getSeatState() {
        return seatState;
    }

    public void setSeatState(String seatState) {
        this.seatState = seatState;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
