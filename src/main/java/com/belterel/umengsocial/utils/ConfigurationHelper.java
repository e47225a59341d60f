/*
 * Registers third-party platform credentials with the Umeng social SDK and returns its share API.
 * configer turns the SDK's debug flag on and passes the configuration's platform list to
 * setPlatformConfig. Only after that does it fetch the UMShareAPI instance for the given context.
 * setPlatformConfig walks the list and, for each entry, calls the PlatformConfig setter that
 * matches the entry's SHARE_MEDIA value.
 */
package com.belterel.umengsocial.utils;

import android.content.Context;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belterel.umengsocial.UmengSocialConfiguartion;
import com.belterel.umengsocial.bean.UmengPlatformBean;

import java.util.List;

public class ConfigurationHelper {
	/**
	 * 配置信息, 初始化数据
	 */
	public static UMShareAPI configer(Context context,
			UmengSocialConfiguartion configuartion) {
		//调试模式
		Config.DEBUG = true;
		// Platform keys are set first, so they are already registered when the share API instance
		// below is obtained.
		setPlatformConfig(configuartion.getUmengPlatformBeanList());
		return UMShareAPI.get(context);
	}

	/**
	 * 配置三方应用的App_id和Secret
	 */
	private static void setPlatformConfig(
			List<UmengPlatformBean> umengPlatformBeanList) {
		LogTool.e("setPlatformConfig");
		// A null list throws NullPointerException here, and an empty list registers nothing.
		// Entries are handled in list order, so two entries for one platform call its setter
		// twice. A media type with no matching branch is skipped without any log or error.
		for (UmengPlatformBean umengPlatformBean : umengPlatformBeanList) {
			// QQ and QZONE share one setter, so an entry of either kind sets the same QQ-zone
			// credentials.
			if (umengPlatformBean.getShare_media() == SHARE_MEDIA.QQ||
					umengPlatformBean.getShare_media() == SHARE_MEDIA.QZONE) {
				PlatformConfig.setQQZone(umengPlatformBean.getAppId(), umengPlatformBean.getAppkey());
			}

			if (umengPlatformBean.getShare_media() == SHARE_MEDIA.TWITTER) {
				PlatformConfig.setTwitter(umengPlatformBean.getAppId(), umengPlatformBean.getAppkey());
			}

			// Alipay, DingTalk, Yixin, Pinterest and Kakao take only the app id; the entry's app
			// key is not read for them.
			if (umengPlatformBean.getShare_media() == SHARE_MEDIA.ALIPAY) {
				PlatformConfig.setAlipay(umengPlatformBean.getAppId());
			}

			if (umengPlatformBean.getShare_media() == SHARE_MEDIA.DROPBOX) {
				PlatformConfig.setDropbox(umengPlatformBean.getAppId(), umengPlatformBean.getAppkey());
			}

			if (umengPlatformBean.getShare_media() == SHARE_MEDIA.DINGTALK) {
				PlatformConfig.setDing(umengPlatformBean.getAppId());
			}

			// Sina Weibo is the only platform here that also receives the entry's redirect URL.
			if (umengPlatformBean.getShare_media() == SHARE_MEDIA.SINA) {
				PlatformConfig.setSinaWeibo(umengPlatformBean.getAppId(), umengPlatformBean.getAppkey(), umengPlatformBean.getRedirectUrl());
			}

			if (umengPlatformBean.getShare_media() == SHARE_MEDIA.VKONTAKTE) {
				PlatformConfig.setVKontakte(umengPlatformBean.getAppId(), umengPlatformBean.getAppkey());
			}

			if (umengPlatformBean.getShare_media() == SHARE_MEDIA.WEIXIN) {
				PlatformConfig.setWeixin(umengPlatformBean.getAppId(), umengPlatformBean.getAppkey());
			}

			if (umengPlatformBean.getShare_media() == SHARE_MEDIA.LAIWANG) {
				PlatformConfig.setLaiwang(umengPlatformBean.getAppId(), umengPlatformBean.getAppkey());
			}

			if (umengPlatformBean.getShare_media() == SHARE_MEDIA.YIXIN) {
				PlatformConfig.setYixin(umengPlatformBean.getAppId());
			}

			if (umengPlatformBean.getShare_media() == SHARE_MEDIA.PINTEREST) {
				PlatformConfig.setPinterest(umengPlatformBean.getAppId());
			}

			if (umengPlatformBean.getShare_media() == SHARE_MEDIA.KAKAO) {
				PlatformConfig.setKakao(umengPlatformBean.getAppId());
			}
		}

	}
}
