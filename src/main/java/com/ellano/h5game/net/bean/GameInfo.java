/*
 * Game record passed between screens and caches: it is Serializable for Java serialization, and
 * toJson turns it back into JSON with Gson. Only gameid, title, thumb, description and game_url
 * have setters, so a record can be built locally from those, while the other fields come only from
 * parsing.
 */
package com.ellano.h5game.net.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

public class GameInfo implements Serializable {
    private String gameid;
    private String title;
    private String thumb;
    private String description;
    private String game_url;
    private String playercount;
    private String type;
    private List<LabelInfo> label;
    /**
     * Both flags default to false when the JSON leaves them out.
     */
    private boolean mobileGames;
    private boolean offLineGames;

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGame_url() {
        return game_url;
    }

    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public String getPlayercount() {
        return playercount;
    }

    public String getType() {
        return type;
    }

    public List<LabelInfo> getLabel() {
        return label;
    }

    public boolean isMobileGames() {
        return mobileGames;
    }

    public boolean isOffLineGames() {
        return offLineGames;
    }

    /**
     * A new Gson per call writes every non-transient field, label list included; under Gson's
     * default settings null fields are left out.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
