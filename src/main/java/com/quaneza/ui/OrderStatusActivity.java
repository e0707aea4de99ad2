/*
 * Shows one order's details. On start it reads the order id from the launching intent, fetches the
 * order detail over HTTP and, once the reply's status is "1", fills the shop, product, address and
 * info-list views from it. The parsed data part is kept in listBean, and onClick checks it first,
 * so clicks do nothing until a load succeeds. The order's apphandle entries decide which of a gray
 * and a red action button appear and what text they carry. onClick matches that text to open
 * another screen, start a chat with the seller, or post a status change through postData, which
 * only shows the server's message.
 */
package com.quaneza.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.adapter.OrderDetailAdapter;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.OrderDetailBean;
import com.quaneza.beans.StatusBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.CommonTools;
import com.quaneza.view.EaseUtils;
import com.quaneza.widget.CircleImageView;
import com.quaneza.widget.MyAppTitle;
import com.quaneza.widget.ScrollViewWithListView;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class OrderStatusActivity extends BaseActivity {
    @BindView(R.id.order_status_title)
    MyAppTitle orderStatusTitle;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.btn_layout)
    AutoLinearLayout btnLayout;
    @BindView(R.id.userinfo_list)

    ScrollViewWithListView userinfoList;
    @BindView(R.id.refund_info)
    TextView refundInfo;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.gray_btn_par)
    Button grayBtn;
    @BindView(R.id.red_btn_par)
    Button redBtn;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.order_shop_name)
    TextView orderShopName;
    @BindView(R.id.shop_layout)
    AutoLinearLayout shopLayout;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.pro_shop_img)
    CircleImageView proShopImg;
    @BindView(R.id.order_btn_layout)
    AutoLinearLayout orderBtnLayout;
    @BindView(R.id.icon_chat)
    ImageView iconChat;
    @BindView(R.id.chat_seller)
    TextView chatSeller;
    @BindView(R.id.pro_picture)
    ImageView proPicture;
    @BindView(R.id.pro_name)
    TextView proName;
    @BindView(R.id.pro_price)
    TextView proPrice;
    @BindView(R.id.pro_type)
    TextView proType;
    @BindView(R.id.pro_count)
    TextView proCount;
    @BindView(R.id.addressman)
    TextView addressman;
    @BindView(R.id.alladdress)
    TextView alladdress;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.all_count)
    TextView allCount;
    @BindView(R.id.all_price)
    TextView allPrice;
    @BindView(R.id.userinfo_list2)
    ScrollViewWithListView userinfoList2;
    @BindView(R.id.pro_detail_layout)
    AutoRelativeLayout proDetailLayout;
    @BindView(R.id.pro_count_layout)
    AutoLinearLayout proCountLayout;
    @BindView(R.id.botoom_list)
    AutoLinearLayout botoomList;
    /**
     * Taken from the "order_id" intent extra in initView and sent with the detail request.
     */
    private String order_id;
    /**
     * Whole parsed detail response, replaced on each load.
     */
    private OrderDetailBean bean;
    /**
     * Data part of the last reply whose status was "1". It stays null until then, and onClick
     * returns early while it is null.
     */
    private OrderDetailBean.DataBean listBean;
    /**
     * Last parsed reply from postData; it is read only inside that callback.
     */
    private StatusBean statBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_order_status;
    }

    @Override
    public void initView(View view) {
        // The launching intent must carry an "order_id" String extra, which is read and cast with
        // no checks.
        order_id = (String) getIntent().getExtras().get("order_id");
        // The btn_layout row is hidden and the chat icon and label are shown before any data
        // arrives; the order's own buttons are set later in setData.
        btnLayout.setVisibility(View.GONE);
        iconChat.setVisibility(View.VISIBLE);
        chatSeller.setVisibility(View.VISIBLE);
        // Starts the asynchronous fetch; the views stay unfilled until its callback runs setData.
        loadData();
    }

    /**
     * Requests the detail for order_id. Only a reply whose status is exactly "1" is stored and
     * drawn; any other status leaves the screen as it was.
     */
    public void loadData() {
        HttpApi.getOrderDetail(order_id, this, new StringCallback() {
            // Failures are ignored, so listBean keeps its earlier value, which is null on the
            // first load.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The raw body is parsed straight into OrderDetailBean, and its status is compared
                // as the string "1" before setData runs.
                bean = JSON.parseObject(response, OrderDetailBean.class);
                Logger.json(response);
                if (bean.getStatus().equals("1")) {
                    setData();
                }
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

    /**
     * Sets the title bar text to the order's status string and makes its left button act as the
     * back key.
     */
    public void setMyAppTitle(String title) {
        orderStatusTitle.initViewsVisible(true, true, false, false, true, "#ffffff");
        orderStatusTitle.setAppTitle(title);
        orderStatusTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                OrderStatusActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills every @BindView field and wires the ids listed in
        // @OnClick to onClick.
        ButterKnife.bind(this);
    }

    /**
     * Handles the two action buttons, the two chat views and the two shop views. Every branch
     * reads listBean, so the null check must come first.
     */
    @Override
    @OnClick({R.id.gray_btn_par, R.id.red_btn_par, R.id.chat_seller, R.id.icon_chat, R.id.order_shop_name, R.id.pro_shop_img})
    public void onClick(View view) {
        if (listBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.gray_btn_par:
                // grayIdx picks the entry shown on the gray button, in the same way as setData:
                // entry 0 if its flag (index 2) is "0", otherwise entry 1. For example, [[x, A,
                // "1"], [x, B, "0"]] gives grayIdx 1, so text B is matched.
                Log.v("btn", "gravy");
                // 灰色按钮：按按钮文字分发操作
                int grayIdx = listBean.getApphandle().get(0).get(2).equals("0") ? 0 : 1;
                // Acts only when the chosen entry really is gray (flag "0"). Its text (index 1)
                // then selects the action by exact string match, and text that matches none of the
                // four does nothing.
                if (listBean.getApphandle().get(grayIdx).get(2).equals("0")) {
                    if ("\u53d6\u6d88\u8ba2\u5355".equals(listBean.getApphandle().get(grayIdx).get(1))) {
                        // Opens ChooseResonActivity with this order's id.
                        startActivity(new Intent(OrderStatusActivity.this, ChooseResonActivity.class)
                                .putExtra("order_id", listBean.getOrder_id()));
                    } else if ("\u9000\u6b3e\u9000\u8d27".equals(listBean.getApphandle().get(grayIdx).get(1))) {
                        // Two of the gray texts start the same seller chat, using the shop's id,
                        // name and picture.
                        EaseUtils.startChat(this, listBean.getAuctionid(), listBean.getAuctionname(),
                                listBean.getAuctionpic(), 1);
                    } else if ("\u5220\u9664\u8ba2\u5355".equals(listBean.getApphandle().get(grayIdx).get(1))) {
                        // Posts settype "3" at once, with no confirmation dialog.
                        postData(listBean.getOrder_id(), "3", "");
                    } else if ("\u8054\u7cfb\u5ba2\u670d".equals(listBean.getApphandle().get(grayIdx).get(1))) {
                        EaseUtils.startChat(this, listBean.getAuctionid(), listBean.getAuctionname(),
                                listBean.getAuctionpic(), 1);
                    }
                }
                break;
            case R.id.red_btn_par:
                // redIdx picks the red button's entry, in the same way as setData. With two
                // entries it is entry 1 when entry 0 is gray (flag "0"), else entry 0; with one
                // entry it is always 0. For example, [[x, A, "0"], [x, B, "1"]] gives redIdx 1.
                Log.v("btn", "red_btn");
                // 红色按钮：按按钮文字分发操作
                int redIdx = listBean.getApphandle().size() > 1
                        && listBean.getApphandle().get(0).get(2).equals("0") ? 1 : 0;
                // Acts only if the chosen entry's flag is exactly "1". Its text then selects one
                // of four actions, and unmatched text does nothing.
                if (listBean.getApphandle().get(redIdx).get(2).equals("1")) {
                    if ("\u4ed8\u6b3e".equals(listBean.getApphandle().get(redIdx).get(1))) {
                        // Opens the payment screen for this order id.
                        startActivity(new Intent(OrderStatusActivity.this, ProductPayAcitvity.class)
                                .putExtra("order_id", listBean.getOrder_id()));
                    } else if ("\u786e\u8ba4\u6536\u8d27".equals(listBean.getApphandle().get(redIdx).get(1))) {
                        // Asks for confirmation first. Only the positive button posts settype "2";
                        // the negative button just closes the dialog.
                        new AlertDialog.Builder(this).setTitle("\u786e\u8ba4\u6536\u5230\u5546\u54c1\u5417?")
                                .setMessage("\u786e\u8ba4\u6536\u83b7\u540e\uff0c\u9000\u6b3e\u8d44\u91d1\u53ea\u9000\u56de\u4e00\u90e8\u5206\uff0c\u7f51\u7ea2\u76c8\u5229\u4e0d\u5305\u542b\u9000\u6b3e")
                                .setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        postData(listBean.getOrder_id(), "2", "");
                                    }
                                }).setNegativeButton("\u53d6\u6d88", null).show();
                    } else if ("\u8bc4\u4ef7".equals(listBean.getApphandle().get(redIdx).get(1))) {
                        // This branch and the next use only the first ordergoods item, and pass
                        // its goods id under different extra keys: "goodsId" here and "goods_id"
                        // below.
                        startActivity(new Intent(OrderStatusActivity.this, GoodsCommentDetailsActivity.class)
                                .putExtra("goodsId", listBean.getOrdergoods().get(0).getGoods_id())
                                .putExtra("videoId", ""));
                    } else if ("\u518d\u6b21\u8d2d\u4e70".equals(listBean.getApphandle().get(redIdx).get(1))) {
                        startActivity(new Intent(OrderStatusActivity.this, ProductDetailActivity.class)
                                .putExtra("goods_id", listBean.getOrdergoods().get(0).getGoods_id()));
                    }
                }
                break;
            case R.id.chat_seller:
                // The chat label and the chat icon start the same chat.
                EaseUtils.startChat(this, listBean.getAuctionid(), listBean.getAuctionname(),
                        listBean.getAuctionpic(), 1);
                break;
            case R.id.icon_chat:
                EaseUtils.startChat(this, listBean.getAuctionid(), listBean.getAuctionname(),
                        listBean.getAuctionpic(), 1);
                break;
            case R.id.order_shop_name:
                // The shop name and the shop picture both open the same screen for the shop's
                // auctionid.
                com.quaneza.utils.CommonTools.openTzDetials(this, listBean.getAuctionid());
                break;
            case R.id.pro_shop_img:
                CommonTools.openTzDetials(this, listBean.getAuctionid());
                break;
        }
    }

    /**
     * Copies the loaded data into the views. Only the first ordergoods entry is shown, so that
     * list must be non-empty; the orderinfo rows go to the list adapter.
     */
    private void setData() {
        listBean = bean.getData();
        setMyAppTitle(listBean.getStatusstr());
        addressman.setText(listBean.getAddressman());
        alladdress.setText(listBean.getAlladdress());
        // Glide loads both images asynchronously and shows default_image until each one arrives;
        // dontAnimate skips the fade-in.
        Glide.with(OrderStatusActivity.this).load(listBean.getAuctionpic())
                .dontAnimate()
                .placeholder(R.drawable.default_image)
                .into(proShopImg);
        Glide.with(OrderStatusActivity.this)
                .load(listBean.getOrdergoods().get(0).getGoods_image())
                .dontAnimate()
                .placeholder(R.drawable.default_image)
                .into(proPicture);
        proName.setText(listBean.getOrdergoods().get(0).getGoods_name());
        proPrice.setText(listBean.getOrdergoods().get(0).getGoods_price());
        proType.setText(listBean.getOrdergoods().get(0).getSpecification());
        proCount.setText(listBean.getOrdergoods().get(0).getQuantity());
        phone.setText(listBean.getPhone());
        orderShopName.setText(listBean.getAuctionname());
        userinfoList.setAdapter(new OrderDetailAdapter(OrderStatusActivity.this, listBean.getOrderinfo()));
        // Each apphandle entry is a list whose index 1 is the button text and whose index 2 is a
        // flag: "0" means gray, and any other value goes to the red button. With two entries the
        // gray one goes on the gray button whatever its position, so [[x, A, "1"], [x, B, "0"]]
        // gives gray B and red A.
        if (listBean.getApphandle().size() > 0) {
            if (listBean.getApphandle().size() > 1) {//两个button
                grayBtn.setVisibility(View.VISIBLE);
                redBtn.setVisibility(View.VISIBLE);
                if (listBean.getApphandle().get(0).get(2).equals("0")) {
                    grayBtn.setText(listBean.getApphandle().get(0).get(1));
                    redBtn.setText(listBean.getApphandle().get(1).get(1));
                } else {
                    grayBtn.setText(listBean.getApphandle().get(1).get(1));
                    redBtn.setText(listBean.getApphandle().get(0).get(1));
                }
            } else {//只有一个button的情况
                if (listBean.getApphandle().get(0).get(2).equals("0")) {//灰色的按钮
                    grayBtn.setVisibility(View.VISIBLE);
                    redBtn.setVisibility(View.GONE);
                    grayBtn.setText(listBean.getApphandle().get(0).get(1));
                } else {
                    grayBtn.setVisibility(View.GONE);
                    redBtn.setVisibility(View.VISIBLE);
                    redBtn.setText(listBean.getApphandle().get(0).get(1));
                }
            }
        } else {//button都没有的 情况
            // With no entries, the whole order_btn_layout row is hidden along with both buttons.
            orderBtnLayout.setVisibility(View.GONE);
            grayBtn.setVisibility(View.GONE);
            redBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 发送取消 完成订单的请求
     */
    public void postData(String orderid, String settype, String whyreturn) {
        // Sends orderid, settype and whyreturn to the server. onClick passes settype "3" from the
        // gray button and "2" after the receipt dialog, each time with an empty whyreturn.
        HttpApi.postCancelOrderReson(orderid, settype, whyreturn, this, new StringCallback() {
            // Failures are ignored: there is no toast and no retry.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                statBean = JSON.parseObject(response, StatusBean.class);
                Logger.json(response);
                // Success and failure both show the server's message. Neither branch calls
                // loadData, so the shown status and buttons stay as they were.
                if ("1".equals(statBean.getStatus())) {//删除或者确认收货成功了
                    Toast.makeText(OrderStatusActivity.this, statBean.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(OrderStatusActivity.this, statBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
