/*
 * Holds one title string read from JSON; nothing else is parsed.
 */
package com.ellano.h5game.net.bean;

public class SearchHotKeyInfo {
    private String title;

    public String getTitle() {
        return title;
    }

}
