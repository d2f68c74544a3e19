/*
 * Shows the search page's hot keyword tags and the user's recent search history as FlowLayouts,
 * and turns a tag tap into a search. onViewCreated finds the views, then wires the three
 * FlowLayouts to the fragment's word lists, builds the slide animations, starts the hot-word
 * request and fills the history, in that order. brandHotWords and goodsHotWords are
 * package-visible and are the same list objects the hot-word FlowLayouts hold, so filling them and
 * calling populateTags changes the tags. Switching between the brand and goods tabs hides one
 * hot-word flow and slides the other in.
 */
package com.dalsaza.umgg.ui.stock.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.requestentity.KeywordRequest;
import com.dalsaza.umgg.bean.responseentity.KeywordResponse;
import com.dalsaza.umgg.cache.SearchHistoryManager;
import com.dalsaza.umgg.ui.frame.CommonFragment;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.HttpRequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles taps on the two hot-word flows itself; the history flow gets its own listener in
 * initListeners.
 */
public class HotWordsFragment extends CommonFragment implements FlowLayout.OnTagClickListener {

    /**
     * Length in milliseconds of each tab-switch slide.
     */
    private static final int ANIMATION_DURATION = 400;
    /**
     * Only the first ten keywords SearchHistoryManager returns are shown.
     */
    private static final int MAX_HISTORY_COUNT = 10;

    FlowLayout brandHotFlow;
    FlowLayout goodsHotFlow;
    private FlowLayout historyFlow;

    private LinearLayout hotWordsContainer;
    private LinearLayout historyContainer;
    TextView hotWordsTitle;
    private TextView historyTitle;
    TextView clearHistoryButton;

    private Animation slideOutLeftAnim, slideInRightAnim, slideOutRightAnim, slideInLeftAnim;

    /**
     * refreshVisibility compares this with "brand"; any other value, null included, selects the
     * goods flow.
     */
    private String sourceType;
    List<String> brandHotWords = new ArrayList<String>();
    List<String> goodsHotWords = new ArrayList<String>();
    private List<String> historyWords = new ArrayList<String>();

    public HotWordsFragment(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brand_hotsearch, null);
    }

    @Override
    public void onViewCreated(View viewContent, Bundle savedInstanceState) {
        brandHotFlow = (FlowLayout) viewContent.findViewById(R.id.fl_brand_hotsearch);
        goodsHotFlow = (FlowLayout) viewContent.findViewById(R.id.fl_goods_hotsearch);
        // Only the two hot-word flows are capped at two rows; the history flow wraps without
        // limit.
        brandHotFlow.setIsLineLimited(true);
        goodsHotFlow.setIsLineLimited(true);
        historyFlow = (FlowLayout) viewContent.findViewById(R.id.fl_search_history);
        hotWordsContainer = (LinearLayout) viewContent.findViewById(R.id.ll_search_hotwords);
        historyContainer = (LinearLayout) viewContent.findViewById(R.id.ll_search_history);
        hotWordsTitle = (TextView) viewContent.findViewById(R.id.tv_search_hot_words);
        historyTitle = (TextView) viewContent.findViewById(R.id.tv_search_history_words);
        clearHistoryButton = (TextView) viewContent.findViewById(R.id.tv_search_clear_history);

        // initListeners must run before loadWords, since it hands the word lists to the
        // FlowLayouts whose populateTags showHistory calls.
        initListeners();
        initAnimations();
        loadWords();
        refreshVisibility();
        super.onViewCreated(viewContent, savedInstanceState);
    }

    /**
     * Only makes views visible and never hides them, so hidden views stay hidden until the list
     * for the chosen source has entries.
     */
    public void refreshVisibility() {
        if ("brand".equals(sourceType)) {
            if (brandHotWords.size() > 0) {
                hotWordsContainer.setVisibility(View.VISIBLE);
                brandHotFlow.setVisibility(View.VISIBLE);
            }
        } else {
            if (goodsHotWords.size() > 0) {
                hotWordsContainer.setVisibility(View.VISIBLE);
                goodsHotFlow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each animation moves the view sideways by one full width of itself, with no vertical
     * movement. The out animations end one width to the side, and the in animations start one
     * width away and end in place.
     */
    private void initAnimations() {
        slideOutLeftAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        slideOutLeftAnim.setDuration(ANIMATION_DURATION);

        slideInRightAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        slideInRightAnim.setDuration(ANIMATION_DURATION);

        slideOutRightAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        slideOutRightAnim.setDuration(ANIMATION_DURATION);

        slideInLeftAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        slideInLeftAnim.setDuration(ANIMATION_DURATION);
    }

    @Override
    public void initListeners() {
        brandHotFlow.setTagListener(this);
        goodsHotFlow.setTagListener(this);
        // The history flow uses a separate listener object, while the hot-word flows call
        // onTagClick on this fragment.
        historyFlow.setTagListener(new HotWordsTagClickListener(this));

        // The FlowLayouts keep these exact list references, so the lists must be changed in place,
        // as showHistory does; assigning a new list to a field would leave the flow reading the
        // old one.
        goodsHotFlow.setData(goodsHotWords);
        brandHotFlow.setData(brandHotWords);
        historyFlow.setData(historyWords);

        clearHistoryButton.setOnClickListener(new HotWordsRefreshClickListener(this));
    }

    /**
     * 加载历史记录与热搜关键字
     */
    public void loadWords() {
        // The hot-word request is only started here and the hot-word flows are not filled; history
        // is read from storage and shown at once.
        requestHotWords();
        showHistory(SearchHistoryManager.getKeywords(getActivity()));
    }

    /**
     * 显示历史记录
     */
    private void showHistory(List<String> keywords) {
        // Null or empty history returns early and leaves the history views as they are.
        if (keywords != null && keywords.size() != 0) {
        } else {
            return;
        }

        if (keywords.size() > MAX_HISTORY_COUNT) {
            keywords = keywords.subList(0, MAX_HISTORY_COUNT);
        }

        historyContainer.setVisibility(View.VISIBLE);
        clearHistoryButton.setVisibility(View.VISIBLE);
        // Cleared and refilled in place because historyFlow holds this same list from
        // initListeners.
        historyWords.clear();
        historyWords.addAll(keywords);
        historyFlow.populateTags();
    }

    /**
     * 热搜关键字
     */
    public void requestHotWords() {
        KeywordRequest request = new KeywordRequest();
        HotWordsResponseCallback callback = new HotWordsResponseCallback(this);

        // The request object is sent without any fields set; the response goes to
        // HotWordsResponseCallback, which holds this fragment.
        HttpRequestManager.getInstance().request(getActivity(), ApiUrls.getKeyword, request, KeywordResponse.class, callback, true);
    }

    @Override
    public void onTagClick(View view, int positon, String text) {
        ((SearchPageActivity) getActivity()).startSearchResult(text);
        // 保存历史记录
        SearchHistoryManager.saveKeyword(getActivity(), text);
        if ("品牌".equals(((SearchPageActivity) getActivity()).getSelectedText())) {
            com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "1024");
        } else {
            com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "1023");
        }
    }

    public void switchTab(String tag) {
        // Tags other than the brand and goods labels are ignored.
        if ("品牌".equals(tag)) {
            showBrandTab();
        } else if ("商品".equals(tag)) {
            showGoodsTab();
        }
    }

    public void showGoodsTab() {
        // The container is shown only when the goods list has entries. The brand flow slides out
        // to the right while the goods flow slides in from the left, and showBrandTab mirrors this
        // the other way.
        if (goodsHotWords.size() > 0) {
            hotWordsContainer.setVisibility(View.VISIBLE);
        } else {
            hotWordsContainer.setVisibility(View.GONE);
        }
        brandHotFlow.setVisibility(View.GONE);
        goodsHotFlow.setVisibility(View.VISIBLE);

        brandHotFlow.startAnimation(slideOutRightAnim);
        goodsHotFlow.startAnimation(slideInLeftAnim);
    }

    public void showBrandTab() {
        if (brandHotWords.size() > 0) {
            hotWordsContainer.setVisibility(View.VISIBLE);
        } else {
            hotWordsContainer.setVisibility(View.GONE);
        }
        brandHotFlow.setVisibility(View.VISIBLE);
        goodsHotFlow.setVisibility(View.GONE);

        goodsHotFlow.startAnimation(slideOutLeftAnim);
        brandHotFlow.startAnimation(slideInRightAnim);
    }

    /**
     * 清除历史记录
     */
    public void clearSearchHistory() {
        // Hides the history views and then clears storage. historyWords keeps its entries until
        // showHistory refills it.
        hideHistory();
        clearStoredHistory();
    }

    private void clearStoredHistory() {
        SearchHistoryManager.clearHistory(getActivity());
    }

    /**
     * 隐藏历史记录
     */
    private void hideHistory() {
        historyContainer.setVisibility(View.GONE);
        clearHistoryButton.setVisibility(View.GONE);
        // With its tag views removed, the history flow stays empty until showHistory calls
        // populateTags again.
        historyFlow.removeAllViews();
    }
}
