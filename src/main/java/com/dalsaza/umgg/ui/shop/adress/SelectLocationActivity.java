/*
 * Three-step region picker: provinces, then the chosen province's cities, then that city's
 * districts. The data is parsed once from the bundled area.json. selectedProvince and selectedCity
 * decide what updateUI lists, and level tracks the step for the back button. Picking a district
 * returns the province, city and district names and codes with RESULT_OK, under the keys
 * EditAddressActivity reads.
 */
package com.dalsaza.umgg.ui.shop.adress;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.AreaListAdapter;
import com.dalsaza.umgg.bean.Area;
import com.dalsaza.umgg.bean.City;
import com.dalsaza.umgg.bean.Province;
import com.dalsaza.umgg.bean.responseentity.DistrictListResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.util.StoreLogger;
import com.dalsaza.umgg.util.StreamUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectLocationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView listView;
	private TextView provinceView, cityView;
	private List<Province> provinces;
	private Province selectedProvince;
	private City selectedCity;
	private ImageView backButton;
	private List<String> displayItems;
	private AreaListAdapter adapter;
	/**
	 * 1 means provinces, 2 means cities and 3 means districts. Only the back button reads it, and
	 * it is kept in step with the two selections.
	 */
	private int level = 1;

	/**
	 * The list given to the adapter is cleared and refilled in place, which is why
	 * notifyDataSetChanged is enough to redraw it. A selected city takes precedence over a
	 * selected province, so districts are shown whenever a city is set.
	 */
	private void updateUI() {
		if (displayItems != null) {
			displayItems.clear();
		}
		if (selectedCity != null) {
			List<Area> list = selectedCity.getDistrictList();
			for (int i = 0; i < list.size(); i++) {
				Area area = list.get(i);
				displayItems.add(area.getDistrict());
			}
		} else if (selectedProvince != null) {
			List<City> list = selectedProvince.getCityList();
			for (int i = 0; i < list.size(); i++) {
				City city = list.get(i);
				displayItems.add(city.getCityName());
			}
		} else {
			for (int i = 0; i < provinces.size(); i++) {
				Province province = provinces.get(i);
				displayItems.add(province.getProvinceName());
			}
		}
		adapter.notifyDataSetChanged();
		// Each step starts at the top of the list instead of keeping the previous step's scroll
		// position.
		listView.smoothScrollToPosition(0);
	}

	/**
	 * displayItems, the adapter and provinces must all exist before updateUI, which reads each of
	 * them.
	 */
	@Override
	public void initViews() {
		setContentView(R.layout.activity_selectdirect);
		provinces = loadAreaData().getList();
		listView = (ListView) findViewById(R.id.lv_selectaddress_item);
		provinceView = (TextView) findViewById(R.id.tv_selectaddress_pro);
		cityView = (TextView) findViewById(R.id.tv_selectaddress_city);
		backButton = (ImageView) findViewById(R.id.tittle_select_back);
		displayItems = new ArrayList<String>();
		adapter = new AreaListAdapter(getApplicationContext(), displayItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
		updateUI();
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initAfterData() {
	}

	@Override
	public void initExtras() {
	}

	@Override
	public void initData() {
	}

	/**
	 * position indexes the same list that updateUI built, so with a province chosen and no city,
	 * tapping position 2 selects getCityList().get(2).
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (selectedCity != null) {
			Intent intent = new Intent();
			String provinceName = selectedProvince.getProvinceName();
			String provinceCode = selectedProvince.getProvinceID();
			String cityName = selectedCity.getCityName();
			String cityCode = selectedCity.getCityID();
			// Reached only at the district step, where both selections are set, so the province
			// and city values are read from them.
			String district = selectedCity.getDistrictList().get(position).getDistrict();
			String districtId = selectedCity.getDistrictList().get(position).getDistrictID();
			intent.putExtra("provinceName", provinceName);
			intent.putExtra("provinceCode", provinceCode);
			intent.putExtra("cityName", cityName);
			intent.putExtra("cityCode", cityCode);
			intent.putExtra("district", district);
			intent.putExtra("districtId", districtId);
			setResult(Activity.RESULT_OK, intent);
			finish();

		} else if (selectedProvince != null) {
			// The header label is read from the tapped row's TextView, while the selection itself
			// is taken by position.
			String cityName = ((TextView) view.findViewById(R.id.city)).getText().toString();
			cityView.setText(cityName);
			cityView.setVisibility(View.VISIBLE);
			selectedCity = selectedProvince.getCityList().get(position);
			level = 3;
			updateUI();
		} else {
			String provinceName = ((TextView) view.findViewById(R.id.city)).getText().toString();
			provinceView.setText(provinceName);
			provinceView.setVisibility(View.VISIBLE);
			level = 2;
			selectedProvince = provinces.get(position);
			updateUI();
		}
	}

	/**
	 * Back undoes one step. At level 3 it clears the city and shows cities again, at level 2 it
	 * clears the province and shows provinces, and at level 1 it closes without a result.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tittle_select_back:
			switch (level) {
			case 1:
				finish();
				break;
			case 2:
				selectedProvince = null;
				updateUI();
				provinceView.setVisibility(View.GONE);
				level = 1;
				break;
			case 3:
				selectedCity = null;
				cityView.setVisibility(View.GONE);
				updateUI();
				level = 2;
				break;
			}
			break;
		}
	}

	/**
	 * Reads area.json from the assets and parses it with Gson. Any failure is logged and null is
	 * returned.
	 */
	private DistrictListResponseEntity loadAreaData() {
		DistrictListResponseEntity resEntity = null;
		try {
			InputStream inputStream = null;
			inputStream = getResources().getAssets().open("area.json");
			String str = StreamUtil.streamToString(inputStream);
			resEntity = new Gson().fromJson(str, DistrictListResponseEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
			StoreLogger.logException(e);
		}
		return resEntity;
	}
}
