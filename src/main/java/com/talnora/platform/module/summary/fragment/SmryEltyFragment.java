/*
 * Shows a paged list of summary items inside a header view above a pull-to-refresh list,
 * requesting pages of ten under request type 15. A pull-down refresh restarts at page 1. Load-more
 * asks for curPageOfStrategy, which onSuccess advances after each page and resets to 1 once the
 * last page arrives. A page-1 response replaces the accumulated summaryLists, later pages append
 * to it, and the whole list is handed to the container each time. Tapping an item opens it through
 * IntentUtils.go2Web.
 */
package com.talnora.platform.module.summary.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.talnora.platform.AndroidScape;
import com.talnora.platform.http.request.bean.BaseRequestBean;
import com.talnora.platform.http.request.bean.SummaryListRequest;
import com.talnora.platform.http.response.bean.BaseResponseBean;
import com.talnora.platform.http.response.bean.SummaryListResponse;
import com.talnora.platform.module.base.ElasticityFragment;
import com.talnora.platform.module.base.impl.OnEfunItemClickListener;
import com.talnora.platform.module.summary.bean.SummaryItemBean;
import com.talnora.platform.module.summary.view.SummCommContainer;
import com.talnora.platform.module.utils.IntentUtils;
import com.talnora.platform.module.utils.ViewUtils;
import com.talnora.platform.widget.list.XListView;

import java.util.ArrayList;

public class SmryEltyFragment extends ElasticityFragment {

	private SummCommContainer mGuidsSummary;

	private ArrayList<SummaryItemBean> summaryLists = new ArrayList<SummaryItemBean>();
	private final String pageSize = "10";
	private final String SUMMARY_STRATEGY = "2";
	private int curPageOfStrategy = 1;

	@Override
	public View[] addHeaderViews() {

		View view = ViewUtils.createView(getActivity(), AndroidScape.E_layout.efun_pd_summary_content);

		return new View[] { view };
	}

	@Override
	public void init(Bundle bundle) {
		// Looks up the container inside the first header view; the cast throws if summary_guids is
		// not a SummCommContainer.
		mGuidsSummary = (SummCommContainer) mViews[0].findViewById(AndroidScape.E_id.summary_guids);

		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true);

		mGuidsSummary.setItemLayout(AndroidScape.E_layout.efun_pd_summary_list_item_2);

		mListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Reset before requesting so the response carries page 1, which onSuccess treats
				// as a replace rather than an append.
				curPageOfStrategy = 1;
				requestWithoutDialog(new BaseRequestBean[] { createRequest(curPageOfStrategy) });
			}

			@Override
			public void onLoadMore() {
				// Uses the page number already advanced by the previous onSuccess; after page 1
				// succeeds, this asks for page 2.
				requestWithoutDialog(new BaseRequestBean[] { createRequest(curPageOfStrategy) });
			}
		});

	}

	@Override
	public void onSuccess(int requestType, BaseResponseBean baseResponse) {
		super.onSuccess(requestType, baseResponse);
		// Only type 15 is handled, the type createRequest stamps on every summary request.
		if (requestType == 15) {
			mListView.stopRefresh();

			final SummaryListResponse bean = ((SummaryListResponse) baseResponse);

			SummaryListRequest reqBean = ((SummaryListRequest) bean.getRequestBean());

			// The request keeps the page as text, so it is compared with the string "1".
			if (reqBean.getCurrentPage().equals(1 + "")) {
				summaryLists.clear();
				summaryLists.addAll(bean.getSummaryList());
				mListView.stopRefresh();
			} else {
				summaryLists.addAll(bean.getSummaryList());
				mListView.stopLoadMore();
			}

			// 加载有效List
			mGuidsSummary.loadedData(summaryLists);
			// Reattached on each response; position indexes summaryLists, which holds every loaded
			// page.
			mGuidsSummary.setOnEfunItemClickListener(new OnEfunItemClickListener() {
				@Override
				public void onItemClick(int position) {
					IntentUtils.go2Web(getActivity(), 1, summaryLists.get(position));

				}
			});

			// With totalPage 3, after page 3 loads, load-more is disabled and the counter returns
			// to 1 for the next refresh.
			if (bean.getPageInfoBean().getPageIndex() == bean.getPageInfoBean().getTotalPage()) {
				curPageOfStrategy = 1;
				mListView.setPullRefreshEnable(true);
				mListView.setPullLoadEnable(false);
			} else {
				// After page 1 of 3, the counter becomes 2 for the next load-more.
				curPageOfStrategy++;
				mListView.setPullRefreshEnable(true);
				mListView.setPullLoadEnable(true);
			}

		}
	}

	@Override
	public boolean needRequestData() {
		return true;
	}

	@Override
	public BaseAdapter adapter() {
		// No adapter is supplied; items are shown through mGuidsSummary instead.
		return null;
	}

	@Override
	public BaseRequestBean[] needRequestDataBean() {
		// The first load uses curPageOfStrategy, which starts at 1.
		return new BaseRequestBean[] { createRequest(curPageOfStrategy) };
	}

	private SummaryListRequest createRequest(int currentPage) {

		// The page number is sent as a string alongside the fixed page size and strategy value.
		SummaryListRequest request = new SummaryListRequest("tw", currentPage + "", pageSize, SUMMARY_STRATEGY);
		request.setReqType(15);

		return request;
	}

}
