package com.ellano.h5game.adapter.entity;

/**
 * Header of a section on the selected page: its title and the item type of the rows below it.
 */
public class SectionInfo {

    private String title;
    /**
     * This is the item type of the rows under this header, and it is 0 until set.
     */
    private int sectionType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }
}
