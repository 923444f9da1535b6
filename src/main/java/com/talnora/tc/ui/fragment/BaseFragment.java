/*
 * Base for the pages inside PageContainer. onAttach keeps the context and the host's SdkManager,
 * so the host must be a PageContainer. onCreateView builds each page from the subclass hooks.
 * Navigation and activity starts go through the host.
 */
package com.talnora.tc.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.control.SdkManager;
import com.talnora.tc.ui.PageContainer;

/**
 * PageContainer 中各页的父类：onCreateView 依次调用 getContentView、initViews、initDatas、initListeners
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, PageContainer.LoginWaysResponse {

	/** 登入页是否已被点击过（登入方式回来时不再刷新） */
	protected static boolean isLoginFragmentClick;

	protected View mView;
	protected Context mContext;
	protected SdkManager mManager;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
		// The cast fails with a ClassCastException if the fragment is attached to any other
		// activity.
		mManager = ((PageContainer) activity).getSdkManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mView is set before initViews so that subclasses can cast it there; the later hooks use
		// what initViews stored.
		mView = getContentView();
		initViews();
		initDatas();
		initListeners();
		return mView;
	}

	/**
	 * 由 PageContainer 发起，结果由 PageContainer.onActivityResult 按结果码转给所在页，只收到一次
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Starting from the host activity delivers the result to the activity rather than to this
		// fragment's onActivityResult.
		getActivity().startActivityForResult(intent, requestCode);
	}

	protected abstract View getContentView();

	protected abstract void initViews();

	protected abstract void initDatas();

	protected abstract void initListeners();

	@Override
	public abstract void onClick(View v);

	@Override
	public void onLoginWaysResponse() {
	}

	protected void toast(String stringResName) {
		// Looks up the message by its resource name among this package's strings.
		Toast.makeText(mContext, EfunResourceUtil.findStringIdByName(mContext, stringResName), Toast.LENGTH_SHORT).show();
	}

	protected void startFragment(Fragment fragment, String tag) {
		((PageContainer) getActivity()).addFragment(fragment, tag);
	}

	/**
	 * Goes back on the host's current stack fragment rather than through this fragment's own
	 * manager.
	 */
	protected void finishFragment() {
		((PageContainer) getActivity()).getCurrentStackFragment().goBack();
	}
}
