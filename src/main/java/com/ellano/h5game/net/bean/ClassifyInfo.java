/*
 * Serializable holder of four strings with getters only; type and typename are both text, so any
 * numeric code in type must be parsed by callers.
 */
package com.ellano.h5game.net.bean;

import java.io.Serializable;

public class ClassifyInfo implements Serializable {
    private String type;
    private String typename;
    private String title;
    private String thumb;

    public String getType() {
        return type;
    }

    public String getTypename() {
        return typename;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

}
