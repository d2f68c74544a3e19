/*
 * Loads one bill type's records into a paginated list, ten per request, for the mobile number
 * saved at login. The first load checks the network and requests page 1. The list's pagination
 * callbacks request page 1 again or the next page. Every response arrives in onHttpRequestSuccess,
 * which replaces the adapter's rows when the response tag parses to 1 and appends them otherwise.
 * Failures and the no-network case put the list into its no-network state, whose click handler
 * reruns the first load.
 */
package com.dalsaza.umgg.ui.shop.bill;

import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.BillListAdapter;
import com.dalsaza.umgg.bean.DetailsRecodeInfo;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.DetailRecodeResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseFragment;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;

import java.util.List;

public class BillBaseFragment extends BaseFragment implements PaginationListView.PaginationListener {

    private PaginationListView listView;
    private View noDataView;
    private BillListAdapter adapter;
    /**
     * Sent as the bill type with every request; the owning activity sets it before the first load.
     */
    private String billType;


    @Override
    public void initViews() {
        inflateContent(R.layout.fragment_bill);
        findViews();
    }

    private void findViews() {
        noDataView = findViewInRoot(R.id.layout_bill_no_data);
        listView = (PaginationListView) findViewInRoot(R.id.plv_bill_list);
        listView.setPaginationEnabled(true, true);
        listView.setDividerHeight(0);
    }


    @Override
    public void initListeners() {
        listView.setOnPaginationListener(this);
        listView.setNoNetClickListener(new RetryClickListener(this));
    }


    @Override
    public void initAfterData() {
        // With a network, marks the list as loading and clears the no-network state, then asks for
        // page 1. Without one, it stops refreshing and loading, shows the no-network state and a
        // toast, and sends nothing.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            listView.setLoading(true);
            listView.setNoNet(false);
            ApiRequests.getDetailsRecord(getActivity(), this, LoginHelper.getSavedMobile(getActivity()), billType, 1 + "", "10");
        } else {
            listView.setRefreshing(false);
            listView.setLoading(false);
            listView.setNoNet(true);
            ToastUtil.showToast(getActivity(), getString(R.string.string_global_message_server_error));
        }
    }

    public void clearData() {

    }

    public void releaseResources() {

    }

    @Override
    public void onSuccess() {
        // Requests page 1 again, so the response takes the replace branch below.
        ApiRequests.getDetailsRecord(getActivity(), this, LoginHelper.getSavedMobile(getActivity()), billType, 1 + "", "10");
    }

    @Override
    public void loadNextPage(int page) {
        // 1 + page is integer addition that runs before the string join, so page 1 sends "2" and
        // page 2 sends "3".
        ApiRequests.getDetailsRecord(getActivity(), this, LoginHelper.getSavedMobile(getActivity()), billType, 1 + page + "", "10");
    }


    @Override
    public void onHttpRequestSuccess(String tag, HttpContextEntity httpContext) {
        super.onHttpRequestSuccess(tag, httpContext);
        if (ApiUrls.detailsRecode.equals(tag)) {
            listView.setRefreshing(false);
            listView.setLoading(false);
            listView.setNoNet(false);
            // Code 1 counts as success. Any other code stops the spinners and shows the no-data
            // view, leaving existing rows in place.
            if (httpContext.code == 1) {
                DetailRecodeResponseEntity entitys = (DetailRecodeResponseEntity) httpContext.getResponseVo();
                List<DetailsRecodeInfo> recodeList = entitys.getDetailsRecodeList();
                // The tag must be a numeric string, otherwise parseInt throws.
                int pageIndex = Integer.parseInt((String) entitys.getTag());
                if (recodeList != null && recodeList.size() != 0) {
                    noDataView.setVisibility(View.GONE);
                    if (pageIndex == 1) {
                        // The adapter is created on the first non-empty first page and reused
                        // after that.
                        if (adapter == null) {
                            adapter = new BillListAdapter(getActivity(), recodeList);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.replaceList(recodeList);
                        }
                    } else {
                        adapter.appendList(recodeList);
                    }
                } else {
                    // A null or empty list shows the no-data view but keeps any rows already in
                    // the adapter.
                    noDataView.setVisibility(View.VISIBLE);
                }
                // Whether more pages can be requested comes from the response, not from the row
                // count.
                listView.setHasNext(entitys.getHasNext());
            } else {
                listView.setRefreshing(false);
                listView.setLoading(false);
                noDataView.setVisibility(View.VISIBLE);
            }

            // Runs for every response with this tag, whatever its code, to end the list's load.
            listView.onLoadComplete();
        }

    }


    @Override
    public void onHttpRequestFailed(String tag, HttpContextEntity httpContext) {
        super.onHttpRequestFailed(tag, httpContext);
        if (ApiUrls.detailsRecode.equals(tag)) {
            listView.setRefreshing(false);
            listView.setLoading(false);
            listView.setNoNet(true);
        }

    }


    public void setBillType(String type) {
        billType = type;
    }
}
