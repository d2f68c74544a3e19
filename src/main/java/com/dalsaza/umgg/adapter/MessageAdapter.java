/*
 * Builds message rows from MessageEntity items held by the base list adapter. Each row shows an
 * avatar from a URL, a name, a time and a stack of text lines generated from the entity's message
 * data. The line views are created on every bind, so the same recycled row can hold a different
 * number of lines for each message. Their coloring depends on the message type.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.MessageEntity;
import com.dalsaza.umgg.ui.view.CircularImageView;

import java.util.List;

public class MessageAdapter extends BaseListAdapter<MessageEntity> {

    private Context context;
    private List<MessageEntity> messages;

    public MessageAdapter(Context context, List<MessageEntity> messages) {
        super.setList(messages);
        this.context = context;
        this.messages = messages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageHolder holder = null;

        // Read through the base adapter, which holds the list handed to it by setList in the
        // constructor.
        MessageEntity messageEntity = getItem(position);

        if (convertView == null) {
            holder = new MessageHolder();
            convertView = View.inflate(context, R.layout.item_message_listview, null);
            holder.avatarView = (CircularImageView) convertView.findViewById(R.id.imageview_message);
            holder.goodsView = (TextView) convertView.findViewById(R.id.tv_message_goods);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_message_date);
            holder.container = (LinearLayout) convertView.findViewById(R.id.layout_message);
            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }

        if (messageEntity != null) {
            holder.avatarView.setImageUrl(getItem(position).getMsgImgUrl());
            // Cleared first because a recycled view still holds the previous message's generated
            // lines; without this they would pile up.
            holder.container.removeAllViews();
            holder.goodsView.setText(messageEntity.getMsgName());
            holder.dateView.setText(messageEntity.getMsgTime());
            if (messageEntity.getMsgData() != null) {
                for (int i = 0; i < messageEntity.getMsgData().size(); i++) {
                    // Each data element is cast to String, so the list is expected to hold only
                    // strings.
                    String string = (String) messageEntity.getMsgData().get(i);
                    TextView tv = new TextView(context);
                    tv.setText(string);
                    tv.setTextSize(13);
                    tv.setTextColor(context.getResources().getColor(R.color.color_text_gray));
                    // Only lines after the first get a 60-pixel left margin, so the first line
                    // stays flush and later lines are indented under it.
                    if (i != 0) {
                        // 新建的TextView还没有LayoutParams
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(60, 0, 0, 0);
                        tv.setLayoutParams(params);
                    }
                    // Type "1" turns the first line green and strikes through the later lines; the
                    // flags call also keeps anti-aliasing on. Type "2" gives every line the order
                    // total color instead of gray.
                    if ("1".equals(messageEntity.getMsgType())) {
                        if (i == 0) {
                            tv.setTextColor(context.getResources().getColor(R.color.color_text_green));
                        } else {
                            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        }
                    }
                    if ("2".equals(messageEntity.getMsgType())) {
                        tv.setTextColor(context.getResources().getColor(R.color.color_order_totalnum));
                    }
                    holder.container.addView(tv);
                }
            }

        }
        return convertView;
    }

    class MessageHolder {
        private CircularImageView avatarView;
        private TextView goodsView;
        private TextView dateView;
        private LinearLayout container;
    }
}
