package com.talnora.tc.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.tc.ui.view.ChildContent;

/**
 * 页面栈：首次创建时放入登入页（LOGIN），之后的页面由 PageContainer.addFragment 压栈，goBack 出栈
 */
public class StackFragment extends Fragment {

	private ChildContent childContent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		childContent = new ChildContent(getActivity(), 789457);
		return childContent;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getChildFragmentManager().findFragmentByTag("LOGIN") == null) {
			getChildFragmentManager().beginTransaction()
					.add(childContent.getLayoutId(), new LoginFragment(), "LOGIN").commit();
		}
	}

	/**
	 * support-v4 r7 没有嵌套 Fragment，各页放在 Activity 的 FragmentManager 中本页的容器里
	 */
	public FragmentManager getChildFragmentManager() {
		return getActivity().getSupportFragmentManager();
	}

	public ChildContent getChildFragment() {
		return childContent;
	}

	public void goBack() {
		if (getChildFragmentManager().getBackStackEntryCount() > 0) {
			getChildFragmentManager().popBackStack();
		}
	}

	public boolean isLoginFragmentClick() {
		return BaseFragment.isLoginFragmentClick;
	}
}
