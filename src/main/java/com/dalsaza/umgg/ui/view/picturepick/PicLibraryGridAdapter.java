/*
 * Grid adapter for the picture library. It binds each ImageEntity to a recycled cell with a name,
 * a thumbnail and a selection checkbox, and it tracks which image URLs are checked, up to a
 * maximum count. Checkbox taps go through toggleSelection, which keeps selectedCount, selectedUrls
 * and preSelectedUrls in step and reports the count to PicLibraryActivity, so the adapter's
 * context must be that activity.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.BaseListAdapter;
import com.dalsaza.umgg.bean.ImageEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PicLibraryGridAdapter extends BaseListAdapter<ImageEntity> implements View.OnClickListener {

	/**
	 * All three cases (loading, empty URL and failure) show the same small square placeholder;
	 * RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, halving thumbnail memory.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()//
			.showImageOnLoading(R.drawable.bg_default_small_square)//
			.showImageForEmptyUri(R.drawable.bg_default_small_square)//
			.showImageOnFail(R.drawable.bg_default_small_square)//
			.cacheInMemory(true)//
			.cacheOnDisk(true)//
			.considerExifParams(true)//
			.bitmapConfig(Bitmap.Config.RGB_565).preProcessor(new ImageProcessor(this))//
			.build();

	private int selectedCount = 0;
	/**
	 * Upper limit for checked images; while it stays 0, every check is undone in toggleSelection.
	 */
	private int maxCount = 0;
	private ArrayList<String> selectedUrls;
	/**
	 * URLs that arrive already chosen; a cell whose URL is here is shown checked, and its entity
	 * is marked selected when the cell is bound.
	 */
	private ArrayList<String> preSelectedUrls;

	public PicLibraryGridAdapter(Context context) {
		this.context = context;
		selectedUrls = new ArrayList<String>();
		preSelectedUrls = new ArrayList<String>();
	}

	public int getSelectedCount() {
		return selectedCount;
	}

	public void setSelectedCount(int selectedCount) {
		this.selectedCount = selectedCount;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.pic_library_grid_item, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.selecte_checkbox);
			holder.nameView = (TextView) convertView.findViewById(R.id.user_name);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_pic_lib);
			// The listener is attached once per inflated cell; the position it needs is read from
			// the checkbox tag, which is reset on every bind because cells are reused.
			holder.checkBox.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		int height = parent.getChildCount();

		final ImageEntity item = items.get(position);
		holder.nameView.setText(item.getMemberName());
		PicLibraryActivity activity = (PicLibraryActivity)context;
		if(!activity.hasCheckbox()){
			holder.checkBox.setVisibility(View.GONE);
		}
		holder.checkBox.setChecked(item.isSelected());
		// Applied after the entity's own flag, so a preselected URL wins even if the entity was
		// not marked selected.
		if (preSelectedUrls != null && preSelectedUrls.contains(item.getImgUrl())) {
			holder.checkBox.setChecked(true);
			items.get(position).setSelected(true);
		}
		holder.checkBox.setTag(position);
		holder.imageView.setTag(item.getImgUrl());
		ImageLoader.getInstance().displayImage(item.getImgUrl(), new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(holder.imageView, false), displayOptions);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		CheckBox cb = (CheckBox) v;
		// The checkbox has already flipped its state by the time this click arrives, so
		// toggleSelection reads the new state.
		int position = (Integer) cb.getTag();
		toggleSelection(cb, position);

	}

	public void toggleSelection(CheckBox cb, int position) {
		boolean isChecked = cb.isChecked();
		items.get(position).setSelected(isChecked);

		if (isChecked) {
			// With maxCount 3 and selectedCount 3 the test fails, so the box is unchecked again
			// and the method returns without reporting a new count.
			if (maxCount > selectedCount) {
				// 还可以继续选择,添加
				addSelected(position);
			} else {
				// 不能继续选择
				cb.setChecked(false);
				items.get(position).setSelected(false);
				return;
			}
		} else {
			// 删除
			selectedCount--;
			// Unchecking removes the URL's first occurrence from both lists, so the next bind does
			// not force the box checked again.
			selectedUrls.remove(items.get(position).getImgUrl());
			if (preSelectedUrls != null) {
				preSelectedUrls.remove(items.get(position).getImgUrl());
			}
		}
		updateSelectedCount();
	}

	private void addSelected(int position) {
		selectedCount++;
		selectedUrls.add(items.get(position).getImgUrl());
	}

	public void updateSelectedCount() {
		((PicLibraryActivity)context).updateSelectedCount(selectedCount);
	}

	public ArrayList<String> getSelectedUrls() {
		return selectedUrls;
	}

	public void setSelectedUrls(ArrayList<String> urls) {
		this.selectedUrls = urls;
	}

	public ArrayList<String> getPreSelectedUrls() {
		return preSelectedUrls;
	}

	public void setPreSelectedUrls(ArrayList<String> preSelectedUrls) {
		// A copy: an unchecked URL is removed from it, and the activity's picUrls stays as it came
		// in.
		this.preSelectedUrls = preSelectedUrls == null ? null : new ArrayList<String>(preSelectedUrls);
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	static class ViewHolder {
		CheckBox checkBox;
		TextView nameView;
		ImageView imageView;
	}

}
