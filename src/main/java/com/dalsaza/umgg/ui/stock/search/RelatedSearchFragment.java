/*
 * Shows related-keyword suggestions in a ListView for the text typed into the activity's search
 * box. When the view is created, it reads the search input from the host activity and requests
 * related words at once if that input holds text. Later calls to search send a new request built
 * from the keyword and the type selector's current label. Responses go to
 * RelatedSearchResponseCallback and item taps go to RelatedSearchItemClickListener, and both are
 * given this fragment.
 */
package com.dalsaza.umgg.ui.stock.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.RelatedWordAdapter;
import com.dalsaza.umgg.bean.requestentity.RelatedWordSearchRequest;
import com.dalsaza.umgg.bean.responseentity.RelatedWordSearchResponse;
import com.dalsaza.umgg.ui.frame.CommonFragment;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.HttpRequestManager;

public class RelatedSearchFragment extends CommonFragment {

    ListView resultList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_relatedword_search, container, false);
    }

    private boolean searchEnabled;
    RelatedWordAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        resultList = (ListView) view.findViewById(R.id.lv_brand_auto_search_result);
        resultList.setOnItemClickListener(new RelatedSearchItemClickListener(this));

        // Reads views from the host activity by id, so the host layout must contain the search
        // input and the type selector.
        EditText inputEditText = (EditText) getActivity().findViewById(R.id.et_brand_search_text);
        String keyword = inputEditText.getText().toString();
        // searchEnabled only becomes true here, so search does nothing until the view has been
        // created.
        searchEnabled = true;
        if (!TextUtils.isEmpty(keyword)) {
            search(keyword);
        }
    }

    public void search(String keyword) {
        if (searchEnabled) {
            RelatedWordSearchRequest request = buildRequest(keyword);
            RelatedSearchResponseCallback callback = new RelatedSearchResponseCallback(this);

            HttpRequestManager.getInstance().request(getActivity(), ApiUrls.getRelatedword, request, RelatedWordSearchResponse.class, callback, true);
        }
    }

    private RelatedWordSearchRequest buildRequest(String keyword) {
        TextView typeSelectView = (TextView) getActivity().findViewById(R.id.tv_search_select);
        // 品牌搜索类型为"2"，商品为"1"
        String type = "品牌".equals(typeSelectView.getText().toString())
                ? "2" : "1";

        RelatedWordSearchRequest request = new RelatedWordSearchRequest();
        request.setKeyword(keyword);
        request.setType(type);

        return request;
    }

    public void clearResults() {
        adapter.clearWords();
    }
}
