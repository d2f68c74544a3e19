/*
 * Shows search suggestions as a list and colors every occurrence of the current search keyword
 * inside each suggestion. setWords swaps in a new list and reads the keyword from the search box
 * of the hosting Activity, so the keyword is refreshed only when words are set. getView then
 * builds a highlighted string for each row through highlightKeyword.
 */
package com.dalsaza.umgg.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.RelatedWord;

import java.util.ArrayList;
import java.util.List;

public class RelatedWordAdapter extends BaseAdapter {

    private List<RelatedWord> words = new ArrayList<RelatedWord>();
    private Context context;
    private String keyword;

    public RelatedWordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return words != null ? words.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return words != null ? words.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WordHolder holder = null;

        if (convertView == null) {
            holder = new WordHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_relatedword_search, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_auto_search_result);
            convertView.setTag(holder);
        } else {
            holder = (WordHolder) convertView.getTag();
        }
        CharSequence relatedName = words.get(position).getRelatedName();
        // highlightKeyword needs a non-empty keyword: with an empty one, contains would always be
        // true and its loop would never end. For that reason the text is set only when a keyword
        // exists.
        if (!TextUtils.isEmpty(keyword)) {
            holder.textView.setText(highlightKeyword(relatedName.toString(), keyword));
        }
        return convertView;
    }

    public List<RelatedWord> getWords() {
        return words;
    }

    public void setWords(List<RelatedWord> words) {
        this.words = words;
        // The adapter's context must be an Activity whose layout has this search field; otherwise
        // the cast or the getText call throws.
        EditText searchView = (EditText) ((Activity) context).findViewById(R.id.et_brand_search_text);
        keyword = searchView.getText().toString();
    }

    /**
     * The old list is cleared in place before the new one is set, so a list object passed in
     * earlier is emptied too. Passing the same list back leaves it empty.
     */
    public void replaceWords(List<RelatedWord> words) {
        if (this.words != null) {
            this.words.clear();
        }
        setWords(words);
    }

    public String getWordName(int position) {
        return words != null ? words.get(position).getRelatedName() : "";
    }

    static class WordHolder {
        TextView textView;
    }

    /**
     * Finds matches by cutting the string after each hit, then turns each relative index back into
     * a position in name: the previous absolute start, plus the keyword length, plus the new
     * relative start. For name "abcab" and keyword "ab", the first hit is at 0 and the remaining
     * "cab" hits at 1, giving 1+0+2=3, so the spans cover 0–2 and 3–5.
     */
    private SpannableStringBuilder highlightKeyword(String name, String keyword) {
        List<Integer> highlightedIndices = new ArrayList<Integer>();
        int len = keyword.length();
        boolean isSingle = true;
        String target = name;
        while (target.contains(keyword)) {
            int start = target.indexOf(keyword);
            target = target.substring(start + len);
            if (isSingle) {
                highlightedIndices.add(start);
                isSingle = false;
            } else {
                highlightedIndices.add(start + highlightedIndices.get(highlightedIndices.size() - 1) + len);
            }
        }
        SpannableStringBuilder nameBuilder = new SpannableStringBuilder(name);
        for (int i = 0; i < highlightedIndices.size(); i++) {
            nameBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.search_highlight)),
                    highlightedIndices.get(i), highlightedIndices.get(i) + len, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return nameBuilder;
    }

    public void clearWords() {
        if (words != null) {
            words.clear();
        }
    }
}
