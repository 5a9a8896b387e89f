package com.ixdator.ninecow.module.home.event;

/**
 * Asks HomeFrag to switch to the tab of a category id.
 */
public class CategoryEvent {
    private String id;

    public CategoryEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
