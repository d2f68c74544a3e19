/*
 * Popup menu shown next to an anchor view, with a horizontal or vertical track of items. The
 * constructor inflates the orientation's layout and stores it through BasePopup.setContentView.
 * addItem builds one clickable view per ActionItem into the track. show then runs
 * BasePopup.prepare, measures the content, and picks screen coordinates and a side of the anchor.
 * It shrinks the scroll view when space is short, points the matching arrow at the anchor center,
 * chooses an animation style and displays the window. Item clicks arrive through
 * ActionItemClickListener. onDismiss forwards to the DismissListener only when the close was not
 * caused by an item.
 */
package com.dalsaza.umgg.ui.view.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalsaza.umgg.R;

import java.util.ArrayList;
import java.util.List;

public class ActionPopupMenu extends BasePopup implements PopupWindow.OnDismissListener {


    /**
     * Listener that is called when a menu item is clicked.
     */
    public interface ItemClickListener {
        void onItemClick(ActionPopupMenu source, int position, int actionId);
    }

    /**
     * Listener that is called when the popdown is being dismissed.
     */
    public interface DismissListener {
        void onDismissed();
    }

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    /**
     * Fixed at construction, and it selects both the container layout and the per-item layout.
     */
    private int orientation;
    private LayoutInflater inflater;
    private ViewGroup trackContainer;

    private View rootView;
    private ImageView arrowUp;
    private ImageView arrowDown;
    private ScrollView scrollView;
    private List<ActionItem> items = new ArrayList<ActionItem>();

    private DismissListener dismissListener;

    /**
     * Reset to false by each show and set by item clicks, so it only describes the most recent
     * display.
     */
    boolean dismissedByItem;
    ItemClickListener itemClickListener;
    /**
     * Child index in trackContainer for the next view. It counts separators as well as items, so
     * it can run ahead of itemCount.
     */
    private int insertIndex;
    private int animationMode;
    public static final int ANIMATION_LEFT = 1;
    public static final int ANIMATION_RIGHT = 2;
    public static final int ANIMATION_CENTER = 3;
    public static final int ANIMATION_REFLECT = 4;
    public static final int ANIMATION_AUTO = 5;
    /**
     * Counts items only, so its value at add time equals the item's index in the items list, which
     * lets getItem resolve click positions.
     */
    private int itemCount;
    /**
     * Zero until the first show, which caches the measured width; later shows reuse that value
     * even if items were added since.
     */
    private int menuWidth = 0;

    public ActionPopupMenu(Context context) {
        this(context, ORIENTATION_VERTICAL);
    }

    public ActionPopupMenu(Context context, int orientation) {
        super(context);
        this.orientation = orientation;
        // Orientation values other than ORIENTATION_HORIZONTAL fall through to the vertical
        // layout.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.orientation == ORIENTATION_HORIZONTAL) {
            inflate2(R.layout.popup_horizontal);
        } else {
            inflate2(R.layout.popup_vertical);
        }
        animationMode = ANIMATION_AUTO;
        itemCount = 0;
    }

    public ActionItem getItem(int position) {
        return items.get(position);
    }

    /**
     * 初始化视图，依赖于XML布局
     */
    public void inflate2(int layoutId) {
        // The layout must contain views with ids tracks, arrow_down, arrow_up and scroller,
        // because later methods use them without null checks.
        rootView = (ViewGroup) inflater.inflate(layoutId, null);
        trackContainer = (ViewGroup) rootView.findViewById(R.id.tracks);
        arrowDown = (ImageView) rootView.findViewById(R.id.arrow_down);
        arrowUp = (ImageView) rootView.findViewById(R.id.arrow_up);
        scrollView = (ScrollView) rootView.findViewById(R.id.scroller);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Stores the view as BasePopup's content view, which satisfies the check in prepare.
        this.setContentView(rootView);
    }

    /**
     * 设置动画效果
     */
    public void setAnimationMode(int mode) {
        this.animationMode = mode;
    }

    /**
     * 每个item的点击事件
     *
     */
    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Appends the item to the list and its view to the track in the same call, so list indexes and
     * click positions stay aligned.
     */
    public void addItem(ActionItem item) {
        items.add(item);
        String title = item.getTitle();
        Drawable icon = item.getIcon();
        int textColor = item.getTextColor();
        View itemView;
        if (orientation == ORIENTATION_HORIZONTAL) {
            itemView = inflater.inflate(R.layout.action_item_horizontal, null);
        } else {
            itemView = inflater.inflate(R.layout.action_item_vertical, null);
        }

        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_icon);
        TextView titleView = (TextView) itemView.findViewById(R.id.tv_title);
        // A missing icon or title hides that view with GONE, so it takes no space in the row.
        if (icon != null) {
            imageView.setImageDrawable(icon);
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (textColor != 0) {
            titleView.setTextColor(textColor);
        }

        final int index = itemCount;
        int actionId = item.getActionId();
        itemView.setOnClickListener(new ActionItemClickListener(this, index, actionId));
        itemView.setFocusable(true);
        itemView.setClickable(true);
        // Horizontal menus place a separator before every item except the first. Three items give
        // item, separator, item, separator, item at indexes 0 to 4, leaving insertIndex at 5 and
        // itemCount at 3.
        if (orientation == ORIENTATION_HORIZONTAL && itemCount != 0) {
            View separator = inflater.inflate(R.layout.horiz_separator, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            separator.setLayoutParams(params);
            separator.setPadding(5, 0, 5, 0);
            trackContainer.addView(separator, insertIndex);
            insertIndex++;
        }
        // Because insertIndex starts at zero, items go before any children the track already had
        // in its layout.
        trackContainer.addView(itemView, insertIndex);
        itemCount++;
        insertIndex++;
    }

    public void show(View anchor) {
        // prepare throws IllegalStateException if no content view was set, and reapplies the
        // window settings and content before each display.
        prepare();
        dismissedByItem = false;
        int xPos;
        int yPos;
        int arrowPos;

        int[] location = new int[2];

        anchor.getLocationOnScreen(location);

        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
                + anchor.getHeight());
        // The content is measured here so the height, the width and the arrow widths used below
        // are current.
        rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int rootHeight = rootView.getMeasuredHeight();
        if (menuWidth == 0) {
            menuWidth = rootView.getMeasuredWidth();
        }
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        // automatically get X coord of popup (top left)
        if ((anchorRect.left + menuWidth) > screenWidth) {
            xPos = anchorRect.left - (menuWidth - anchor.getWidth());
            xPos = (xPos < 0) ? 0 : xPos;
            arrowPos = anchorRect.centerX() - xPos;
        } else {
            // An anchor wider than the menu gets a centered menu; otherwise the menu starts at the
            // anchor's left edge.
            if (anchor.getWidth() > menuWidth) {
                xPos = anchorRect.centerX() - (menuWidth / 2);
            } else {
                xPos = anchorRect.left;
            }
            arrowPos = anchorRect.centerX() - xPos;

        }
        int dyTop = anchorRect.top;
        int dyBottom = screenHeight - anchorRect.bottom;

        // The menu opens on whichever side of the anchor has more room, and below the anchor when
        // the two are equal.
        boolean onTop = (dyTop > dyBottom) ? true : false;
        if (onTop) {
            // A menu taller than the space above is pinned 15 px from the top, and its scroll view
            // is limited to that space minus the anchor height.
            if (rootHeight > dyTop) {
                yPos = 15;
                rootHeight = dyTop - anchor.getHeight();
                scrollView.getLayoutParams().height = rootHeight;
            } else {
                yPos = anchorRect.top - rootHeight;
            }
        } else {
            yPos = anchorRect.bottom;
            // Below the anchor, a menu that is too tall has its scroll view capped at the
            // remaining screen height.
            if (rootHeight > dyBottom) {
                scrollView.getLayoutParams().height = dyBottom;
            }
        }
        // Above the anchor, the bottom arrow points down at it; below the anchor, the top arrow
        // points up.
        int res = R.id.arrow_down;
        if (!onTop) {
            res = R.id.arrow_up;
        }
        positionArrow(res, arrowPos);
        applyAnimation(screenWidth, anchorRect.centerX(), onTop);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    }

    /**
     * ANIMATION_AUTO picks left, center or right by where the anchor center falls. On a 1080 px
     * screen, values up to 270 give Left, values between 270 and 810 give Center, and the rest
     * give Right. An unknown mode leaves the window's style unchanged.
     */
    private void applyAnimation(int screenWidth, int requestedX, boolean onTop) {
        int animStyle;
        // This is the anchor center minus half the up arrow's measured width, not a width.
        int arrowWidth = (requestedX - (arrowUp.getMeasuredWidth() / 2));
        switch (animationMode) {
            case ANIMATION_LEFT:
                animStyle = onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left;
                popupWindow.setAnimationStyle(animStyle);
                break;
            case ANIMATION_RIGHT:
                animStyle = onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right;
                popupWindow.setAnimationStyle(animStyle);
                break;
            case ANIMATION_CENTER:
                animStyle = onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center;
                popupWindow.setAnimationStyle(animStyle);
                break;
            case ANIMATION_REFLECT:
                animStyle = onTop ? R.style.Animations_PopUpMenu_Reflect : R.style.Animations_PopDownMenu_Reflect;
                popupWindow.setAnimationStyle(animStyle);
                break;
            case ANIMATION_AUTO:
                if (arrowWidth <= screenWidth / 4) {
                    animStyle = onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left;
                } else if (arrowWidth > screenWidth / 4 && arrowWidth < screenWidth / 4 * 3) {
                    animStyle = onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center;
                } else {
                    animStyle = onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right;
                }

                popupWindow.setAnimationStyle(animStyle);
                break;
        }
    }

    /**
     * Set the listener that will be notified when the popdown is dismissed.
     */
    public void setDismissListener(DismissListener listener) {
        // Registers this menu as the window's dismiss listener, so the listener only receives
        // events once this method has been called.
        setOnDismissListener(this);
        dismissListener = listener;
    }

    /**
     * Set the arrow according to the arrow position
     */
    private void positionArrow(int containerResource, int x) {
        View container = (containerResource == R.id.arrow_up) ? arrowUp : arrowDown;
        View other = (containerResource == R.id.arrow_up) ? arrowDown : arrowUp;
        // Both arrows are positioned using the up arrow's width, so the left margin centers the
        // arrow on x. For x = 350 and a 20 px arrow, the margin is 340.
        int arrowWidth = arrowUp.getMeasuredWidth();
        container.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams param1 = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        param1.leftMargin = x - arrowWidth / 2;
        // INVISIBLE rather than GONE keeps the unused arrow's space in the layout.
        other.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDismiss() {
        // Closes triggered by an item click were already reported through the item listener, so
        // only outside touches and other closes reach dismissListener.
        if (!dismissedByItem) {
            if (dismissListener != null) {
                dismissListener.onDismissed();
            }
        }
    }

}
