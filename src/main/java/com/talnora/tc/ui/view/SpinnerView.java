/*
 * Shows a phone-number row made of a country label and a number field; tapping the label opens a
 * dialog list of area names, and the chosen index selects the matching code from a parallel array.
 * Names and codes start from local string-array resources and are replaced by the response of an
 * asynchronous EfunDataCmd when that response reports code "1000". diqu and quhao must stay
 * index-aligned, because mPosition is chosen from one and used to read the other.
 * RetrievePasswordView reads getPositionData and getEditTextString together to form its phone
 * value.
 */
package com.talnora.tc.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.tc.command.EfunDataCmd;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.ui.view.base.BaseLinearLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpinnerView extends BaseLinearLayout {

	/**
	 * The selected index of this view; a new view starts at the default country.
	 */
	private int mPosition = 0;

	private EditText inputPN;
	/**
	 * quhao is the array getPositionData returns from; diqu supplies the list labels at the same
	 * indices.
	 */
	private String[] quhao = null;
	private String[] diqu = null;
	private TextView text;
	private SpinnerAdapter adapter;


	public SpinnerView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(final Context context) {
		int width = (int) (mWidth * Constant.ViewSize.EFUN_COMMON_INPUT_LAYOUT_WIDTH[index]);
		int height = (int) (width * Constant.ViewSize.INUPT_HEIGHT[index]);
		final int sInputWidth = (int) (width * Constant.ViewSize.BASE_EDITTEXT_WIDTH);
		// The resource arrays are the lists in use until a successful server response replaces
		// them.
		diqu = getResources().getStringArray(EfunResourceUtil.findArrayIdByName(mContext, "phone_area_name"));
		quhao = getResources().getStringArray(EfunResourceUtil.findArrayIdByName(mContext, "phone_area_num"));
		adapter = new SpinnerAdapter(context, android.R.layout.simple_list_item_1, diqu);
		//获取云端手机区号
		EfunDataCmd cmd = new EfunDataCmd(context);
		cmd.setPreferedUrl(EfunResourceUtil.findStringByName(context, "efunPfProviderUrl"));
		cmd.setCallback(new EfunCommandCallBack(){

			public void cmdCallBack(EfunCommand command) {
				String result = command.getResponse();
				if(!EfunStringUtil.isEmpty(result)){
					EfunLogUtil.logI("獲取手機區域 : "+result);

					try{
						JSONObject jsonObject = new JSONObject(result);

						String code = jsonObject.optString("code", "");
						String message = jsonObject.optString("message", "");
						EfunLogUtil.logI("code: "+code+"    message:"+message);
						// Only code "1000" with a non-null result array replaces the lists; any
						// other code, an empty response or a JSON error leaves the current arrays
						// in place.
						if (code.equals("1000")) {
							JSONArray areas = jsonObject.optJSONArray("result");

							if(areas != null){
								int count = areas.length();

								// Both arrays are reallocated to the server count; an entry that
								// is not an object leaves null at its index, which getPositionData
								// treats as no code and onItemClick as no name.
								quhao = new String[count];
								diqu = new String[count];

								for(int i = 0;i < count;i++){
									JSONObject object = areas.optJSONObject(i);
									if(null != object){
										String key = object.optString("key");
										String value = object.optString("value");
										// Each code gets a trailing "-", e.g. key "886" becomes
										// "886-", so the phone string reads code, dash, number.
										quhao[i] = key+"-";
										diqu[i] = value;
										EfunLogUtil.logI("quhao---> "+quhao[i].toString());
										EfunLogUtil.logI("diqu---> "+diqu[i].toString());
									}
								}
							}
						}

					}catch(JSONException e){
						e.printStackTrace();
					}
				}
				// The local defaults' adapter is replaced once the callback runs, even when the
				// response is empty or invalid.
				adapter = new SpinnerAdapter(context, android.R.layout.simple_list_item_1, diqu);


			}


		});

		// The request runs asynchronously and the row below is built without waiting, so the
		// dialog can open with the resource-based adapter.
		EfunCommandExecute.getInstance().asynExecute(mContext, cmd);

		LinearLayout newView = new LinearLayout(context);
		LinearLayout.LayoutParams newViewP = new LinearLayout.LayoutParams(sInputWidth, height - 2);
		newView.setOrientation(HORIZONTAL);
		text = new TextView(context);
		text.setText(EfunResourceUtil.findStringByName(context, "default_country"));
		text.setPadding(marginSize / 2, 0, marginSize / 2, 1);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(Color.GRAY);
		text.setTextSize(isPhone ? 12 : 18);
		text.setSingleLine(true);
		text.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_ui_country_bg"));
		inputPN = new EditText(context);
		inputPN.setHint(EfunResourceUtil.findStringByName(context, "hint_number"));
		inputPN.setHintTextColor(Color.GRAY);
		inputPN.setGravity(Gravity.CENTER_VERTICAL);
		inputPN.setTextColor(Color.BLACK);
		inputPN.setPadding(marginSize / 2, 0, marginSize / 2, 1);
		inputPN.setTextSize(isPhone ? 14 : 20);
		inputPN.setSingleLine(true);
		inputPN.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_ui_number_bg"));
		// The country label takes 40% and the number field 60% of the input width.
		LinearLayout.LayoutParams spinnerP = new LinearLayout.LayoutParams((int) (sInputWidth*0.4), height - 2);
		LinearLayout.LayoutParams inputP = new LinearLayout.LayoutParams((int) (sInputWidth*0.6), height - 2);
		inputP.gravity = Gravity.CENTER_VERTICAL;
		spinnerP.gravity = Gravity.CENTER_VERTICAL;
		newView.addView(text, spinnerP);
		newView.addView(inputPN, inputP);
		addView(newView, newViewP);
		text.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				ListView list = new ListView(context);

				// The adapter field is read each time the dialog opens, so a tap after the
				// callback uses the replaced list.
				list.setAdapter(adapter);

				LinearLayout.LayoutParams listP = new LinearLayout.LayoutParams(sInputWidth, LayoutParams.WRAP_CONTENT);
				dialog.addContentView(list, listP);
				dialog.show();
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The label changes only for a non-empty name, but mPosition is set
						// regardless, so a null entry still becomes the selected index.
						if(null != diqu && diqu.length > position && !TextUtils.isEmpty(diqu[position])){
							text.setText(diqu[position]);
						}
						// mPosition is kept when the lists are replaced; getPositionData checks it
						// against the current quhao length.
						mPosition = position;
						EfunLogUtil.logI("mPosition----->"+mPosition);
						dialog.dismiss();
					}

				});

			}
		});
	}
	/**
	 * getView builds a new row on every call instead of reusing convertView; rows are 120 pixels
	 * tall in portrait and 100 in landscape.
	 */
	private class SpinnerAdapter extends ArrayAdapter<String>{
		Context context;
		String[] items = new String[] {};

		public SpinnerAdapter(final Context context, final int textViewResourceId, final String[] objects) {
			super(context, textViewResourceId, objects);
			items = objects;
			this.context = context;
		}

		@Override
		public View getView(final int position, final View convertView,
							final ViewGroup parent) {

			LinearLayout ll = new LinearLayout(context);
			TextView tv = new TextView(context);
			LinearLayout.LayoutParams tvP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, isPortrait ? 120 : 100);
			ll.addView(tv, tvP);
			tv.setText(items[position]);
			tv.setGravity(Gravity.CENTER);
			tv.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_ui_list_pressed"));
			tv.setTextColor(Color.BLACK);
			tv.setTextSize(isPhone ? 16 : 20);
			return ll;
		}
	}
	/**
	 * Returns quhao at mPosition, or an empty string when either array is missing, the index is
	 * out of range or the entry is empty; the starting position 0 gives the first code.
	 */
	public String getPositionData(){
		String s = "";
		if(null != diqu && null != quhao && quhao.length > mPosition && !TextUtils.isEmpty(quhao[mPosition])){
			EfunLogUtil.logI("quhao----->"+quhao[mPosition]);
			s = quhao[mPosition];
		}
		return s;
	}
	public String getEditTextString(){
		return inputPN.getText().toString();
	}
}
