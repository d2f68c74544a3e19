/*
 * Keeps a map from platform name to SharePlatform instances created by reflection. Each instance
 * comes from the class of that simple name in SharePlatform's package, built through its
 * (Activity, UMSocialService) constructor. The array addPlatform makes sure the map exists, adds
 * each name, then passes the same names to setPlatformOrder, which sends the loaded platforms'
 * tags to the controller in array order. removePlatform passes a platform's tag to the controller
 * and drops it from the map, building a temporary instance when the name was never added.
 * setShareContent pushes one content object to every stored platform.
 */
package com.dalsaza.umgg.share;

import android.app.Activity;

import com.dalsaza.umgg.share.shareentity.SharePlatform;
import com.dalsaza.umgg.share.shareentity.UMShareEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *         分享平台工厂类
 */
public class ShareFactory {

	/*
	 * 分享平台集合;
	 */
	private HashMap<String, SharePlatform> sharePlatforms;

	/**
	 * SharePlatform 的完整类名，用于拼接各分享平台的类名
	 */
	private String platformPackageNme = SharePlatform.class.getName();

	private void init() {
		// The map is created lazily, and only the array addPlatform calls this. The single-name
		// addPlatform needs it to have run first.
		if (sharePlatforms == null) {
			sharePlatforms = new HashMap<String, SharePlatform>();
		}
	}

	/**
	 * 获得当前的添加分享平台的个数
	 * */
	public int getPlatformCount() {
		// Reports zero before any platform has been added, since the map does not exist yet.
		return sharePlatforms == null ? 0 : sharePlatforms.size();
	}

	/**
	 * 添加平台; 统一按照sharePlatform 的规范来; 便于扩大分享平台的范围
	 * */
	public void addPlatform(String[] platformStr, Activity activity, UMSocialService controller) {
		init();
		// Names are added in array order, and a repeated name is skipped by the single-name
		// addPlatform.
		for (String platform : platformStr) {
			addPlatform(platform, activity, controller);
		}
		// Uses the same array as above, but setPlatformOrder skips names that failed to load.
		setPlatformOrder(platformStr, controller);
	}

	/**
	 * 具体的添加平台; 添加过的数据将被过滤
	 * */
	void addPlatform(String platform, Activity activity, UMSocialService controller) {

		// A name already in the map returns before the controller check, so a null controller is
		// rejected only for new names.
		if (sharePlatforms.containsKey(platform)) {
			// 如果已经添加过此分享平台，直接返回
			return;
		}
		if (controller == null) {
			throw new IllegalArgumentException("controller should not be null");
		}

		try {

			String className = getClassName(platform);
			// An unknown name fails here with ClassNotFoundException. Every reflection failure
			// below is caught and printed, leaving the map unchanged, so a bad name is skipped
			// without an error reaching the caller.
			Class<?> SharePlatform = Class.forName(className);
			// 得到构造函数
			Constructor<?> mConstructor = SharePlatform.getConstructor(new Class[] { Activity.class, UMSocialService.class });
			Object obj = mConstructor.newInstance(new Object[] { activity, controller });
			// A class that has the right constructor but is not a SharePlatform is constructed but
			// not stored.
			if (obj instanceof SharePlatform) {
				SharePlatform sharePlatform = (SharePlatform) obj;
				sharePlatforms.put(platform, sharePlatform);
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除一组的
	 * */
	public void removePlatform(String[] platformStr, UMSocialService controller) {
		// Each name goes to the single-name removePlatform, which also works before any platform
		// was added.
		for (String platform : platformStr) {
			removePlatform(platform, controller);
		}
	}

	/**
	 * 通过Umeng库的设置去掉指定的分享平台
	 * */
	public void removePlatform(String platform, UMSocialService controller) {
		// Only a name present in the map takes this branch; otherwise a temporary instance is
		// built just to get its tag.
		if (sharePlatforms != null && sharePlatforms.containsKey(platform)) {
			// 如果已经添加过此分享平台
			SHARE_MEDIA mediaTag = sharePlatforms.get(platform).getTag();
			controller.b().b(new SHARE_MEDIA[] { mediaTag });
			sharePlatforms.remove(platform);
		} else {
			/**
			 * 当此平台还未加入的时候调用 用一个只用于获取mediaTag的 sharePlatform 然后去掉就好了
			 * */
			try {
				String className = getClassName(platform);
				Class<?> SharePlatform = Class.forName(className);
				// 得到构造函数
				Constructor<?> mConstructor = SharePlatform.getConstructor(new Class[] { Activity.class, UMSocialService.class });
				// Both constructor arguments are null here, so every platform class must accept a
				// null activity and controller and still return its tag.
				Object obj = mConstructor.newInstance(new Object[] { null, null });
				if (obj instanceof SharePlatform) {
					SharePlatform sharePlatform = (SharePlatform) obj;
					controller.b().b(new SHARE_MEDIA[] { sharePlatform.getTag() });
				}

			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置当前分享内容
	 * */
	public void setShareContent(UMShareEntity umShareContent) {
		// Updates follow HashMap iteration order, not the order the platforms were added.
		if (sharePlatforms == null) {
			return;
		}
		for (Map.Entry<String, SharePlatform> sharePlatform : sharePlatforms.entrySet()) {
			sharePlatform.getValue().setSharecontent(umShareContent);
		}
	}

	/**
	 * 
	 * 设置分享之间的优先级
	 */
	public void setPlatformOrder(String[] platformStr, UMSocialService controller) {
		
		List<SHARE_MEDIA> mediaTags = new ArrayList<SHARE_MEDIA>();
		
		for (String platform : platformStr) {
			
			// Names missing from the map are skipped. For example, ["A","B","C"] where B failed to
			// load gives [tagA, tagC].
			if (sharePlatforms!=null && sharePlatforms.containsKey(platform)) {
				
				Object mediaTagObject =  sharePlatforms.get(platform).getTag();
				
				// getTag already yields a SHARE_MEDIA, so this test only drops a null tag.
				if (mediaTagObject instanceof SHARE_MEDIA) {
					
					mediaTags.add((SHARE_MEDIA)mediaTagObject);
					
				}
			}
			
		}

		// The array length equals the number of tags collected, so it holds no null slots.
		SHARE_MEDIA[] mediaArray = new SHARE_MEDIA[mediaTags.size()];
		
		for (int i = 0; i < mediaTags.size(); i++) {
			mediaArray[i] = mediaTags.get(i);
		}
		
		controller.b().c(mediaArray);

	}

	/**
	 * Replaces the last segment of SharePlatform's full name, so "X" becomes
	 * com.dalsaza.umgg.share.shareentity.X. Every platform class must therefore live in that
	 * package.
	 */
	public String getClassName(String className) {
		// 将SharePlatform完整类名的最后一段替换为传入的类名
		int endIndex = platformPackageNme.lastIndexOf(".");

		return new StringBuffer(platformPackageNme.subSequence(0, endIndex)).append(".").append(className).toString();
	}

}
