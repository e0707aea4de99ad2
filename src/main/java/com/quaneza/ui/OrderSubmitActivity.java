/*
 * Shows an order-confirmation screen for one product and lets the user fill in or change the
 * receiver, phone, region and street address, then posts the order. initView reads the goods,
 * spec, count and video ids from the launching intent and calls loadData. A status "1" response
 * fills the form and seeds provinceCode, cityCode and areaCode through setData. Tapping the region
 * row rebuilds a three-level province, city and district picker from an asset JSON file, and a
 * confirmed pick overwrites both the shown region text and the three codes. Tapping buy checks the
 * fields in order, posts a parameter map and opens the payment screen with the returned order id.
 */
package com.quaneza.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.CitiesBean;
import com.quaneza.beans.ConfirmOrderReInfoBean;
import com.quaneza.beans.OrderSubmitBean;
import com.quaneza.beans.ProvinceBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.Constant;
import com.quaneza.utils.JsonFileReader;
import com.quaneza.utils.PhoneUtil;
import com.quaneza.widget.CircleImageView;
import com.quaneza.widget.MyAppTitle;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class OrderSubmitActivity extends BaseActivity {


    @BindView(R.id.order_submit_title)
    MyAppTitle orderSubmitTitle;
    @BindView(R.id.order_submit_receiver)
    EditText orderSubmitReceiver;
    @BindView(R.id.order_submit_phone)
    EditText orderSubmitPhone;
    @BindView(R.id.order_submit_choose)
    AutoLinearLayout orderSubmitChoose;
    @BindView(R.id.order_submit_address)
    EditText orderSubmitAddress;
    @BindView(R.id.pro_shop_img)
    CircleImageView proShopImg;
    @BindView(R.id.pro_picture)
    ImageView proPicture;
    @BindView(R.id.pro_name)
    TextView proName;
    @BindView(R.id.pro_count)
    TextView proCount;
    @BindView(R.id.pro_price)
    TextView proPrice;
    @BindView(R.id.order_submit_remark)
    EditText orderSubmitRemark;
    @BindView(R.id.order_shop_name)
    TextView orderShopName;
    @BindView(R.id.order_submit_price)
    TextView orderSubmitPrice;
    @BindView(R.id.pro_buy)
    Button proBuy;
    @BindView(R.id.style)
    TextView style;
    @BindView(R.id.order_submite_area)
    TextView orderSubmitArea;
    /**
     * Holds the confirm-order response. setData reads it, so it is only set after
     * loadData's request has answered.
     */
    private OrderSubmitBean bean;
    /**
     * Region text that submitOrderInfo reads back from orderSubmitArea or that the picker builds.
     * submitOrderInfo always rereads it from the view, so this field only carries a value between
     * those two steps.
     */
    String address;
    //解析省市区三级数据
    private ArrayList<ProvinceBean> provinceBeanList = new ArrayList<ProvinceBean>();
    private ArrayList<List<String>> cityList = new ArrayList<List<String>>();
    private ArrayList<List<List<String>>> districtList = new ArrayList<>();
    //扩充市级数据
    private ArrayList<String> cities;
    //扩充区级数据
    private ArrayList<List<String>> districts;
    //获取每一个区级数据
    private ArrayList<String> district;
    //data数据集合
    private List<CitiesBean> citiesBeen;
    //选择器
    private OptionsPickerView pvOptions;
    /**
     * Region ids sent as province_id, city_id and county_id. setData seeds them from the server
     * response and a confirmed picker choice replaces them; they stay null if neither has run.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;

    /**
     * These hold empty strings until initView reads the intent extras. They are then passed
     * unchanged to both the confirm-info request and the order post.
     */
    private String spec_id = "";
    private String count = "";
    private String goods_id = "";
    private String ad_videoid = "";
    private ConfirmOrderReInfoBean infoBean;
    /**
     * Parameter map, rebuilt on each submit that passes every check and then handed to postData.
     */
    private HashMap<String, String> map;


    @Override
    public int bindLayout() {
        return R.layout.activity_order_submit;
    }

    public void setMyAppTitle() {
        orderSubmitTitle.initViewsVisible(true, true, false, false, true, "#ffffff");
        orderSubmitTitle.setAppTitle("提交订单");
        orderSubmitTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        // Registers this activity in the shared static list held by Constant.
        Constant.activityList.add(this);
        setMyAppTitle();
        // Each extra is read by key and cast to String; a missing key gives null, which then goes
        // into the requests as is.
        if (getIntent() != null) {
            spec_id = (String) getIntent().getExtras().get("spec_id");
            ad_videoid = (String) getIntent().getExtras().get("ad_videoid");
            count = (String) getIntent().getExtras().get("count");
            goods_id = (String) getIntent().getExtras().get("goods_id");
        }
        // Must come after the extras are read, because the request sends these ids.
        loadData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns, so any bound view field touched before
        // this point is still null.
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.order_submit_choose, R.id.pro_buy, R.id.order_shop_name, R.id.pro_shop_img})
    public void onClick(View view) {
        // Only the region row and the buy button have cases here. Taps on the shop image and shop
        // name are also routed here by the binding, but they match no case and do nothing.
        switch (view.getId()) {
            case R.id.order_submit_choose:
                // The soft keyboard is hidden first so it does not stay over the picker.
                hideKeyboard(orderSubmitChoose.getWindowToken());
                // The picker and its data are rebuilt on every tap, which rereads and reparses the
                // asset file each time.
                initPikerView();

                pvOptions.show();
                break;
            case R.id.pro_buy:
                submitOrderInfo();
                break;
        }
    }

    /**
     * Checks the receiver name, then the phone via PhoneUtil.isMobileNO, then the region text,
     * then the street address. It stops at the first failure with a toast naming that field and
     * posts only when all four pass; the remark may be empty. Example: a filled name with phone
     * "123" shows the wrong-number toast and never checks region or address.
     */
    public void submitOrderInfo() {
        String remark = orderSubmitRemark.getText().toString();
        // Region is checked through the displayed text, not the codes. A region filled by setData
        // therefore passes without opening the picker, and the codes sent are whichever setData or
        // the picker stored last.
        address = orderSubmitArea.getText().toString();
        String receveUser = "";
        String phone = "";
        String addressDetail = "";
        if (!orderSubmitReceiver.getText().toString().equals("")) {
            receveUser = orderSubmitReceiver.getText().toString();
            if (PhoneUtil.isMobileNO(orderSubmitPhone.getText().toString())) {
                phone = orderSubmitPhone.getText().toString();
                if (address == null || address.equals("")) {
                    Toast.makeText(OrderSubmitActivity.this, "请选择所在地区", Toast.LENGTH_SHORT).show();
                } else {
                    if (!orderSubmitAddress.getText().toString().equals("")) {
                        addressDetail = orderSubmitAddress.getText().toString();
                        map = new HashMap<>();
                        map.put("goods_id", goods_id);
                        map.put("spec_id", spec_id);
                        map.put("quantity", count);
                        map.put("province_id", provinceCode);
                        map.put("city_id", cityCode);
                        map.put("county_id", areaCode);
                        map.put("addressman", receveUser);
                        map.put("address", addressDetail);
                        map.put("phone", phone);
                        map.put("remark", remark);

                        postData(map);
                    } else {
                        Toast.makeText(OrderSubmitActivity.this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                Toast.makeText(OrderSubmitActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(OrderSubmitActivity.this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Requests confirm-order details for the intent's ids. On status "1" the parsed bean fills the
     * form through setData; any other status or a network error leaves the form as laid out.
     */
    private void loadData() {
        HttpApi.getConfirmOrderInfo(goods_id, spec_id, count, ad_videoid, this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // bean is assigned before the status check, so it holds the latest parsed response
                // even when the status is not "1".
                bean = JSON.parseObject(response, OrderSubmitBean.class);
                Logger.json(response);
                if (bean.getStatus().equals("1")) {
                    setData();
                }
            }
        });
    }

    /**
     * Posts the order map. On status "1" it opens ProductPayAcitvity with the returned order id as
     * extra order_id. A network error shows a retry toast, while any other status shows nothing
     * and keeps this screen.
     */
    public void postData(HashMap<String, String> map) {
        HttpApi.confirmOrder(map, this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(OrderSubmitActivity.this, "提交订单失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                infoBean = JSON.parseObject(response, ConfirmOrderReInfoBean.class);
                Logger.json(response);
                if (infoBean.getStatus().equals("1")) {
                    startActivity(new Intent(OrderSubmitActivity.this, ProductPayAcitvity.class)
                            .putExtra("order_id", infoBean.getData().getOrder_id()));
                }
            }
        });
    }

    /**
     * Copies the saved receiver, phone, full region text and street address into the form. It then
     * shows only the first shop in data.list and that shop's first goods line, with the total
     * shown as "￥" plus allmoney and the quantity prefixed by "×". It also seeds the three region
     * codes, so a submit without opening the picker still sends the server's ids.
     */
    public void setData() {
        orderSubmitReceiver.setText(bean.getData().getAddressman());
        orderSubmitPhone.setText(bean.getData().getPhone());
        orderSubmitArea.setText(bean.getData().getAlladdress());
        orderSubmitAddress.setText(bean.getData().getAddress());
        if (bean != null) {
            Glide.with(this).load(bean.getData().getList().get(0).getAuctionpic()).into(proShopImg);
            orderShopName.setText(bean.getData().getList().get(0).getAuctionname());
            Glide.with(this).load(bean.getData().getList().get(0).getListgoods().get(0).getDefault_image()).into(proPicture);
            proName.setText(bean.getData().getList().get(0).getListgoods().get(0).getGoods_name());
            style.setText(bean.getData().getList().get(0).getListgoods().get(0).getSpecstr());
            orderSubmitPrice.setText("￥" + bean.getData().getAllmoney());
            proPrice.setText(bean.getData().getList().get(0).getListgoods().get(0).getPrice());
            proCount.setText("×" + bean.getData().getList().get(0).getListgoods().get(0).getQuantity());

            provinceCode = bean.getData().getProvince_id();
            cityCode = bean.getData().getCity_id();
            areaCode = bean.getData().getCounty_id();
        }

    }

    /**
     * 初始化区域选择器
     */
    public void initPikerView() {
        //条件选择器
        pvOptions = new OptionsPickerView(this);
        //获取区域的json数据
        String cityJson = JsonFileReader.getJson(this, "province_data.json");
        // parseJson refills the three lists and citiesBeen before setPicker receives the lists, so
        // the positions the listener gets later index the same data.
        parseJson(cityJson);
        //三级联动效果

        pvOptions.setPicker(provinceBeanList, cityList, districtList, true);
        pvOptions.setCyclic(false, false, false);
        //设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                try {
                    // options1, option2 and options3 are positions into provinceBeanList,
                    // cityList.get(options1) and districtList.get(options1).get(option2). The same
                    // positions index citiesBeen to find the area_id at each level.
                    String city = provinceBeanList.get(options1).getPickerViewText();
                    //如果是直辖市或者特别行政区只设置市和区/县
                    if ("北京市".equals(city) || "上海市".equals(city) || "天津市".equals(city) || "重庆市".equals(city) || "澳门".equals(city) || "香港".equals(city)) {

                        // For the six named municipalities and special regions the city level is
                        // left out of the shown text: 北京市 with district X gives "北京市 X", while any
                        // other province gives "province city district". Both branches look up the
                        // codes the same way.
                        address = provinceBeanList.get(options1).getPickerViewText() + " " +
                                districtList.get(options1).get(option2).get(options3);
                        provinceCode = citiesBeen.get(options1).getArea_id();
                        cityCode = citiesBeen.get(options1).getCity().get(option2).getArea_id();
                        areaCode = citiesBeen.get(options1).getCity().get(option2).getArea().get(options3).getArea_id();

                    } else {
                        address = provinceBeanList.get(options1).getPickerViewText() + " " +
                                cityList.get(options1).get(option2) + " " +
                                districtList.get(options1).get(option2).get(options3);
                        provinceCode = citiesBeen.get(options1).getArea_id();
                        cityCode = citiesBeen.get(options1).getCity().get(option2).getArea_id();
                        areaCode = citiesBeen.get(options1).getCity().get(option2).getArea().get(options3).getArea_id();
                    }

                    // Only the displayed text changes here; submitOrderInfo reads the region back
                    // from this view.
                    orderSubmitArea.setText(address);
                } catch (ArrayIndexOutOfBoundsException e) {

                }


            }
        });
    }

    /**
     * 解析assets里的json文件
     */
    public void parseJson(String json) {

        // citiesBeen keeps the full parsed tree, including area ids, while the three lists keep
        // only the names used for display.
        citiesBeen = JSON.parseArray(json, CitiesBean.class);

        // 每次打开选择器都会重新解析，先清空旧数据
        provinceBeanList.clear();
        cityList.clear();
        districtList.clear();

        // For each province i a fresh cities list and a fresh districts list are built, so
        // districts.get(j) lines up with cities.get(j). Both are then added at index i of cityList
        // and districtList.
        for (int i = 0; i < citiesBeen.size(); i++) {
            String provinceName = citiesBeen.get(i).getName();
            //填充集合
            provinceBeanList.add(new ProvinceBean(provinceName));

            //填充市级数据
            cities = new ArrayList<String>();
            //填充区级数据
            districts = new ArrayList<>();
            for (int j = 0; j < citiesBeen.get(i).getCity().size(); j++) {
                String cityName = citiesBeen.get(i).getCity().get(j).getName();
                cities.add(cityName);

                //填充区级数据
                district = new ArrayList<String>();

                // A new district list per city collects that city's area names in file order.
                for (int k = 0; k < citiesBeen.get(i).getCity().get(j).getArea().size(); k++) {
                    String areaName = citiesBeen.get(i).getCity().get(j).getArea().get(k).getName();
                    district.add(areaName);
                }

                districts.add(district);

            }

            //添加区域县的集合
            districtList.add(districts);
            //添加市级集合
            cityList.add(cities);
        }
    }


    /**
     * 判断点击位置是否在输入框之外，是则应隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only for an EditText when the touch lies strictly outside its rectangle in
        // the window; null or any other view gives false. Example: a field at left 10, top 100,
        // sized 200x50 spans x 10–210 and y 100–150, so (220, 120) returns true and (50, 120)
        // returns false. A touch exactly on an edge counts as outside.
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token, as from a view not attached to a window, is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
