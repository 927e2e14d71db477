/*
 * Lets the user enter a new delivery address and submits it to the server. Province, city and zone
 * spinners are filled by one cascading chain of requests: the province list is loaded in onCreate,
 * and each reply or spinner selection fetches the next level with the chosen map id as parent. The
 * selected ids are kept in fields, and UserAction reads them when the user commits. A successful
 * commit may store the address as the local default, may hand its JSON back to the caller, and
 * then closes the screen.
 */
package com.pelrorio.qicodegift.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityAddAddressBinding;
import com.pelrorio.qicodegift.adapter.AddressSpinnerAdapter;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.AddressResponse;
import com.pelrorio.qicodegift.model.PolicyAddressResponse;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.NetUtils;
import com.pelrorio.qicodegift.utils.UmengUtils;
import com.pelrorio.qicodegift.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增收货地址界面
 */
public class AddAddressActivity extends Activity implements View.OnClickListener {

    /**
     * Handlers that the layout calls on view clicks; onCreate attaches an instance through
     * mBinding.setAction.
     */
    public class UserAction {
        // 添加联系人
        public void onAddContact(View view) {
            // The picked contact comes back in onActivityResult under REQUEST_CODE_ADD_CONTACT,
            // which then fills the name and phone fields.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_ADD_CONTACT);
            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Contact_Add);
        }

        // 提交收货地址
        public void onCommitAddress(View view) {
            // The three region ids come from the spinner callbacks, not from text fields, so they
            // stay empty until the matching list has loaded.
            String provId = mSelectedProvinceId;
            String cityId = mSelectedCityId;
            String zoneId = mSelectedZoneId;
            String detalAddr = mBinding.etDetailAddress.getText().toString().trim();
            String contactName = mBinding.etContact.getText().toString().trim();
            String contactPhone = mBinding.etPhone.getText().toString().trim();

            // Checks run in a fixed order and only the first failure is shown; for example, a
            // loaded city with no zone list yet leaves zoneId empty and shows the city/zone error.
            // Nothing is sent unless every check passes.
            if (TextUtils.isEmpty(provId)) {
                DialogUtils.showShortPromptToast(mContext, "省份错误");
            } else if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(zoneId)) {
                DialogUtils.showShortPromptToast(mContext, "市区错误");
            } else if (TextUtils.isEmpty(detalAddr)) {
                DialogUtils.showShortPromptToast(mContext, "请输入详细地址");
            } else if (TextUtils.isEmpty(contactName)) {
                DialogUtils.showShortPromptToast(mContext, "请输入收货人姓名");
            } else if (TextUtils.isEmpty(contactPhone)) {
                DialogUtils.showShortPromptToast(mContext, "请输入收货人联系方式");
            } else {
                // Kept in a field instead of a local because AddAddressReponseCallBack reads it
                // when the reply arrives, to decide whether to save the new id as the default.
                mIsAddrDefault = mBinding.cbDefault.isChecked();
                NetUtils.getInstance().postNocache(mContext, NetConstant.URL_COMMIT_ADDRESS,
                        NetConstant.getCommitAddressParams(mContext, contactName, contactPhone, provId, cityId, zoneId, detalAddr, mIsAddrDefault),
                        new AddAddressReponseCallBack(mContext));
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Commit_Address);
            }
        }

    }

    /**
     * One callback class serves all three region levels; mLevel, set in the constructor, picks
     * which list, adapter and selected id a reply updates.
     */
    private class AddressCallBack extends NetUtils.Callback<PolicyAddressResponse> {

        /**
         * 当前处理的级别
         */
        private int mLevel;

        public AddressCallBack(Context context, int level) {
            this(context);
            mLevel = level;
        }

        public AddressCallBack(Context context) {
            super(context, PolicyAddressResponse.class);
        }

        @Override
        public void onNetSuccess(PolicyAddressResponse response) {
            // A null response shows the generic load_failed text, while a reply the server marks
            // as failed shows the server's own message.
            if (response != null) {
                if (response.isResponseSuccess()) {
                    switch (mLevel) {
                        case LEVEL_PROVINCE:
                            // 省份回调
                            mProvinces = response.getResult().getAddress();
                            mProvinceAdapter = new AddressSpinnerAdapter(mContext, mProvinces);
                            mBinding.spinnerProv.setAdapter(mProvinceAdapter);

                            // The first entry is preselected so a province id exists even if the
                            // user never touches the spinner.
                            PolicyAddressResponse.ResultBean.AddressBean provBean = mProvinces.get(0);
                            mSelectedProvinceId = provBean.getMap_id();
                            // Only the first province load fetches cities here. Later province
                            // changes fetch cities through the province spinner listener.
                            if (mCitys == null) {
                                startCityRequest(provBean.getMap_id());
                            }
                            break;
                        case LEVEL_CITY:
                            // 城市回调
                            mCitys = response.getResult().getAddress();
                            mCityAdapter = new AddressSpinnerAdapter(mContext, mCitys);
                            mBinding.spinnerCity.setAdapter(mCityAdapter);

                            PolicyAddressResponse.ResultBean.AddressBean cityBean = mCitys.get(0);
                            mSelectedCityId = cityBean.getMap_id();
                            // The province listener sets mZones to null, so the first city list
                            // after a province change also fetches the zones of its first city.
                            if (mZones == null) {
                                startZoneRequest(cityBean.getMap_id());
                            }
                            break;
                        case LEVEL_ZONE:
                            // 区域回调
                            mZones = response.getResult().getAddress();
                            // The zone is the last level, so no further request starts here.
                            mSelectedZoneId = mZones.get(0).getMap_id();
                            mZoneAdapter = new AddressSpinnerAdapter(mContext, mZones);
                            mBinding.spinnerZone.setAdapter(mZoneAdapter);
                            break;
                    }
                } else {
                    DialogUtils.showShortPromptToast(mContext, response.getErroMessage());
                }
            } else {
                DialogUtils.showShortPromptToast(mContext, R.string.load_failed);
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            // Network failures show the exception's localized message whatever level was being
            // loaded.
            DialogUtils.showShortPromptToast(mContext, e.getLocalizedMessage());
        }
    }

    /**
     * Handles the reply to the commit request that UserAction.onCommitAddress sends.
     */
    private class AddAddressReponseCallBack extends NetUtils.Callback<AddressResponse> {

        public AddAddressReponseCallBack(Context context) {
            super(context, AddressResponse.class);
        }

        @Override
        public void onNetSuccess(AddressResponse response) {
            // A null response shows nothing and the screen stays open.
            if (response != null) {
                if (response.isResponseSuccess()) {
                    DialogUtils.showShortPromptToast(mContext, "新增地址成功");

                    // The default flag was captured when the request was sent, so checking the box
                    // after submitting has no effect here.
                    if (mIsAddrDefault) {
                        // 如果本条地址设为默认，则将其id设置到本地
                        UserInfoUtils.setUserDefaultAddrId(mContext, response.getResult().getId());
                    }
                    // Only callers that passed INTENT_KEY_NEED_ADD_ADDR_RESULT as true receive the
                    // saved address, serialized by Gson under INTENT_KEY_ADDRESS_JSON with
                    // RESULT_OK.
                    if (mNeedReturnResult) {
                        // 如果需要返回结果，则将JSON数据返回
                        Intent result = new Intent();
                        Gson gson = new Gson();
                        String addrJson = gson.toJson(response.getResult());
                        result.putExtra("INTENT_KEY_ADDRESS_JSON", addrJson);

                        AddAddressActivity.this.setResult(RESULT_OK, result);
                    }

                    // Every successful commit closes the screen. A failed one leaves it open so
                    // the user can correct the input and submit again.
                    AddAddressActivity.this.finish();
                } else {
                    DialogUtils.showShortPromptToast(mContext, response.getErroMessage());
                }
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            DialogUtils.showShortPromptToast(mContext, e.getLocalizedMessage());
        }
    }

    private ActivityAddAddressBinding mBinding;
    private Context mContext;

    /**
     * These values are passed to AddressCallBack and matched in its switch. The three requests
     * share one URL and differ only in parent id, so this tag is all that tells the replies apart.
     */
    private final int LEVEL_PROVINCE = 1; // 省份级别
    private final int LEVEL_CITY = 2; // 城市级别
    private final int LEVEL_ZONE = 3; // 区域级别

    /**
     * Each list is in the same order as its spinner's adapter, so the listeners can index it with
     * the spinner position.
     */
    private List<PolicyAddressResponse.ResultBean.AddressBean> mProvinces; // 省份
    private List<PolicyAddressResponse.ResultBean.AddressBean> mCitys; // 城市
    private List<PolicyAddressResponse.ResultBean.AddressBean> mZones; // 区域
    private AddressSpinnerAdapter mProvinceAdapter; // 省份适配器
    private AddressSpinnerAdapter mCityAdapter; // 城市适配器
    private AddressSpinnerAdapter mZoneAdapter; // 区域适配器

    /**
     * Written by the region callbacks and spinner listeners and read by onCommitAddress.
     */
    private String mSelectedProvinceId; // 选中的省份id
    private String mSelectedCityId; // 选中的城市id
    private String mSelectedZoneId; // 选中的区域id

    /**
     * Matched in onActivityResult to recognise the contact picker's result.
     */
    private final int REQUEST_CODE_ADD_CONTACT = 1; // 新增联系人的返回值
    private boolean mIsAddrDefault; // 新增的地址是否被设为默认地址

    /**
     * Read once from the launching intent in onCreate; it defaults to false when the extra is
     * absent.
     */
    private boolean mNeedReturnResult; // 是否需要返回数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        // The data-binding object gives typed access to every view used below and must exist
        // before initTitle and the listeners use it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_address);
        mBinding.setAction(new UserAction());
        initTitle();

        mNeedReturnResult = getIntent().getBooleanExtra("INTENT_KEY_NEED_ADD_ADDR_RESULT", false);

        // ---------------- Listener ----------------------
        mBinding.spinnerProv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The guard skips selections made before the province list has loaded.
                if (mProvinces != null) {
                    PolicyAddressResponse.ResultBean.AddressBean bean = mProvinces.get(position);
                    String mapId = bean.getMap_id();
                    // Picking a province always refetches cities. The city reply then resets the
                    // city spinner and selected city id to its first entry.
                    startCityRequest(mapId);
                    mSelectedProvinceId = mapId;
                    // With mZones cleared, the next city reply also triggers a zone request for
                    // its first city.
                    mZones = null; // 因为省份发生变化，所以区域需要置为空

                    // 友盟统计
                    Map<String, String> map = new HashMap<>();
                    map.put("mapid", String.valueOf(mapId));
                    UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Province_Item, map);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mBinding.spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mCitys != null) {
                    PolicyAddressResponse.ResultBean.AddressBean bean = mCitys.get(position);
                    String mapId = bean.getMap_id();
                    mSelectedCityId = mapId;
                    // Unlike the province listener, this always fetches zones, so each city change
                    // replaces the zone list and resets the selected zone to its first entry.
                    startZoneRequest(mapId);

                    // 友盟统计
                    Map<String, String> map = new HashMap<>();
                    map.put("mapid", String.valueOf(mapId));
                    UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_City_Item, map);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mBinding.spinnerZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mZones != null) {
                    // Selecting a zone only records its id and logs an event; no request follows.
                    PolicyAddressResponse.ResultBean.AddressBean bean = mZones.get(position);
                    mSelectedZoneId = bean.getMap_id();

                    // 友盟统计
                    Map<String, String> map = new HashMap<>();
                    map.put("mapid", String.valueOf(mSelectedZoneId));
                    UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Zone_Item, map);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts the cascade only after all listeners are attached, so selections caused by the
        // loaded data reach them.
        startProvRequest();
    }

    private void initTitle() {
        TextView tvTitle = (TextView) mBinding.layoutTitle.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.add_address);
        View tvBack = mBinding.layoutTitle.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
    }

    // 请求返回省份数据
    private void startProvRequest() {
        // Parent id "0" asks for the top-level list, which is treated as provinces.
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_GET_POLICY_ADDRESS,
                NetConstant.getPolicyAddressPrams(mContext, "0"), new AddressCallBack(mContext, LEVEL_PROVINCE));
    }

    // 请求返回城市数据
    private void startCityRequest(String parentId) {
        // The reply replaces mCitys and the city adapter, and its first city becomes the selected
        // city.
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_GET_POLICY_ADDRESS,
                NetConstant.getPolicyAddressPrams(mContext, parentId), new AddressCallBack(mContext, LEVEL_CITY));
    }

    // 请求返回区域数据
    private void startZoneRequest(String parentId) {
        // The reply replaces mZones and the zone adapter, and its first zone becomes the selected
        // zone.
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_GET_POLICY_ADDRESS,
                NetConstant.getPolicyAddressPrams(mContext, parentId), new AddressCallBack(mContext, LEVEL_ZONE));
    }

    @Override
    public void onClick(View v) {
        // The back view in the title bar is the only view registered with this listener; it closes
        // the screen without saving.
        switch (v.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick from the contact picker is handled.
        if (requestCode == REQUEST_CODE_ADD_CONTACT && resultCode == RESULT_OK) {
            ContentResolver contentResolver = getContentResolver();
            // The returned Uri identifies the picked contact in the Contacts provider.
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            // Only the first row is read, which holds the picked contact's display name and id.
            cursor.moveToFirst();
            String userName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            // The contact id is the key for the phone query below, since phone numbers live in a
            // separate data table.
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // 通过联系人查找出他们的联系方式
            Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
            // Each phone row overwrites the fields, so with several numbers the last one returned
            // stays; a contact with no phone rows leaves both fields unchanged.
            while (phone.moveToNext()) {
                String userNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                mBinding.etContact.setText(userName);
                mBinding.etPhone.setText(userNumber);
            }
            // This cursor came from a direct query, so the activity does not manage it and it is
            // closed here.
            phone.close();
        }
    }
}
