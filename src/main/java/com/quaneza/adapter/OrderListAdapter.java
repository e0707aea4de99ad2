/*
 * Renders each order as a list card showing the shop, the first ordered item, the order status and
 * total, plus up to two action buttons described by the order's apphandle entries. Each apphandle
 * entry is a list of strings: element 1 is the button label, and element 2 is a flag where "0"
 * puts the entry on the gray button and any other value puts it on the red one. A button click
 * does one of three things: it opens another screen with the order or goods id, starts a chat, or
 * sends a status change through postData. A successful postData reply makes the host reload the
 * list through SetRefresh.
 */
package com.quaneza.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.ListBaseAdapter;
import com.quaneza.beans.MyOrderBean;
import com.quaneza.beans.StatusBean;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.ChooseResonActivity;
import com.quaneza.ui.GoodsCommentDetailsActivity;
import com.quaneza.ui.OrderStatusActivity;
import com.quaneza.ui.ProductDetailActivity;
import com.quaneza.ui.ProductPayAcitvity;
import com.quaneza.view.EaseUtils;
import com.quaneza.widget.CircleImageView;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Rows come from mDataList held by ListBaseAdapter, and the host supplies a SetRefresh so that
 * changes made from a row can trigger a reload.
 */
public class OrderListAdapter extends ListBaseAdapter<MyOrderBean.DataBean.ListBean> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Called after a confirmed receipt and after any postData reply whose status is "1".
     */
    private SetRefresh refresh;
    /**
     * Holds the latest postData reply; each response overwrites it, and it is read only inside
     * that callback.
     */
    private StatusBean bean;

    /**
     * The inflater is taken once from the given context and reused for every row.
     */
    public OrderListAdapter(Context mContext, SetRefresh refresh) {
        this.mContext = mContext;
        this.refresh = refresh;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false lets the row layout's own size attributes apply
        // while RecyclerView attaches the view itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.order_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // Every view changed below is set in all branches, so a recycled holder never keeps values
        // from the order it showed before.
        final MyOrderBean.DataBean.ListBean listBean = mDataList.get(position);
        viewHolder.order_shop_name.setText(listBean.getAuctionname());
        // Only the first ordered item is shown, and the count line uses that item's quantity, not
        // a sum over all items. An order with no goods gets every field blanked and the image
        // reset.
        if(listBean.getOrdergoods().size()>0){
            viewHolder.pro_name.setText(listBean.getOrdergoods().get(0).getGoods_name());
            viewHolder.pro_type.setText(listBean.getOrdergoods().get(0).getSpecification());
            viewHolder.pro_price.setText(listBean.getOrdergoods().get(0).getGoods_price());
            Glide.with(mContext)
                    .load(listBean.getOrdergoods().get(0).getGoods_image())
                    .crossFade()
                    .placeholder(R.drawable.default_image)
                    .into(viewHolder.pro_picture);
            viewHolder.pro_count.setText("×" + listBean.getOrdergoods().get(0).getQuantity());
            viewHolder.all_count.setText("共" + listBean.getOrdergoods().get(0).getQuantity() + "件商品");

        } else {
            viewHolder.pro_name.setText("");
            viewHolder.pro_type.setText("");
            viewHolder.pro_price.setText("");
            // Clearing cancels any Glide load still pending for this view, so a late result cannot
            // replace the placeholder on the recycled row.
            Glide.clear(viewHolder.pro_picture);
            viewHolder.pro_picture.setImageResource(R.drawable.default_image);
            viewHolder.pro_count.setText("");
            viewHolder.all_count.setText("");
        }
        viewHolder.order_status.setText(listBean.getStatusstr());
        viewHolder.all_price.setText("合计:￥" + listBean.getOrder_amount());
        Glide.with(mContext)
                .load(listBean.getAuctionpic())
                .dontAnimate()
                .placeholder(R.drawable.default_image)
                .into(viewHolder.pro_shop_img);

        // getApphandle must be non-null, and each entry read needs at least three elements because
        // index 2 is read directly.
        if (listBean.getApphandle().size() > 0) {
            viewHolder.btn_layout.setVisibility(View.VISIBLE);
            // With two or more entries both buttons show, using only the first two entries. If
            // entry 0 is flagged "0" it goes to gray and entry 1 to red, otherwise the other way
            // round. For example, with [x,"A","1"] and [x,"B","0"], entry 0 is not flagged "0", so
            // gray shows "B" and red shows "A".
            if (listBean.getApphandle().size() > 1) {
                viewHolder.gray_btn.setVisibility(View.VISIBLE);
                viewHolder.red_btn.setVisibility(View.VISIBLE);
                if (listBean.getApphandle().get(0).get(2).equals("0")) {
                    viewHolder.gray_btn.setText(listBean.getApphandle().get(0).get(1));
                    viewHolder.red_btn.setText(listBean.getApphandle().get(1).get(1));
                } else {
                    viewHolder.gray_btn.setText(listBean.getApphandle().get(1).get(1));
                    viewHolder.red_btn.setText(listBean.getApphandle().get(0).get(1));
                }


            } else {
                // A single entry shows on just one button, chosen by its flag, and the other
                // button is hidden.
                if (listBean.getApphandle().get(0).get(2).equals("0")) {
                    viewHolder.gray_btn.setVisibility(View.VISIBLE);
                    viewHolder.red_btn.setVisibility(View.GONE);
                    viewHolder.gray_btn.setText(listBean.getApphandle().get(0).get(1));
                } else {
                    viewHolder.gray_btn.setVisibility(View.GONE);
                    viewHolder.red_btn.setVisibility(View.VISIBLE);
                    viewHolder.red_btn.setText(listBean.getApphandle().get(0).get(1));
                }


            }
        } else {
            viewHolder.btn_layout.setVisibility(View.GONE);
            viewHolder.gray_btn.setVisibility(View.GONE);
            viewHolder.red_btn.setVisibility(View.GONE);
        }

        // Listeners are re-created on every bind and capture this listBean, so a click acts on the
        // order the row currently shows.
        viewHolder.pro_detail_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OrderStatusActivity receives the order id under the key "order_id".
                mContext.startActivity(new Intent(mContext, OrderStatusActivity.class)
                        .putExtra("order_id",listBean.getOrder_id()));

            }
        });

        viewHolder.pro_shop_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        viewHolder.order_shop_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        // The gray action is chosen by matching the label text of the entry flagged "0" exactly against these
        // strings. Any label that matches none of them does nothing.
        viewHolder.gray_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picks the same entry that onBindViewHolder placed on the gray button: index 1
                // only when there are two entries and entry 0 is not flagged "0", otherwise index
                // 0.
                List<String> handle = listBean.getApphandle().get(listBean.getApphandle().size() > 1 && !listBean.getApphandle().get(0).get(2).equals("0") ? 1 : 0);
                if(handle.get(2).equals("0")) {
                    // One label opens ChooseResonActivity with the order id, two labels open a
                    // chat with the order's shop through EaseUtils.startChat, and one sends
                    // settype "3" with an empty reason through postData.
                    if ("取消订单".equals(handle.get(1))) {
                        mContext.startActivity(new Intent(mContext, ChooseResonActivity.class)
                                .putExtra("order_id", listBean.getOrder_id()));
                    } else if ("退款退货".equals(handle.get(1))) {
                        EaseUtils.startChat(mContext, listBean.getAuctionid(), listBean.getAuctionname(), listBean.getAuctionpic(), 1);
                    } else if ("删除订单".equals(handle.get(1))) {
                        postData(listBean.getOrder_id(), "3", "");
                    } else if ("联系客服".equals(handle.get(1))) {
                        EaseUtils.startChat(mContext, listBean.getAuctionid(), listBean.getAuctionname(), listBean.getAuctionpic(), 1);
                    }
                }
            }
        });

        viewHolder.red_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // with a single action the red button holds the only entry
                List<String> handle = listBean.getApphandle().get(listBean.getApphandle().size() > 1 && listBean.getApphandle().get(0).get(2).equals("0") ? 1 : 0);
                // This mirrors the gray handler: index 1 is taken when entry 0 is flagged "0", so
                // red gets the other entry. Only an entry flagged exactly "1" leads to any of the
                // actions below.
                if(handle.get(2).equals("1")) {
                    if ("付款".equals(handle.get(1))) {
                        mContext.startActivity(new Intent(mContext, ProductPayAcitvity.class)
                                .putExtra("order_id", listBean.getOrder_id()));
                    } else if ("确认收货".equals(handle.get(1))) {
                        // Receipt is confirmed in a dialog first; only the positive button sends
                        // settype "2", and the negative button just closes the dialog.
                        new AlertDialog.Builder(mContext)
                                .setTitle("确认收到商品吗?")
                                .setMessage("确认收获后，退款资金只退回一部分，网红盈利不包含退款")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        postData(listBean.getOrder_id(), "2", "");
                                        // This reload is requested right after sending, without
                                        // waiting for the reply; postData requests another one if
                                        // the reply's status is "1".
                                        refresh.loadRefresh();
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    } else if ("评价".equals(handle.get(1))) {
                        // Both the comment screen and repurchase use the first ordered item's
                        // goods id, so they need ordergoods to be non-empty.
                        mContext.startActivity(new Intent(mContext, GoodsCommentDetailsActivity.class)
                                        .putExtra("goodsId", listBean.getOrdergoods().get(0).getGoods_id())
                                        .putExtra("videoId", "")
                        );
                    } else if ("再次购买".equals(handle.get(1))) {
                        mContext.startActivity(new Intent(mContext, ProductDetailActivity.class)
                                .putExtra("goods_id", listBean.getOrdergoods().get(0).getGoods_id()));
                    }
                }

            }
        });


    }

    /**
     * Looks each row view up once by id, so binding a recycled row does not search the layout
     * again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_shop_name, pro_name, pro_type, pro_price, order_status, all_count, all_price, pro_count;
        CircleImageView pro_shop_img;
        ImageView pro_picture;
        Button gray_btn, red_btn;
        com.zhy.autolayout.AutoLinearLayout btn_layout;
        com.zhy.autolayout.AutoRelativeLayout pro_detail_layout;


        public ViewHolder(View itemView) {
            super(itemView);
            order_shop_name = (TextView) itemView.findViewById(R.id.order_shop_name);
            pro_name = (TextView) itemView.findViewById(R.id.pro_name);
            pro_type = (TextView) itemView.findViewById(R.id.pro_type);
            pro_price = (TextView) itemView.findViewById(R.id.pro_price);
            pro_count = (TextView) itemView.findViewById(R.id.pro_count);
            order_status = (TextView) itemView.findViewById(R.id.order_status);
            all_count = (TextView) itemView.findViewById(R.id.all_count);
            all_price = (TextView) itemView.findViewById(R.id.all_price);
            pro_shop_img = (CircleImageView) itemView.findViewById(R.id.pro_shop_img);
            pro_picture = (ImageView) itemView.findViewById(R.id.pro_picture);
            gray_btn = (Button) itemView.findViewById(R.id.gray_btn);
            red_btn = (Button) itemView.findViewById(R.id.red_btn);
            btn_layout = (AutoLinearLayout) itemView.findViewById(R.id.btn_layout);
            pro_detail_layout = (AutoRelativeLayout) itemView.findViewById(R.id.pro_detail_layout);
        }
    }

    /**
     * Sends orderid, settype and whyreturn through HttpApi.postCancelOrderReson. The reply's
     * message is shown as a toast whatever its status, and only status "1" also triggers
     * refresh.loadRefresh().
     */
    public void postData(String orderid, String settype, String whyreturn) {
        HttpApi.postCancelOrderReson(orderid, settype, whyreturn, mContext, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                // The reply text is parsed as JSON into StatusBean, and getStatus() is then
                // compared as a string.
                bean = JSON.parseObject(s, StatusBean.class);
                Logger.json(s);
                if (bean.getStatus().equals("1")) {
                    Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    refresh.loadRefresh();
                } else {
                    Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Implemented by the host screen to reload the order list after a row has changed an order.
     */
    public interface SetRefresh {
        void loadRefresh();
    }

}
