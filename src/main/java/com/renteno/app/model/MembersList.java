/*
 * Serializable page of member records. records stays null until setRecords, and totalRecordsCount
 * is set on its own, so nothing ties it to records.size().
 */
package com.renteno.app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MembersList implements Serializable {
    private int totalRecordsCount;
    private ArrayList<UserDTO> records;

    public int getTotalRecordsCount() {
        return totalRecordsCount;
    }

    public void setTotalRecordsCount(int totalRecordsCount) {
        this.totalRecordsCount = totalRecordsCount;
    }

    public ArrayList<UserDTO> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<UserDTO> records) {
        this.records = records;
    }
}
