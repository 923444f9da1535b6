/*
 * Tab page. onCreateView inflates the shared tab layout and hands its title bar to initTitle. Then
 * onActivityCreated places the fragment named by initContent into the content area.
 */
package com.talnora.platform.module.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.platform.AndroidScape;
import com.talnora.platform.widget.TitleView;

/**
 * 标签页：上面是标题栏，下面放 initContent 给出类名的 Fragment
 */
public abstract class BaseTabFragment extends Fragment {

	public abstract void initTitle(TitleView titleView);

	public abstract String initContent();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(AndroidScape.E_layout.efun_pd_tab_fragment, container, false);
		initTitle((TitleView) view.findViewById(AndroidScape.E_id.efun_pd_title));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initContent must return a full Fragment class name, because Fragment.instantiate loads
		// the class by name. The transaction goes through the activity's fragment manager, not a
		// child manager.
		getActivity().getSupportFragmentManager().beginTransaction()
				.add(AndroidScape.E_id.efun_pd_tab_content, Fragment.instantiate(getActivity(), initContent())).commit();
	}
}
