/*
 * Holds one name string read from JSON; other keys are ignored.
 */
package com.ellano.h5game.net.bean;

public class SearchWordInfo {
    private String name;

    public String getName() {
        return name;
    }

}
