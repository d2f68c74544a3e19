/*
 * Backs a sortable list of goods groups with an optional edit mode. getView inflates a new row for
 * every position and picks which buttons show from editMode and the group type. While a drag is in
 * progress it blanks the dragged row and slides neighbouring rows by animDistance. The setters for
 * dragPosition, animDirection and animDistance, together with moveItem, are the hooks a drag
 * handler drives. saveBackup and restoreBackup copy entity references between groups and
 * backupGroups so an ordering can be rolled back. Clicks go through three package-private listener
 * classes, which call back into this adapter's listener field or removeAt.
 */
package com.dalsaza.umgg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.GroupEntity;
import com.dalsaza.umgg.callback.Listeners;

import java.util.ArrayList;
import java.util.List;

/** 商品的分组 **/
public class GoodsGroupAdapter extends BaseAdapter {

	private Context context;
	private List<GroupEntity> groups; //当前的列表
	/**
	 * INVALID_POSITION (-1) means no row is being dragged, so the blanking branch in getView
	 * matches no real position.
	 */
	private int dragPosition = AdapterView.INVALID_POSITION; //拖动中的position
	/**
	 * Starts true and is set true again by moveItem and moveBackupItem. While it is true, getView
	 * applies the drag blanking and slide animations.
	 */
	private boolean layoutDirty = true; //是否有效的
	private boolean dragDisabled = false;
	private ArrayList<GroupEntity> backupGroups = new ArrayList<GroupEntity>();
	private boolean selectable = true;
	/**
	 * A value of 1 slides rows after dragPosition up, 0 slides rows before it down, and
	 * INVALID_POSITION applies no animation.
	 */
	private int animDirection = AdapterView.INVALID_POSITION; //动画的方向
	private int animDistance;//动画的距离
	private int sortMode = AdapterView.INVALID_POSITION;
	private boolean editMode;
	Listeners.GroupListener listener;

	public void setDragDisabled(boolean dragDisabled) {
		this.dragDisabled = dragDisabled;
	}

	public void setDragPosition(int dragPosition) {
		this.dragPosition = dragPosition;
	}

	public GoodsGroupAdapter(Context context, List<GroupEntity> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GroupEntity entity = groups.get(position);
		// A fresh row is inflated on every call and convertView is discarded, so visibility and
		// listeners never carry over from a recycled row.
		convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_group, null);
		// The removal listener set here is replaced below by GroupDeleteClickListener whenever
		// listener is non-null. removeAt therefore runs on delete only when no listener has been
		// set.
		bindDeleteListener(position, convertView);
		TextView tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
		TextView tv_group_count = (TextView) convertView.findViewById(R.id.tv_group_count);
		ImageView tv_group_delete = (ImageView) convertView.findViewById(R.id.tv_group_delete);
		ImageView tv_group_edit = (ImageView) convertView.findViewById(R.id.tv_group_edit);
		ImageView drag_handle = (ImageView) convertView.findViewById(R.id.drag_handle);
		ImageView image = (ImageView) convertView.findViewById(R.id.image);

		if ("1".equals(entity.getGroupType())) {
			// 类型为1的分组不可编辑
			tv_group_edit.setVisibility(View.GONE);
		} else {
			tv_group_edit.setVisibility(View.VISIBLE);
		}
		// This unconditional call leaves edit visible for every group type at this point; the
		// editMode branch below decides the final state.
		tv_group_edit.setVisibility(View.VISIBLE);
		
		// In edit mode, type 1 groups show neither delete nor edit: delete is INVISIBLE and keeps
		// its space, edit is GONE. Outside edit mode, delete, edit and the drag handle are all
		// GONE and image shows.
		if (editMode) {
			if ("1".equals(entity.getGroupType())) {
				// 类型为1的分组不可删除
				tv_group_delete.setVisibility(View.INVISIBLE);
				tv_group_edit.setVisibility(View.GONE);
			} else {
				tv_group_edit.setVisibility(View.VISIBLE);
				tv_group_delete.setVisibility(View.VISIBLE);
			}
			image.setVisibility(View.GONE);
			
		} else {
			image.setVisibility(View.VISIBLE);
			tv_group_delete.setVisibility(View.GONE);
			tv_group_edit.setVisibility(View.GONE);
			drag_handle.setVisibility(View.GONE);
		}
		
		if (listener != null) {
			tv_group_delete.setOnClickListener(new GroupDeleteClickListener(this, position, entity));

			tv_group_edit.setOnClickListener(new GroupEditClickListener(this, position, entity));
		}
		if (entity != null) {
			tv_group_name.setText(entity.getGroupName());
			tv_group_count.setText(entity.getProductNum() + "个商品");
		}

		if (layoutDirty) {
			// The dragged row keeps its size but shows nothing, leaving an empty slot where the
			// item will drop.
			if (position == dragPosition && !dragDisabled) {
				convertView.findViewById(R.id.drag_item_layout).setBackgroundColor(0x00000000);
				convertView.findViewById(R.id.tv_group_delete).setVisibility(View.INVISIBLE);
				convertView.findViewById(R.id.rl_container).setVisibility(View.INVISIBLE);
				tv_group_name.setVisibility(View.INVISIBLE);
				tv_group_count.setVisibility(View.INVISIBLE);
				tv_group_delete.setVisibility(View.INVISIBLE);
				tv_group_edit.setVisibility(View.INVISIBLE);
				tv_group_edit.setVisibility(View.INVISIBLE);
				drag_handle.setVisibility(View.INVISIBLE);
				image.setVisibility(View.INVISIBLE);

			}
			// Example: dragPosition 2, animDirection 1 and animDistance 80 move rows 3, 4 and
			// onward up by 80 pixels. With animDirection 0, rows 0 and 1 move down by 80 instead.
			if (animDirection != AdapterView.INVALID_POSITION) {
				if (animDirection == 1) {
					// 拖动动画
					if (position > dragPosition) {
						convertView.startAnimation(createSlideAnimation(0, -animDistance));
					}
				} else if (animDirection == 0) {
					if (position < dragPosition) {
						convertView.startAnimation(createSlideAnimation(0, animDistance));
					}
				}
			}
		}
		return convertView;
	}

	/** 删除事件 **/
	private void bindDeleteListener(final int position, View convertView) {
		if (convertView != null) {
			convertView.findViewById(R.id.tv_group_delete).setOnClickListener(new GroupRemoveClickListener(this, position));
		}
	}

	/** 调整位置 **/
	public void moveItem(int previousIndex, int targetIndex) {
		// Adding before removing keeps previousIndex valid. Moving down from 1 to 3 in [A,B,C,D,E]
		// inserts B at 4 to give [A,B,C,D,B,E], then removes index 1 to give [A,C,D,B,E]. Moving
		// up from 3 to 1 inserts D at 1 and then removes the shifted copy at 4. No redraw is
		// requested here.
		GroupEntity previousItem = this.getGroup(previousIndex);
		if (previousIndex < targetIndex) {
			groups.add(targetIndex + 1, previousItem);
			groups.remove(previousIndex);
		} else {
			groups.add(targetIndex, previousItem);
			groups.remove(previousIndex + 1);
		}
		layoutDirty = true;
	}

	public void moveBackupItem(int previousIndex, int targetIndex) {
		// Same insert-then-remove move, applied to the backup list. getBackupItem throws if
		// previousIndex is outside backupGroups.
		GroupEntity previousItem = this.getBackupItem(previousIndex);
		if (previousIndex < targetIndex) {
			backupGroups.add(targetIndex + 1, previousItem);
			backupGroups.remove(previousIndex);
		} else {
			backupGroups.add(targetIndex, previousItem);
			backupGroups.remove(previousIndex + 1);
		}
		layoutDirty = true;
	}

	final void removeAt(final int position) {
		if (groups != null) {
			// Positions at or beyond the end are ignored. notifyDataSetChanged redraws so every
			// row rebinds with its new position.
			if (groups.size() > position) {
				groups.remove(position);
				notifyDataSetChanged();
			}
		}
	}

	public GroupEntity getBackupItem(int index) {
		return backupGroups.get(index);
	}

	@Override
	public Object getItem(int position) {
		return getGroup(position);
	}

	@Override
	public int getCount() {
		return groups == null ? 0 : groups.size();
	}

	public List<GroupEntity> getGroups() {
		return groups;
	}

	public void setGroups(List<GroupEntity> groups) {
		this.groups = groups;
	}

	public GroupEntity getGroup(int i) {
		return groups.get(i);
	}


	public void replaceItem(int index, GroupEntity group) {
		// Keeps the list size and swaps in the new entity at index. No redraw is requested.
		groups.remove(index);
		groups.add(index, group);
	}

	/** 保存原来的列表 **/
	public void saveBackup() {
		// Copies references only, so changes to an entity appear in both lists; only the order is
		// kept separately.
		backupGroups.clear();
		for (GroupEntity clickItem : groups) {
			backupGroups.add(clickItem);
		}
	}

	/** 恢复原来的列表 **/
	public void restoreBackup() {
		// groups is cleared and refilled in place, so a list passed to the constructor or
		// setGroups also sees the restored order. If saveBackup was never called the backup is
		// empty and groups ends up empty.
		groups.clear();
		for (GroupEntity clickItem : backupGroups) {
			groups.add(clickItem);
		}
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public void setAnimDirection(int direction) {
		this.animDirection = direction;
	}

	public void setAnimDistance(int distance) {
		this.animDistance = distance;
	}

	public void setSortMode(int sortMode) {
		this.sortMode = sortMode;
	}

	/** 创建一个平移的Animation **/
	private Animation createSlideAnimation(int fromDelta, int toDelta) {
		// X stays at 0 relative to the row, and Y moves from fromDelta to toDelta pixels.
		// setFillAfter keeps the row at its end offset after the 100 ms run, because a view
		// animation does not move the view itself.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, fromDelta,
				Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, toDelta);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());

		animation.setFillAfter(true);
		animation.setDuration(100);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}

	public void setListener(Listeners.GroupListener listener) {
		this.listener = listener;
	}

	public boolean isEditMode() {
		return editMode;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

}
