/*
 * Lazily creates one shared manager whose constructor registers a VideoEdConf update listener with
 * the config loader. Each non-null update copies the two blox graph strings into the static fields
 * of ConfData. getVideoEditConf reads the current config straight from the loader, not from
 * ConfData.
 */
package com.alipay.xmedia.videoeditor.conf;

import com.alipay.xmedia.common.basicmodule.configloader.config.APMConfigUpdate;
import com.alipay.xmedia.common.basicmodule.configloader.loader.ConfigLoader;
import com.alipay.xmedia.videoeditor.base.ConfData;
import com.alipay.xmedia.videoeditor.conf.item.VideoEdConf;
import com.alipay.xmedia.videoeditor.utils.LogUtils;

public class ConfigMgr
{
	static ConfigMgr mInstance;

	//register for config updates and copy the blox graphs into ConfData
	private ConfigMgr()
	{
		ConfigLoader.getIns().registerConfig(VideoEdConf.class, new APMConfigUpdate<VideoEdConf>(){
			@Override public void onUpdate(VideoEdConf config)
			{
				// A null update returns early, so the graphs already copied into ConfData stay
				// unchanged.
				if (config == null)
				{
					return;
				}
				ConfData.sVideoEditConf = config.videoEditBloxConf;
				ConfData.sVideoEditTemplateConf = config.videoEditBloxTemplateConf;
				LogUtils.getLogger(ConfigMgr.class.getSimpleName()).d("onUpdate config value=" + config);
			}
		});
	}

	//single
	public static ConfigMgr getInc()
	{
		if ( mInstance == null )
		{
			synchronized ( ConfigMgr.class )
			{
				if ( mInstance == null )
				{
					mInstance = new ConfigMgr();
				}
			}
		}
		return mInstance;
	}

	//get conf
	public VideoEdConf getVideoEditConf()
	{
		VideoEdConf videoEdConf = ConfigLoader.getIns().getConfig(VideoEdConf.class);
		return videoEdConf;
	}
}
