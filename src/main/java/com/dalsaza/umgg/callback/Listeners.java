/*
 * Nests four callback interfaces that report image picks, share actions, view clicks and group
 * selection back to their owners.
 */
package com.dalsaza.umgg.callback;

import android.view.View;

import com.dalsaza.umgg.bean.GroupEntity;
import com.dalsaza.umgg.bean.OptShareEntity;

public class Listeners {
	
	public interface ImagesListener {
		/**
		 * Delivers the picked image URLs as an array, together with the goods id, a method string
		 * and a position.
		 */
		void onImagesSelected(String goodsId, String[] urls, String method, int position);
	}
	
	public interface ShareListener {
		void onShareSelected(OptShareEntity share, String channel);
		void onPositionChanged(int position, int count);
		void onPositionRemoved(int position, int count);
	}
	
	public interface ViewListener {
		void onViewClick(View view);
		void onViewClickAt(View view, int position);
		void onViewLongClick(View view);
	}
	
	public interface GroupListener {
		void onGroupSelected(int position, GroupEntity entity);
		void onGroupChanged(int position, GroupEntity entity);
	}
	
}
