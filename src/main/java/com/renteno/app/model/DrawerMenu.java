/*
 * Holds the label and tag of one drawer row, fixed at construction, plus a selected flag that can
 * change.
 */
package com.renteno.app.model;

import java.io.Serializable;

/**
 * One drawer entry. tag decides which screen DashboardActivity opens for it.
 */
public class DrawerMenu implements Serializable {

    /**
     * The fixed set of actions a row can stand for; the row's visible label is kept separately in
     * groupName.
     */
    public enum Tag {
        HOME, PROFILE, NDW, FOUNDERS, COMMITTEE, TRUSTEE, CHAIRMAN, CHANGE_PASSWORD, MY_BUSINESS,
        MANAGE_ADS, REQUEST_REPORTS, LOGOUT
    }

    private String groupName;
    private Tag tag;
    private boolean selected;

    public DrawerMenu(String groupName, Tag tag, boolean selected) {
        this.groupName = groupName;
        this.tag = tag;
        this.selected = selected;
    }

    public String getGroupName() {
        return groupName;
    }

    public Tag getTag() {
        return tag;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only setter: groupName and tag cannot change after the constructor, but selected can.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
