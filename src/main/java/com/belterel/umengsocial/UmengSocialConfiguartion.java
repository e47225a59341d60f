/*
 * Holds the settings passed to SocialManager.init: a list of platform configurations, a debug
 * flag, a log tag and a log level. Values are set through chained Bulider calls, and build wraps
 * the builder itself. Each getter therefore reads the builder's current field, so a setter called
 * on the same builder after build still changes what the built configuration returns.
 */
package com.belterel.umengsocial;

import com.belterel.umengsocial.bean.UmengPlatformBean;
import com.belterel.umengsocial.utils.LogTool;

import java.util.List;

public class UmengSocialConfiguartion {


    /**
     * Backing store for all getters; no values are copied out at build time.
     */
    private Bulider bulider;

    private UmengSocialConfiguartion(Bulider bulider) {
        this.bulider = bulider;
    }


    public List<UmengPlatformBean> getUmengPlatformBeanList() {
        // Null if setPlatBeanMap was never called, because the builder has no default list.
        return bulider.umengPlatformBeanList;
    }

    public boolean isDebug() {
        return bulider.isDebug;
    }

    public String getLogTAG() {
        return bulider.logTAG;
    }

    public LogLeve getLogLeve() {
        return bulider.logLeve;
    }

    public static class Bulider {

        /**
         * 用于记录当前配置的平台及其配置信息
         */
        private List<UmengPlatformBean> umengPlatformBeanList;
        /**
         * 是否开启调试，默认是不开启的
         */
        private boolean isDebug = false;
        /**
         * Log的tag，默认是LogTool.TAG
         */
        private String logTAG = LogTool.TAG;
        /**
         * log的等级，默认是Error
         */
        private LogLeve logLeve = LogLeve.E;

        /**
         * 设置平台的配置信息
         *
         * @param umengPlatformBeanList 配置的平台集合
         */
        public Bulider setPlatBeanMap( List<UmengPlatformBean> umengPlatformBeanList) {
            this.umengPlatformBeanList = umengPlatformBeanList;
            return this;
        }

        /**
         * 设置是否开启调试
         *
         * @param isDebug true为开启，false为不开启
         */
        public Bulider setDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        /**
         * 设置log的tag
         */
        public Bulider setLogTAG(String logTAG) {
            this.logTAG = logTAG;
            return this;
        }

        /**
         * 设置log的等级，"V","D","I","W","E","A"
         *
         * @param logLeve log等级
         */
        public Bulider setLogLeve(LogLeve logLeve) {
            this.logLeve = logLeve;
            return this;
        }

        /**
         * Each call returns a new configuration, and all of them are backed by this same builder.
         */
        public UmengSocialConfiguartion build() {
            return new UmengSocialConfiguartion(this);
        }
    }

     enum LogLeve {V, D, I, W, E, A;}
}
