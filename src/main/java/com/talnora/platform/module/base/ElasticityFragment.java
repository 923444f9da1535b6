/*
 * The whole view is an XListView built in code. Subclasses supply header views and an optional
 * adapter. init runs once the activity exists and, if asked, one asynchronous request starts per
 * bean. Successful replies reach onSuccess with their request type, while failures and timeouts
 * only reset the list's refresh and load-more hints.
 */
package com.talnora.platform.module.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talnora.core.task.EfunCommandExecute;
import com.talnora.platform.http.request.bean.BaseRequestBean;
import com.talnora.platform.http.response.bean.BaseResponseBean;
import com.talnora.platform.widget.list.XListView;

/**
 * 可下拉刷新的列表页：addHeaderViews 的结果放在 mViews 并加为列表头部，然后 init，
 * needRequestData 时发出 needRequestDataBean 的请求；请求失败或超时时收起刷新和加载
 */
public abstract class ElasticityFragment extends Fragment {

	protected XListView mListView;
	protected View[] mViews;

	public abstract View[] addHeaderViews();

	public abstract void init(Bundle bundle);

	public void onSuccess(int requestType, BaseResponseBean baseResponse) {
	}

	public boolean needRequestData() {
		return false;
	}

	public BaseAdapter adapter() {
		return null;
	}

	public BaseRequestBean[] needRequestDataBean() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mListView = new XListView(getActivity());
		mViews = addHeaderViews();
		// addHeaderViews must return an array, possibly empty; a null would fail in this loop.
		for (View view : mViews) {
			mListView.addHeaderView(view);
		}
		// adapter 为 null 也要设置，头部才会显示
		mListView.setAdapter(adapter());
		return mListView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init(savedInstanceState);
		if (needRequestData()) {
			// needRequestDataBean must return a non-null array whenever needRequestData is true,
			// since requestWithoutDialog iterates it directly.
			requestWithoutDialog(needRequestDataBean());
		}
	}

	public void requestWithoutDialog(BaseRequestBean[] beans) {
		for (BaseRequestBean bean : beans) {
			// Each bean becomes its own command, so replies arrive independently and in no fixed
			// order.
			EfunCommandExecute.getInstance().asynExecute(getActivity(), new PlatformRequestCmd(getActivity(), bean) {

				private static final long serialVersionUID = 1L;

				@Override
				void onSuccess(int reqType, BaseResponseBean response) {
					ElasticityFragment.this.onSuccess(reqType, response);
				}

				@Override
				void onFailure(int reqType) {
					// Resets both hints whichever action was pending, because the request does not
					// record whether it came from a refresh or a load-more.
					mListView.stopRefresh();
					mListView.stopLoadMore();
				}

				@Override
				void onTimeout(int reqType) {
					// Timeouts are handled exactly like failures.
					onFailure(reqType);
				}
			});
		}
	}
}
