/*
 * Counts the entries whose select flag is true and skips null entries; a null or empty list gives
 * 0.
 */
package com.dalsaza.umgg.util;

import com.dalsaza.umgg.ui.view.picturepick.ImageFileVo;

import java.util.List;

/**
* 获取选择的图片数量
*/
public class ImageSelectCounter {

	public static int countSelected(List<ImageFileVo> imageVos) {
		int count = 0;

		if (imageVos != null && imageVos.size() != 0) {
			for (ImageFileVo imageVo : imageVos) {
				if (imageVo != null) {
					if (imageVo.select) {
						count++;
					}
				}
			}

			return count;
		}

		return count;
	}
}
