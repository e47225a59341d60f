/*
 * Read-only holder for a game's introduction data: pictures, text content, a list of time/area
 * entries and two GameInfo lists, very and nows. There are no setters or constructors, so values
 * arrive through reflection-based JSON parsing such as Gson's. A key missing from the JSON leaves
 * its field null.
 */
package com.ellano.h5game.net.bean;

import java.util.List;

public class GameDetailIntroductionInfo {
    private List<GamePicBean> game_pic;
    private String content;
    private List<OpenBean> open;
    private List<GameInfo> very;
    private List<GameInfo> nows;

    public List<GamePicBean> getGame_pic() {
        return game_pic;
    }

    public String getContent() {
        return content;
    }

    public List<OpenBean> getOpen() {
        return open;
    }

    public List<GameInfo> getVery() {
        return very;
    }

    public List<GameInfo> getNows() {
        return nows;
    }

    public static class GamePicBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class OpenBean {
        private String time;
        private String area;

        public String getTime() {
            return time;
        }

        public String getArea() {
            return area;
        }
    }
}
