/*
 * Holds posts under records. With no setter, the list stays null unless the field is filled
 * directly.
 */
package com.renteno.app.model;

import java.io.Serializable;
import java.util.List;

public class FeedDTO implements Serializable {

    private List<Feed> records;

    public List<Feed> getRecords() {
        return records;
    }
}
