/*
 * Gift record read from JSON and kept Serializable; state and code are the only fields with
 * setters, so a caller can change those two in place.
 */
package com.ellano.h5game.net.bean;

import java.io.Serializable;

public class GiftInfo implements Serializable {
    private String id;
    private String gameid;
    /**
     * An int field: a missing key leaves 0 here.
     */
    private int state;
    private String code;
    /**
     * A missing key leaves 0, the same as a real zero, so the two can't be told apart.
     */
    private int percentage;
    private String prename;
    private String thumb;
    /**
     * Start and end times are kept as the strings sent; nothing here parses or compares them.
     */
    private String starttime;
    private String endtime;
    private String content;
    private String description;
    private String game_url;
    private String game_name;

    public String getId() {
        return id;
    }

    public String getGameid() {
        return gameid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPercentage() {
        return percentage;
    }

    public String getPrename() {
        return prename;
    }

    public String getThumb() {
        return thumb;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getGame_url() {
        return game_url;
    }

    public String getGame_name() {
        return game_name;
    }

}
