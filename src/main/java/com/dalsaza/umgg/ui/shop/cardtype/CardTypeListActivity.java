/*
 * Lets the user pick a document type from a fixed string-array resource and returns it to the
 * caller. initData turns each "name-code" entry into a CardType and passes the list, with the
 * current choice from the "Id" extra, to the adapter. A row click returns the chosen name and code
 * under "choice" and "Number" with result 1034, then finishes.
 */
package com.dalsaza.umgg.ui.shop.cardtype;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.CardTypeAdapter;
import com.dalsaza.umgg.bean.CardType;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CardTypeListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	
	private ListView listView;

	private CardTypeAdapter adapter;

	private Context context;

	private ArrayList<CardType> cardTypes;

	private String selectedType;
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_addcardtypelist);
		setTitleText(getString(R.string.cart_type_selecttitle));
		getLeftView().setVisibility(View.VISIBLE);
		listView = (ListView) findViewById(R.id.cardtype_list);
		listView.setOnItemClickListener(this);
		context = this;
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		if(getIntent() != null){
			selectedType = getIntent().getStringExtra("Id");
		}
		cardTypes = new ArrayList<CardType>();

		String[] cardTypeList = getResources().getStringArray(R.array.card_type_list);

		CardType cardType;
		if (cardTypeList != null && cardTypeList.length > 0) {
			for (int i = 0; i < cardTypeList.length; i++) {
				cardType = new CardType();

				// Each entry must contain a hyphen: part 0 is the display name and part 1 the
				// code, so "A-3" gives name "A" and code "3". An entry without a hyphen throws
				// here, and anything after a second hyphen is dropped.
				String[] cardInfo = cardTypeList[i].split("\\-");
				cardType.setUserName(cardInfo[0]);
				cardType.setNumber(cardInfo[1]);
				cardTypes.add(cardType);
			}
		}

		adapter = new CardTypeAdapter(context, cardTypes, selectedType);
		listView.setAdapter(adapter);

	}

	@Override
	public void initAfterData() {

	}

	@Override
	public void initExtras() {
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		MobclickAgent.onEvent(getApplicationContext(), "1572");
		// position indexes cardTypes directly, which holds because the adapter was built from this
		// same list. With an empty list the result still goes back, without extras.
		if (cardTypes != null && cardTypes.size() > 0) {
			intent.putExtra("choice", cardTypes.get(position).getUserName());
			intent.putExtra("Number", cardTypes.get(position).getNumber());
		}

		setResult(1034, intent);
		finish();
	}

}
