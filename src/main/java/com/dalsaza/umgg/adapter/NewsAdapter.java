/*
 * Shows a news feed that mixes date header rows with one-picture and three-picture stories in a
 * single list. flattenNews turns a list of days, each holding its stories, into that flat list.
 * getItemViewType maps each item's type string to a row kind, and getView binds the matching
 * layout through SparseViewHolder. Story rows label their category with getNewsTypeName, which
 * picks from the news_news_type string array loaded in the constructor.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.BaseNews;
import com.dalsaza.umgg.bean.DateNews;
import com.dalsaza.umgg.bean.NewsDetail;
import com.dalsaza.umgg.util.DraweeControllerUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseListAdapter<BaseNews> {
    private static final int TYPE_DATE = 0; // 日期
    private static final int TYPE_ONE_PIC = 1; // 一图
    private static final int TYPE_THREE_PIC = 2; // 三图

    private static final int TYPE_SPECIAL = 3;

    private static final String TYPE_CODE_1 = "1";
    private static final String TYPE_CODE_2 = "2";
    private static final String TYPE_CODE_3 = "3";
    private static final String TYPE_CODE_4 = "4";
    Drawable placeholder = new ColorDrawable(Color.rgb(233, 233, 233));// 加载Drawable
    /**
     * Indexed 0 to 3 by getNewsTypeName, so the array needs at least four entries.
     */
    private String[] newsTypeNames;

    public NewsAdapter(Context mContext) {
        // Stored in the inherited context field that getView passes to SparseViewHolder.
        context = mContext;
        newsTypeNames = context.getResources().getStringArray(R.array.news_news_type);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SparseViewHolder viewHolder = null;
        // getItemViewType returns only 0, 1 or 2, so each row takes one of the three cases and the
        // default never runs.
        switch (getItemViewType(position)) {

            case TYPE_DATE:

                // Items of type "0", and of any unrecognised type, must be DateNews instances for
                // this cast.
                DateNews dateNews = (DateNews) items.get(position);
                // obtain is given the layout for this kind; with a view type per row, the list
                // hands back only convertViews of the same kind.
                viewHolder = SparseViewHolder.obtain(context, convertView, parent, position, R.layout.item_news_date_title);
                TextView tvnewsdate = (TextView) viewHolder.findView(R.id.tv_news_date);
                TextView tvnewsweek = (TextView) viewHolder.findView(R.id.tv_news_week);
                TextView tvnewstoday = (TextView) viewHolder.findView(R.id.tv_news_today);
                tvnewsdate.setText(dateNews.getDate());
                tvnewsweek.setText(dateNews.getWeek());
                tvnewstoday.setText(dateNews.getDay());

                break;
            case TYPE_ONE_PIC:

                NewsDetail oneNews = (NewsDetail) items.get(position);
                viewHolder = SparseViewHolder.obtain(context, convertView, parent, position, R.layout.item_onepic_topic);

                SimpleDraweeView imageview_onepic_topic = (SimpleDraweeView) viewHolder.findView(R.id.imageview_onepic_topic);
                TextView textview_onepic_topic_title = (TextView) viewHolder.findView(R.id.textview_onepic_topic_title);
                TextView textview_onepic_topic_type = (TextView) viewHolder.findView(R.id.textview_onepic_classify);
                TextView textview_onepic_topic_publishtime = (TextView) viewHolder.findView(R.id.textview_onepic_topic_publishtime);
                TextView textview_onepic_topic_viewtime = (TextView) viewHolder.findView(R.id.textview_onepic_topic_viewtime);
                TextView textview_onepic_topic_content = (TextView) viewHolder.findView(R.id.textview_onepic_topic_content);
                textview_onepic_topic_title.setText(oneNews.getNewsName());
                textview_onepic_topic_type.setText(getNewsTypeName(oneNews.getNewsType()));
                textview_onepic_topic_publishtime.setText(oneNews.getNewsTime());
                // The visit count is followed by the news_people string, so a count of 120 shows
                // as 120 with that suffix appended.
                textview_onepic_topic_viewtime.setText(oneNews.getNewsVisit() + context.getResources().getString(R.string.news_people));
                textview_onepic_topic_content.setText(oneNews.getNewsSummary());
                // 图片链接
                if (oneNews.getImgUrlArray() != null && oneNews.getImgUrlArray().size() > 0) {
                    imageview_onepic_topic.setController(DraweeControllerUtil.buildController(oneNews.getImgUrlArray().get(0), R.color.color_default_loading_background));
                }

                break;
            case TYPE_THREE_PIC:

                NewsDetail threeNews = (NewsDetail) items.get(position);
                viewHolder = SparseViewHolder.obtain(context, convertView, parent, position, R.layout.item_threepic_topic);
                TextView textview_threepic_topic_title = (TextView) viewHolder.findView(R.id.textview_threepic_topic_title);
                SimpleDraweeView imageview_topic_first_three = (SimpleDraweeView) viewHolder.findView(R.id.imageview_topic_first_image);
                SimpleDraweeView imageview_topic_second_three = (SimpleDraweeView) viewHolder.findView(R.id.imageview_topic_second_image);
                SimpleDraweeView imageview_topic_third_three = (SimpleDraweeView) viewHolder.findView(R.id.imageview_topic_third_image);
                TextView textview_threepic_topic_type = (TextView) viewHolder.findView(R.id.textview_threepic_topic_classify);
                TextView textview_threepic_topic_publishtime = (TextView) viewHolder.findView(R.id.textview_threepic_topic_publishtime);
                TextView textview_threepic_topic_viewtime = (TextView) viewHolder.findView(R.id.textview_threepic_topic_peopleview);

                textview_threepic_topic_title.setText(threeNews.getNewsName());
                textview_threepic_topic_publishtime.setText(threeNews.getNewsTime());
                textview_threepic_topic_viewtime.setText(threeNews.getNewsVisit() + context.getResources().getString(R.string.news_people));
                textview_threepic_topic_type.setText(getNewsTypeName(threeNews.getNewsType()));
                // 3个不同图片
                List<String> imgUrlArray = threeNews.getImgUrlArray();
                // Each image slot is filled only when that many URLs exist: two URLs fill the
                // first two slots and leave the third as it was.
                if (imgUrlArray != null && imgUrlArray.size() > 0) {
                    imageview_topic_first_three.setController(DraweeControllerUtil.buildController(imgUrlArray.get(0), R.color.color_default_loading_background));
                    if (imgUrlArray.size() > 1) {
                        imageview_topic_second_three.setController(DraweeControllerUtil.buildController(imgUrlArray.get(1), R.color.color_default_loading_background));
                        if (imgUrlArray.size() > 2) {
                            imageview_topic_third_three.setController(DraweeControllerUtil.buildController(imgUrlArray.get(2), R.color.color_default_loading_background));
                        }
                    }
                }

                break;

            default:
                break;
        }
        return viewHolder.getRootView();
    }

    /*** 根据typeCode获取新闻类型的名字 */
    public String getNewsTypeName(String typeCode) {
        if (TYPE_CODE_2.equals(typeCode)) {
            return newsTypeNames[1];
        } else if (TYPE_CODE_3.equals(typeCode)) {
            return newsTypeNames[2];
        } else if (TYPE_CODE_4.equals(typeCode)) {
            return newsTypeNames[3];
        } else {
            return newsTypeNames[0];
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Type "0" is a date row, "2" a one-picture story and "1" a three-picture story; any other
        // value, including null, is drawn as a date row.
        String type = items.get(position).getType();
        if ("0".equals(type)) {
            return TYPE_DATE;
        } else if ("2".equals(type)) {
            return TYPE_ONE_PIC;
        } else if ("1".equals(type)) {
            return TYPE_THREE_PIC;
        } else {
            return TYPE_DATE;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return, which is 0 to 2.
        return 3;
    }

    /***
     * 平铺数据方法
     * 
     * @param data
     * @return 平铺后的集合
     */

    public List<BaseNews> flattenNews(List<DateNews> data) {
        List<BaseNews> newsList = new ArrayList<BaseNews>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) == null || data.get(i).getNewsArray() == null) {
                    continue;
                }
                newsList.add(data.get(i));
                newsList.addAll(data.get(i).getNewsArray());
            }
        }
        return newsList;
    }

}
