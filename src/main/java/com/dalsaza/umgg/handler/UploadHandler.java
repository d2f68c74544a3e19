/*
 * Uploads the local images of queued share-statistics items one item at a time, then submits the
 * item. Each step is a message handled on this handler's looper: MSG_ADD enqueues, MSG_START scans
 * the head item, MSG_NEXT uploads one image and MSG_SUBMIT sends the item. The handler is the
 * listener of its own requests, so each reply posts the next message. The busy flag stops a second
 * item from starting while one is in flight.
 */
package com.dalsaza.umgg.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalsaza.umgg.AppApplication;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.UpLoadWithShareStatistics;
import com.dalsaza.umgg.bean.responseentity.UpLoadImageEntity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.BitmapTransformer;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class UploadHandler extends Handler implements RequestListener{

	public static final int MSG_ADD = 0;
	public static final int MSG_START = 1;
	public static final int MSG_NEXT = 2;
	public static final int MSG_SUBMIT = 3;
	
	private List<UpLoadWithShareStatistics> queue;
	private List<String> imageUrls;
	/**
	 * Holds the indexes of local entries still to upload; the head is the one in flight.
	 */
	private List<Integer> pendingIndexes;
	private UpLoadWithShareStatistics current;
	/**
	 * Highest local index found by MSG_START; finishing this index ends the image phase.
	 */
	int lastLocalIndex = 0;
	int currentIndex = 0;
	int retryCount = 0;
	boolean busy = false;
	
	public UploadHandler(Looper looper) {
		super(looper);
		queue = new ArrayList<UpLoadWithShareStatistics>();
		pendingIndexes = new ArrayList<Integer>();
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case MSG_ADD:
			
			UpLoadWithShareStatistics vo = (UpLoadWithShareStatistics) msg.obj;
			// A null obj skips the enqueue; finishCurrent sends such an empty MSG_ADD only to
			// start the next queued item.
			if (vo != null && !"".equals(vo)) {
				queue.add(vo);
			}
			
			if (queue.size() > 0 && !busy) {
				obtainMessage(MSG_START).sendToTarget();
			}
			
			break;
			
		case MSG_START:
			
			busy = true;
			current = queue.get(0);
			imageUrls = current.getImgUrlArray();
			int size = imageUrls.size();
			
			for (int i = 0; i < size; i++) {
				String egg = imageUrls.get(i);
				// Entries not starting with http count as local. Example: [an http URL, a.jpg,
				// b.jpg] gives pendingIndexes [1, 2] and lastLocalIndex 2.
				if ( ! egg.startsWith("http")) {
					lastLocalIndex = i;
					pendingIndexes.add(i);
				}
			}
			
			processQueue();
			
			break;
			
		case MSG_NEXT:
			
			uploadCurrentImage();
			
			break;
			
		case MSG_SUBMIT:
			
			ApiRequests.uploadShareStatistics(current, this, AppApplication.getInstance().getApplicationContext());
			
			break;	
		}
		
	}
	
	@Override
	public void onHttpRequestBegin(String requestId) {
		
		
	}

	@Override
	public void onHttpRequestSuccess(String requestId, HttpContextEntity http) {
		
		if (ApiUrls.setImage.equals(requestId)) {
			
			UpLoadImageEntity vo = (UpLoadImageEntity) http.getResponseVo();
			// The tag is the image index set in uploadCurrentImage, so the returned URL replaces
			// the local path at that same position.
			int egg = Integer.valueOf((String) vo.getTag());
			imageUrls.remove(egg);
			imageUrls.add(egg, vo.getImgUrl());
			
			onImageUploaded(egg);
			
		} else if (ApiUrls.setShareStatistics.equals(requestId)) {
			
			finishCurrent();
			
		}
		
	}
	

	@Override
	public void onHttpRequestFailed(String requestId, HttpContextEntity http) {
		
		if (ApiUrls.setImage.equals(requestId)) {

			int egg = Integer.valueOf((String) http.getRequestVo().getTag());
			
			// A failed image keeps its local path, but the item still moves on.
			onImageUploaded(egg);
			
		} else if (ApiUrls.setShareStatistics.equals(requestId)) { 
			
			retryCount++;
			
			// The submit is attempted at most four times in all; after the fourth failure the item
			// is dropped.
			if (retryCount < 4) {
				obtainMessage(MSG_SUBMIT).sendToTarget();
			} else {
				finishCurrent();
			}
			
		}
		
	}

	@Override
	public void onHttpRequestComplete(boolean success, String requestId, HttpContextEntity http) {
		
		
	}

	@Override
	public void onHttpRequestCancel(String requestId, HttpContextEntity http) {
		
		
	}
	
	// 下面是一些辅助的方法
	
	void processQueue() {
		
		if(pendingIndexes.size() == 0) {
			obtainMessage(MSG_SUBMIT).sendToTarget();
		} else {
			uploadCurrentImage();
		}
		
	}
	
	void onImageUploaded(int egg) {
		
		// With pending [1, 2] and lastLocalIndex 2: index 1 pops and, being below 2, posts
		// MSG_NEXT; index 2 then pops and writes the URLs back before submitting.
		if (currentIndex == egg) { 
			pendingIndexes.remove(0);
		}
		
		if (egg < lastLocalIndex) {
			obtainMessage(MSG_NEXT).sendToTarget();
		} else {
			current.setImgUrlArray(imageUrls);
			obtainMessage(MSG_SUBMIT).sendToTarget();
		}
		
	}
	
	void finishCurrent() {

		retryCount = 0;
		busy = false;
		queue.remove(0);

		obtainMessage(MSG_ADD).sendToTarget();
		
	}
	
	void uploadCurrentImage() {
		
		currentIndex = pendingIndexes.get(0);
		String path = imageUrls.get(pendingIndexes.get(0));
		byte[] fileData = BitmapTransformer.toBytes(path);
		String goodsCode = current.getGoodsCode();
		String imageType = current.getImageType();
		String tag = String.valueOf(currentIndex);
		String tokenOrShopcode = LoginHelper.getShopCode(AppApplication.getInstance().getApplicationContext());
		
		ApiRequests.uploadGoodsImage(fileData, goodsCode, imageType, tag, tokenOrShopcode, this, AppApplication.getInstance().getApplicationContext());
		
	}

}
