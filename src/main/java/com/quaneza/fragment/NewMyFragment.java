/*
 * Builds the "my" profile screen: a header showing the user's avatar, name, ID, counts and badge
 * above a menu list, and routes taps on them to other screens. initView registers with EventBus,
 * inflates the header, wires its clicks and places it above the list, then fills the list and
 * header according to login state. Header text is first drawn from values stored in ACache, then
 * loadUserDetails fetches fresh data, writes it back to the cache and redraws. A LoginEvent
 * rebuilds both the menu list and the header, because both depend on whether the user is logged
 * in.
 */
package com.quaneza.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.adapter.MyAdapter;
import com.quaneza.base.BaseFragment;
import com.quaneza.beans.MyItemBean;
import com.quaneza.beans.UserDetailsBean;
import com.quaneza.eventtype.LoginEvent;
import com.quaneza.setting.HttpApi;
import com.quaneza.ui.AboutUsActivity;
import com.quaneza.ui.FZQActivity;
import com.quaneza.ui.GeRenXinxiActivity;
import com.quaneza.ui.MyAttentionActivity;
import com.quaneza.ui.MyCommentActivity;
import com.quaneza.utils.ACache;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.MobUtils;
import com.quaneza.utils.PicassoTrustAll;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.utils.Utils;
import com.quaneza.view.ListViewForScrollView;
import com.quaneza.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * One onClick handles every clickable view in both the root layout and the header, switching on
 * view id. The field bean holds the last parsed server response and is shared by the callback,
 * onClick and copyFZID.
 */
public class NewMyFragment extends BaseFragment implements View.OnClickListener {

    private AutoRelativeLayout head_top_layout;
    private AutoRelativeLayout reline;
    private CircleImageView user_icon;
    /**
     * Null until the first response arrives in loadUserDetails. It is replaced by every response,
     * including ones whose status is not 1.
     */
    private UserDetailsBean bean;
    private TextView videocount, attentioncount, fanscount;
    private TextView user_name, user_sig;
    private AutoLinearLayout outvideo, outattention, outfans;
    private AutoLinearLayout layout_me, layout_fans;
    private ImageView approve_fzh;
    private ImageView approve_normal;
    private MyAdapter mAdapter;
    private View line_view;
    private TextView my_comment;
    private TextView my_history;
    private TextView tv_call_lv_my;
    private TextView my_various, my_topic;
    private View rl_call_lv_my;
    /**
     * Profile values read by setUserInfo. loadUserDetails writes the same keys through its own
     * ACache.get on the same activity.
     */
    private ACache mCache;
    private View tv_copy_id;

    /**
     * Filled by ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.list_view)
    ListViewForScrollView listView;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView, so onEventMainThread is delivered only between
        // those two calls.
        EventBus.getDefault().register(this);
        mCache = ACache.get(getActivity());
        mAdapter = new MyAdapter(mActivity);

        // The header is inflated with no parent because the ListView takes it as a header row.
        // record_layout is looked up on the fragment's root view, not on this header.
        View v = getLayoutInflater(savedInstanceState).inflate(R.layout.fragment_new_my_head, null);
        view.findViewById(R.id.record_layout).setOnClickListener(this);
        initHeadView(v);
        // The header is added before init calls setAdapter, since older Android versions reject
        // addHeaderView after an adapter is set.
        listView.addHeaderView(v);
        init();
        // Runs after initHeadView because it writes into the header views found there.
        setUserInfo();
    }

    /**
     * Clearing before addAll keeps repeated calls from stacking duplicate rows.
     */
    private void init() {
        listView.setDivider(null);
        listView.setAdapter(mAdapter);
        mAdapter.clear();
        mAdapter.addAll(getListItem());
        mAdapter.notifyDataSetChanged();
    }

    private void initHeadView(View v) {
        user_icon = (CircleImageView) v.findViewById(R.id.user_icon);
        user_name = (TextView) v.findViewById(R.id.user_name);
        user_sig = (TextView) v.findViewById(R.id.user_sig);
        tv_copy_id = v.findViewById(R.id.tv_copy_id);
        tv_copy_id.setOnClickListener(this);
        head_top_layout = (AutoRelativeLayout) v.findViewById(R.id.head_top_layout);
        reline = (AutoRelativeLayout) v.findViewById(R.id.reline);
        layout_fans = (AutoLinearLayout) v.findViewById(R.id.layout_fans);
        line_view = v.findViewById(R.id.line_view);
        layout_me = (AutoLinearLayout) v.findViewById(R.id.layout_me);
        approve_normal = (ImageView) v.findViewById(R.id.approve_img);
        tv_call_lv_my = (TextView) v.findViewById(R.id.tv_call_lv_my);
        rl_call_lv_my = v.findViewById(R.id.rl_call_lv_my);
        my_comment = (TextView) v.findViewById(R.id.my_comment);
        my_history = (TextView) v.findViewById(R.id.my_history);
        my_various = (TextView) v.findViewById(R.id.text_various_my);
        my_topic = (TextView) v.findViewById(R.id.my_topic);

        videocount = (TextView) v.findViewById(R.id.videocount);
        attentioncount = (TextView) v.findViewById(R.id.attentioncount);
        fanscount = (TextView) v.findViewById(R.id.fanscount);
        outfans = (AutoLinearLayout) v.findViewById(R.id.out_fans);
        outattention = (AutoLinearLayout) v.findViewById(R.id.out_attention);
        outvideo = (AutoLinearLayout) v.findViewById(R.id.out_video);

        approve_normal = (ImageView) v.findViewById(R.id.approve_img);
        approve_fzh = (ImageView) v.findViewById(R.id.approve);

        v.findViewById(R.id.text_various_my).setOnClickListener(this);
        v.findViewById(R.id.item_layout).setOnClickListener(this);
        head_top_layout.setOnClickListener(this);
        approve_normal.setOnClickListener(this);
        my_comment.setOnClickListener(this);
        my_history.setOnClickListener(this);
        my_various.setOnClickListener(this);
        my_topic.setOnClickListener(this);
        outfans.setOnClickListener(this);
        outattention.setOnClickListener(this);
        outvideo.setOnClickListener(this);
        if (CommonTools.isLogin(mActivity)) {
            loadUserDetails();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_my;
    }

    /**
     * Two states. When logged in, the cached nickname is capped at nine characters: a 12-character
     * nick shows its first 9 plus "...", while a 9-character one shows unchanged. The rest of the
     * header is then revealed and refreshed from the server. When logged out, the stats rows,
     * level row, copy-ID control and both badges are hidden and the default avatar is shown.
     */
    private void setUserInfo() {
        if (CommonTools.isLogin(mActivity)) {
            Log.v("lxy_le", "" + mCache.getAsString("user_nick").length());
            if (mCache.getAsString("user_nick").length() > 9) {
                user_name.setText(mCache.getAsString("user_nick").substring(0, 9) + "...");
            } else {
                user_name.setText(mCache.getAsString("user_nick"));
            }
            tv_copy_id.setVisibility(View.VISIBLE);
            user_sig.setText("分钟ID:" + mCache.getAsString("user_number"));
            // The avatar is loaded only when a non-empty URL is cached. Otherwise the image view
            // keeps whatever it already showed.
            if (!"".equals(mCache.getAsString("user_icon")) && mCache.getAsString("user_icon") != null) {
                PicassoTrustAll.getInstance(mActivity).load(mCache.getAsString("user_icon")).resize(116, 116).centerCrop().placeholder(R.drawable.touxiang_moren).into(user_icon);
            }
            layout_fans.setVisibility(View.VISIBLE);
            layout_me.setVisibility(View.VISIBLE);
            reline.setVisibility(View.VISIBLE);
            rl_call_lv_my.setVisibility(View.VISIBLE);
            setQualificationUI();
            // Cached values appear at once, and this request overwrites them once the server
            // answers.
            loadUserDetails();
        } else {
            user_name.setText("登录");
            user_sig.setText("登录有更多惊喜呦~");
            tv_copy_id.setVisibility(View.GONE);
            PicassoTrustAll.getInstance(mActivity).load(R.drawable.touxiang_moren).resize(116, 116).centerCrop().placeholder(R.drawable.touxiang_moren).into(user_icon);
            reline.setVisibility(View.GONE);
            layout_fans.setVisibility(View.GONE);
            layout_me.setVisibility(View.GONE);
            rl_call_lv_my.setVisibility(View.GONE);
            approve_normal.setVisibility(View.GONE);
            approve_fzh.setVisibility(View.GONE);
            reline.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page-tracking start, paired with onPauseActivityOnly under the same page name in
        // onPause.
        MobUtils.onResumeActivityOnly(getContext(), "我的我的");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(getContext(), "我的我的");
    }

    /**
     * User type "0" shows the certificate icon and type "2" shows the review icon, both on
     * approve_fzh. Any other value, null included, hides approve_fzh and shows approve_normal
     * instead. Comparing from the literal side avoids a call on null.
     */
    private void setQualificationUI() {
        if ("0".equals(UserInfoUtils.getUserType(mActivity))) {
            approve_fzh.setVisibility(View.VISIBLE);
            approve_normal.setVisibility(View.GONE);
            approve_fzh.setImageResource(R.drawable.certificate_icon);
        } else if ("2".equals(UserInfoUtils.getUserType(mActivity))) {
            approve_fzh.setVisibility(View.VISIBLE);
            approve_normal.setVisibility(View.GONE);
            approve_fzh.setImageResource(R.drawable.fzh_review);
        } else {
            approve_fzh.setVisibility(View.GONE);
            approve_normal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class creates the root view, because the @BindView fields
        // are looked up in that view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Errors are ignored, so the header keeps its cached values. On status 1 the callback fills
     * the four counters, writes seven profile keys to the cache, then redraws the badge, name, ID
     * and avatar from the cache.
     */
    public void loadUserDetails() {
        HttpApi.getUserDetailCount(mActivity, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // Assigned before the status check, so a failed response still replaces any
                // earlier successful one.
                bean = JSON.parseObject(response, UserDetailsBean.class);
                if (1 == bean.getStatus()) {
                    videocount.setText(bean.getData().getVideocount());
                    attentioncount.setText(bean.getData().getAttentioncount());
                    fanscount.setText(bean.getData().getFanscount());
                    tv_call_lv_my.setText(bean.getData().getCalllevel());
                    // This local variable shadows the field, but both come from ACache.get on the
                    // same activity.
                    ACache mCache = ACache.get(mActivity);
                    mCache.put("user_icon", bean.getData().getUserpic());
                    mCache.put("user_number", bean.getData().getUsernumber());
                    mCache.put("user_nick", bean.getData().getUsernick());
                    mCache.put("signature", bean.getData().getSignature());
                    mCache.put("phone", bean.getData().getUsermobile());
                    mCache.put("user_type", bean.getData().getUsertype());
                    mCache.put("userdescription", bean.getData().getUserdescription());
                    // Called only after the cache writes above, so it sees this response's
                    // user_type.
                    setQualificationUI();
                    // Same nine-character cap as in setUserInfo.
                    if (mCache.getAsString("user_nick").length() > 9) {
                        user_name.setText(mCache.getAsString("user_nick").substring(0, 9) + "...");
                    } else {
                        user_name.setText(mCache.getAsString("user_nick"));
                    }
                    user_sig.setText("分钟ID:" + mCache.getAsString("user_number"));

                    if (!"".equals(mCache.getAsString("user_icon")) && mCache.getAsString("user_icon") != null) {
                        PicassoTrustAll.getInstance(mActivity).load(mCache.getAsString("user_icon")).resize(116, 116).centerCrop().placeholder(R.drawable.touxiang_moren).into(user_icon);
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record_layout:
                MobUtils.onEvent(getContext(), "b_my_record");
                if (UserInfoUtils.isLogin(mActivity)) {
                    mActivity.cameraAndAudio("", "", UserInfoUtils.getUid(mActivity));
                }
                break;
            case R.id.head_top_layout:
                MobUtils.onEvent(getContext(), "b_my_userinfo");
                if (UserInfoUtils.isLogin(mActivity)) {
                    // Nothing opens until a response has been parsed. The level and tip extras are
                    // added only when that response carried data.
                    if (bean != null) {
                        Intent grIntent = new Intent(mActivity, GeRenXinxiActivity.class);
                        if (bean.getData() != null) {
                            grIntent.putExtra("call_level", bean.getData().getCalllevel());
                            grIntent.putExtra("tip", bean.getData().getTip());
                        }
                        startActivity(grIntent);
                    }
                }
                break;

            case R.id.approve_img:
                Intent approve = new Intent(mActivity, AboutUsActivity.class);
                approve.putExtra("from", "approve");
                startActivity(approve);
                break;
            case R.id.tv_copy_id:
                copyFZID();
                break;
            case R.id.out_video:
                MobUtils.onEvent(getContext(), "b_my_videohome");
                if (UserInfoUtils.isLogin(mActivity)) {
                    CommonTools.openNorUserDetails(mActivity, UserInfoUtils.getUid(mActivity), "0");
                }
                break;
            case R.id.out_attention:
                // "from" is sent as an int here and as a String in the approve and guide branches.
                // The receiving screens read them accordingly.
                Intent intent = new Intent(mActivity, FZQActivity.class);
                intent.putExtra("from", 0);
                startActivity(intent);
                break;
            case R.id.out_fans:
                MobUtils.onEvent(getContext(), "b_my_fans");
                // "from" is the int 1 but "type" is the String "1". The user id is taken from
                // UserInfoUtils rather than from bean.
                Intent intent1 = new Intent(mActivity, MyAttentionActivity.class);
                intent1.putExtra("from", 1);
                intent1.putExtra("userId", UserInfoUtils.getUid(mActivity));
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;
            case R.id.item_layout:
                Intent guide = new Intent(mActivity, AboutUsActivity.class);
                guide.putExtra("from", "guide");
                mActivity.startActivity(guide);
                break;
            case R.id.my_comment://跳转到MyCommentActivity
                MobUtils.onEvent(getContext(), "b_my_mycomments");
                if (UserInfoUtils.isLogin(mActivity)) {
                    startActivity(new Intent(mActivity, MyCommentActivity.class));
                }
                break;
            case R.id.my_history:
                // The same helper serves both entries: 0 opens history, 1 opens the various list.
                CommonTools.openHistoryOrVarious(mActivity, 0);
                break;
            case R.id.text_various_my:
                CommonTools.openHistoryOrVarious(mActivity, 1);
                break;
            case R.id.my_topic:
                // Guards against the fragment being detached, when mActivity would be null.
                if (mActivity != null) {
                    CommonTools.openNorUserDetails(mActivity, UserInfoUtils.getUid(mActivity), "0", "community");
                }
                break;
        }
    }

    /**
     * Copies the user number from the last successful response, not from the cache. Before the
     * first status-1 response, a tap does nothing and shows no toast.
     */
    private void copyFZID() {
        if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
            ClipboardManager cm = (ClipboardManager) this.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setText(bean.getData().getUsernumber());
            CommonTools.showToast(getActivity(), "复制成功");
        }
    }

    /**
     * Builds new item objects on every call, so the adapter never shares rows between rebuilds.
     * bean6 and bean7 never set right_text, and only the version row carries a value there.
     */
    private ArrayList<MyItemBean> getListItem() {
        MyItemBean bean0 = new MyItemBean();
        bean0.setImgId(R.drawable.me_icon_could);
        bean0.setTitle("云制作");
        bean0.setType(9);
        bean0.setRight_text("");

        MyItemBean bean3 = new MyItemBean();
        bean3.setImgId(R.drawable.me_cus_service_icon);
        bean3.setTitle("联系客服");
        bean3.setType(2);
        bean3.setRight_text("");

        MyItemBean bean4 = new MyItemBean();
        bean4.setImgId(R.drawable.me_icon_wallet);
        bean4.setTitle("我的钱包");
        bean4.setType(8);
        bean4.setRight_text("");

        MyItemBean bean5 = new MyItemBean();
        bean5.setImgId(R.drawable.me_set_icon);
        bean5.setType(3);
        bean5.setTitle("设置");
        bean5.setRight_text("");

        MyItemBean bean6 = new MyItemBean();
        bean6.setImgId(R.drawable.me_edition_icon);
        bean6.setType(4);
        bean6.setTitle("关于");

        MyItemBean bean7 = new MyItemBean();
        bean7.setImgId(R.drawable.me_qualification_icon);
        bean7.setType(5);
        bean7.setTitle("实名认证");

        MyItemBean bean8 = new MyItemBean();
        bean8.setImgId(R.drawable.me_draft_icon);
        bean8.setTitle("版本号");
        bean8.setType(6);
        bean8.setRight_text(Utils.getAppInfo(mActivity));

        // When logged in, the order is cloud, wallet, real-name, then customer service, settings,
        // about, version (7 rows). When logged out, only the last four appear.
        ArrayList<MyItemBean> list = new ArrayList<>();
        if (CommonTools.isLogin(mActivity)) {
            list.add(bean0);
            list.add(bean4);
            list.add(bean7);
        }
        list.add(bean3);
        list.add(bean5);
        list.add(bean6);
        list.add(bean8);
        return list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * EventBus routes this handler, by its name, to the main thread, so the adapter and views can
     * be touched directly. The list is rebuilt before the header because login changes which rows
     * appear.
     */
    public void onEventMainThread(LoginEvent event) {
        mAdapter.clear();
        mAdapter.addAll(getListItem());
        mAdapter.notifyDataSetChanged();
        setUserInfo();
    }
}
