/*
 * Shows a bottom-sheet dialog for picking a product's options and quantity before ordering. The
 * constructor stores the option groups, spec list and goods info, and builder() builds the views
 * and the dialog. When specs exist, the selected tag of each group is joined into a key, matched
 * against each spec's speclist, and the matching spec fills in price, image, stock and ids.
 * Without specs, the goods-level info is used instead. The plus and minus controls change the
 * quantity text, and confirm passes spec_id, that quantity, goods_id and ad_videoid to
 * OrderSubmitActivity. builder() must run before show(), dismiss() or the cancel setters, because
 * it is the only place the dialog is created.
 */
package com.quaneza.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.adapter.ShopDialogAdapter;
import com.quaneza.beans.GoodsDetailBean;
import com.quaneza.beans.ShopTagBean;
import com.quaneza.ui.OrderSubmitActivity;
import com.quaneza.view.ListViewForScrollView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopDialog implements View.OnClickListener {

    /**
     * Selected tag of option groups 0 to 3; an empty string means nothing is chosen yet, and
     * getType() then fills in that group's first option.
     */
    String tag = "", tag1 = "", tag2 = "", tag3 = "";
    private OnConfirmListener confirmListener;
    private Dialog dialog;
    private Context context;
    private Display display;
    private ImageView txt_cancel;
    private AutoRelativeLayout left_layout;
    private AutoRelativeLayout right_layout;
    private TextView size_textview, confirm, text_money, text_tag;
    private List<HashMap<String, Object>> data;
    private ArrayList<ShopTagBean> beanArrayList;
    private ListViewForScrollView mListView;
    private ImageView pro_image;
    private ShopDialogAdapter.LoadData loadData;
    private ShopDialogAdapter mAdapter;

    private List<GoodsDetailBean.DataBean.SpecInfoBean> specInfoBeans;

    private GoodsDetailBean.DataBean.GoodsInfoBean goodsInfoBean;

    private String spec_id = "", goods_id = "", ad_videoid = "";

    /**
     * Index into specInfoBeans of the spec last chosen through the adapter callback.
     */
    private int temp = 0;

    /**
     * Image of the current spec or goods, read at click time by the photo viewer so it always
     * shows the latest selection.
     */
    private String imgUrl = "";

    public ShopDialog(Context context, List<HashMap<String, Object>> data, List<GoodsDetailBean.DataBean.SpecInfoBean> specInfoBeans, GoodsDetailBean.DataBean.GoodsInfoBean goodsInfoBean) {
        this.context = context;
        this.data = data;
        this.specInfoBeans = specInfoBeans;
        this.goodsInfoBean = goodsInfoBean;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    public ShopDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.shop_dialog, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
        txt_cancel = (ImageView) view.findViewById(R.id.img_cancel);
        left_layout = (AutoRelativeLayout) view.findViewById(R.id.num_left_layout);
        right_layout = (AutoRelativeLayout) view.findViewById(R.id.num_right_layout);
        size_textview = (TextView) view.findViewById(R.id.size_textview);
        mListView = (ListViewForScrollView) view.findViewById(R.id.tag_listview);
        pro_image = (ImageView) view.findViewById(R.id.pro_image);
        text_tag = (TextView) view.findViewById(R.id.text_tag);
        confirm = (TextView) view.findViewById(R.id.confirm);
        text_money = (TextView) view.findViewById(R.id.text_money);


        // The adapter calls this with the group index and the index of the tapped tag; only groups
        // 0 to 3 are recorded, and a tap in a later group still refreshes the display with
        // unchanged tags.
        loadData = new ShopDialogAdapter.LoadData() {
            @Override
            public void getTagText(int pos, int tagPostion) {
                switch (pos) {
                    case 0:
                        tag = beanArrayList.get(0).getData().get(tagPostion).getTag();
                        break;
                    case 1:
                        tag1 = beanArrayList.get(1).getData().get(tagPostion).getTag();
                        break;
                    case 2:
                        tag2 = beanArrayList.get(2).getData().get(tagPostion).getTag();
                        break;
                    case 3:
                        tag3 = beanArrayList.get(3).getData().get(tagPostion).getTag();
                        break;
                }
                getType();

                // The joined tag key is mapped to a spec index, and initData then refreshes price,
                // image, stock state and the quantity, which goes back to "1" or "0".
                temp = findProduckPoison(getType());

                initData(temp);

            }
        };


        // Listeners go on before initData, since setOnClickListener makes a view clickable again.
        left_layout.setOnClickListener(this);
        right_layout.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

        // Null or empty specs take the goods-level path, so beanArrayList stays null and no
        // adapter exists to call loadData.
        if (specInfoBeans != null && specInfoBeans.size() > 0) {

            mAdapter = new ShopDialogAdapter(context, specInfoBeans, loadData);
            mListView.setAdapter(mAdapter);
            // getData() must run before getType(), because it is what creates beanArrayList.
            mAdapter.addAll(getData());
            mListView.setDivider(null);
            mAdapter.notifyDataSetChanged();

            getType();
            // The initial selection is the first tag of every group, for example "Red_S" for
            // groups [Red, Blue] and [S, M].
            initData(findProduckPoison(getType()));
        } else {
            initData();
        }

        // goodsInfoBean must be non-null here even on the spec path.
        ad_videoid = goodsInfoBean.getVideoid();


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Pins the window to the bottom edge and stretches it across the screen, and the zero
        // offsets keep it flush against that edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);


        pro_image.setOnClickListener(new ShowPhotoViewDialogListener());
        return this;
    }

    //根据选中的标记取得spec
    public String getType() {

        String str = "";
        // Builds the key from the first one to four groups. Groups after the fourth are ignored,
        // and an empty list gives "". Any empty tag is replaced by the group's first option and
        // written back to the field, so each group needs at least one option or get(0) throws. For
        // example, with three groups and tags "Red", "L" and "" where group 2 starts with
        // "Cotton", the result is "Red_L_Cotton".
        if (beanArrayList.size() > 0) {
            if (beanArrayList.size() > 1) {
                if (beanArrayList.size() > 2) {
                    if (beanArrayList.size() > 3) {
                        if (tag.equals("")) {
                            tag = beanArrayList.get(0).getData().get(0).getTag();
                        }
                        if (tag1.equals("")) {
                            tag1 = beanArrayList.get(1).getData().get(0).getTag();
                        }

                        if (tag2.equals("")) {
                            tag2 = beanArrayList.get(2).getData().get(0).getTag();
                        }
                        if (tag3.equals("")) {
                            tag3 = beanArrayList.get(3).getData().get(0).getTag();
                        }
                        str = tag + "_" + tag1 + "_" + tag2 + "_" + tag3;
                    } else {
                        if (tag.equals("")) {
                            tag = beanArrayList.get(0).getData().get(0).getTag();
                        }

                        if (tag1.equals("")) {
                            tag1 = beanArrayList.get(1).getData().get(0).getTag();
                        }
                        if (tag2.equals("")) {
                            tag2 = beanArrayList.get(2).getData().get(0).getTag();
                        }
                        str = tag + "_" + tag1 + "_" + tag2;
                    }
                } else {
                    if (tag.equals("")) {
                        tag = beanArrayList.get(0).getData().get(0).getTag();
                    }
                    if (tag1.equals("")) {
                        tag1 = beanArrayList.get(1).getData().get(0).getTag();
                    }
                    str = tag + "_" + tag1;
                }

            } else {

                if (tag.equals("")) {
                    tag = beanArrayList.get(0).getData().get(0).getTag();
                }

                str = tag;

            }
        }
        return str;
    }

    //初始化数组数
    public ArrayList<ShopTagBean> getData() {
        // Rebuilds the list on each call from the maps in data. Each map must hold a "title" and a
        // "data" list, and each list item is turned into a tag with toString().
        beanArrayList = new ArrayList<ShopTagBean>();
        for (int i = 0; i < data.size(); i++) {
            ShopTagBean bean = new ShopTagBean();
            bean.setTitle(data.get(i).get("title").toString());
            List<ShopTagBean.DataBean> bean1 = new ArrayList<>();
            for (int j = 0; j < ((List) data.get(i).get("data")).size(); j++) {
                ShopTagBean.DataBean bean2 = new ShopTagBean.DataBean();
                bean2.setTag(((List<String>) data.get(i).get("data")).get(j).toString());
                bean1.add(bean2);
            }
            bean.setData(bean1);
            beanArrayList.add(bean);

        }
        return beanArrayList;
    }


    /**
     * Goods-level variant used when there are no specs, so spec_id is cleared to "". Stock is
     * compared as text, so only the exact string "0" counts as sold out.
     */
    public void initData() {
        text_money.setText(goodsInfoBean.getPrice());
        Glide.with(context).load(goodsInfoBean.getDefault_image()).into(pro_image);
        imgUrl = goodsInfoBean.getDefault_image();
        goods_id = goodsInfoBean.getGoods_id();
        spec_id = "";
        // Sold out greys the button, shows quantity "0", and makes the plus, minus and confirm
        // views unclickable. Otherwise the quantity resets to "1" and all three are clickable
        // again.
        if (goodsInfoBean.getStock().equals("0")) {
            confirm.setBackgroundColor(Color.parseColor("#cccccc"));
            confirm.setText("暂时无货");
            confirm.setTextColor(Color.parseColor("#ffffff"));
            size_textview.setText("0");
            left_layout.setClickable(false);
            right_layout.setClickable(false);
            confirm.setClickable(false);
        } else {
            confirm.setBackgroundColor(Color.parseColor("#f85959"));
            confirm.setText("立即购买");
            confirm.setTextColor(Color.parseColor("#ffffff"));

            size_textview.setText("1");
            left_layout.setClickable(true);
            right_layout.setClickable(true);
            confirm.setClickable(true);

        }
    }

    /**
     * Same as initData() but driven by the spec at pos. pos must be a valid index, which
     * findProduckPoison guarantees whenever specInfoBeans is non-empty.
     */
    public void initData(int pos) {
        text_money.setText(specInfoBeans.get(pos).getPrice());
        Glide.with(context).load(specInfoBeans.get(pos).getImages()).into(pro_image);
        imgUrl = specInfoBeans.get(pos).getImages();
        spec_id = specInfoBeans.get(pos).getSpec_id();
        goods_id = specInfoBeans.get(pos).getGoods_id();
        if (specInfoBeans.get(pos).getStock().equals("0")) {
            confirm.setBackgroundColor(Color.parseColor("#cccccc"));
            confirm.setText("暂时无货");
            confirm.setTextColor(Color.parseColor("#ffffff"));
            size_textview.setText("0");
            left_layout.setClickable(false);
            right_layout.setClickable(false);
            confirm.setClickable(false);
        } else {
            confirm.setBackgroundColor(Color.parseColor("#f85959"));
            confirm.setText("立即购买");
            confirm.setTextColor(Color.parseColor("#ffffff"));

            size_textview.setText("1");
            left_layout.setClickable(true);
            right_layout.setClickable(true);
            confirm.setClickable(true);

        }
    }

    /**
     * Converts density-independent pixels to pixels with the screen's metrics; for example, 10 dp
     * at density 2.0 gives 20 px.
     */
    public float dp2px(float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    public void dismiss() {
        dialog.dismiss();
    }


    /**
     * Linear scan in which the last matching speclist wins. With no match or a null argument the
     * result is 0, so the first spec is shown; for example, the key "Blue_M" against speclists
     * ["Red_S", "Blue_M"] gives 1.
     */
    public int findProduckPoison(String speclist) {
        int poison = 0;
        if (speclist != null && specInfoBeans != null) {
            for (int i = 0; i < specInfoBeans.size(); i++) {
                if (specInfoBeans.get(i).getSpeclist().equals(speclist)) {
                    poison = i;
                }
            }
        }
        return poison;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Nothing happens here when the user is not logged in. The count sent is the
                // quantity text exactly as shown, and the dialog stays open.
                if (UserInfoUtils.isLogin(context)) {
                    context.startActivity(new Intent(context, OrderSubmitActivity.class)
                            .putExtra("spec_id", spec_id)
                            .putExtra("count", size_textview.getText().toString())
                            .putExtra("goods_id", goods_id)
                            .putExtra("ad_videoid", ad_videoid)
                    );


                }

                break;


            case R.id.img_cancel:
                dismiss();
                break;
            case R.id.num_left_layout:
                // The quantity never drops below 1. The minus background switches to the
                // at-minimum drawable when the value reaches "1"; for example, "3" becomes "2"
                // with bg1, and "2" becomes "1" with bg.
                if (!"1".equals(size_textview.getText().toString())) {
                    size_textview.setText(String.valueOf(Integer.parseInt(size_textview.getText().toString()) - 1));
                    if ("1".equals(size_textview.getText().toString())) {
                        left_layout.setBackgroundResource(R.drawable.shop_left__dialog_bg);
                    } else {
                        left_layout.setBackgroundResource(R.drawable.shop_left__dialog_bg1);
                    }
                }
                break;
            case R.id.num_right_layout:
                // No upper bound is applied here. The text is parsed as an int, so it must stay
                // numeric.
                size_textview.setText(String.valueOf(Integer.parseInt(size_textview.getText().toString()) + 1));
                if ("1".equals(size_textview.getText().toString())) {
                    left_layout.setBackgroundResource(R.drawable.shop_left__dialog_bg);
                } else {
                    left_layout.setBackgroundResource(R.drawable.shop_left__dialog_bg1);
                }
                break;
            default:
                break;
        }
    }

    public ShopDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public ShopDialog setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    public void addClickConfirm(OnConfirmListener onConfirmListener) {
        this.confirmListener = onConfirmListener;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Opens the image browser at index 0 of a one-item list holding the current imgUrl.
     */
    class ShowPhotoViewDialogListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(imgUrl);
            CommonTools.imageBrower(context, 0, urls);
        }
    }

    public interface OnConfirmListener {
        void onClick(String str);
    }
}
