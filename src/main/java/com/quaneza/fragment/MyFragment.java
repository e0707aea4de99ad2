/*
 * Builds the profile and settings screen: a header image sized to the screen, the user's name,
 * signature and avatar, a push-notification switch, a video quality picker, a cache-size row with
 * a clear action, and entries that open other activities. initView binds the views, routes their
 * clicks to onClick and calls setUserInfo, which redraws the switch, quality label, cache size and
 * user block from stored values. The fragment registers with EventBus in initView and unregisters
 * in onDestroyView, and each LoginEvent reruns setUserInfo. loginChatRoom signs into the chat
 * service and attaches messageListener, which onStop detaches.
 */
package com.quaneza.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.quaneza.R;
import com.quaneza.base.BaseFragment;
import com.quaneza.eventtype.LoginEvent;
import com.quaneza.ui.AboutUsActivity;
import com.quaneza.ui.CollectActivity;
import com.quaneza.ui.FeedBackActivity;
import com.quaneza.ui.GeRenXinxiActivity;
import com.quaneza.ui.MessageActivity;
import com.quaneza.ui.NoPassWordLoginActivity;
import com.quaneza.ui.TestEasyUiActivity;
import com.quaneza.utils.ACache;
import com.duanqu.view.ActionSheetDialog;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.DataCleanManager;
import com.quaneza.utils.DemoHelper;
import com.quaneza.utils.UserInfoUtils;
import com.quaneza.view.DampView;
import com.quaneza.view.RoundImageView;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    private DampView scrollView;
    private DisplayMetrics metric;
    private ImageView img;
    private LinearLayout ll_shoucang,llTougao,llGerenxinxi;
    private ACache mCache;
    private RelativeLayout rlZnxiatu,rlQlhuancun,rlMessageMy;
    private TextView tv_huancun,tv_xiatu;
    private ImageView iv_tongzhi,ivRedPoint;
    /**
     * Mirrors the push switch. setUserInfo sets it from the stored preference, and each tap on
     * iv_tongzhi flips it.
     */
    boolean isOpen;
    private CircleImageView ivUserHead;
    private TextView tvUserName,tvUserSig;
    private RoundImageView imgHead;
    private LinearLayout llDenglu;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroyView. By this EventBus
        // library's naming convention, LoginEvent is delivered to onEventMainThread on the main
        // thread.
        EventBus.getDefault().register(this);
        // mCache supplies the user's nick, signature and avatar URL and receives the chosen
        // definition.
        mCache= ACache.get(getActivity());

        // Screen metrics are used only to size the header image below.
        metric = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        scrollView= (DampView) view.findViewById(R.id.scollview);
        img = (ImageView)view.findViewById(R.id.img);

        iv_tongzhi= (ImageView) view.findViewById(R.id.iv_tongzhi);
        img= (ImageView) view.findViewById(R.id.img);
        llDenglu= (LinearLayout) view.findViewById(R.id.ll_denglu);
        ivUserHead= (CircleImageView) view.findViewById(R.id.iv_user_head);
        tvUserName= (TextView) view.findViewById(R.id.tv_user_name);
        tvUserSig= (TextView) view.findViewById(R.id.tv_user_sig);
        rlMessageMy= (RelativeLayout) view.findViewById(R.id.rl_message_my);
        ivRedPoint= (ImageView) view.findViewById(R.id.iv_red_point);
        llDenglu= (LinearLayout) view.findViewById(R.id.ll_denglu);
        imgHead= (RoundImageView) view.findViewById(R.id.img_head);





        tv_huancun=(TextView)view.findViewById(R.id.tv_huancun);
        tv_xiatu=(TextView)view.findViewById(R.id.tv_xiatu);

        ll_shoucang= (LinearLayout)view. findViewById(R.id.ll_shoucang);
        llTougao= (LinearLayout)view. findViewById(R.id.ll_tougao);
        llGerenxinxi= (LinearLayout)view. findViewById(R.id.ll_gerenxinxi);
        rlZnxiatu= (RelativeLayout)view. findViewById(R.id.rl_znxiatu);
        rlQlhuancun= (RelativeLayout)view. findViewById(R.id.rl_qlhuancun);
        ll_shoucang.setOnClickListener(this);
        rlZnxiatu.setOnClickListener(this);
        llDenglu.setOnClickListener(this);
        rlQlhuancun.setOnClickListener(this);
        llTougao.setOnClickListener(this);
        iv_tongzhi.setOnClickListener(this);
        view.findViewById(R.id.rl_wyfankui).setOnClickListener(this);
        view.findViewById(R.id.rl_message_my).setOnClickListener(this);
        view.findViewById(R.id.rl_guanyu).setOnClickListener(this);
        ll_shoucang.setOnClickListener(this);
        llGerenxinxi.setOnClickListener(this);


        // The header image takes the full screen width at a 16:9 ratio using integer math: a
        // 1080-pixel-wide screen gives 1080*9/16 = 607 pixels high. The damped scroll view is
        // given the image after it is sized.
        ViewGroup.LayoutParams lp = img.getLayoutParams();
        lp.width = metric.widthPixels;
        lp.height = metric.widthPixels * 9 / 16;
        img.setLayoutParams(lp);
        scrollView.setImageView(img);

        // Must run after every lookup above, since it writes to iv_tongzhi, tv_xiatu, tv_huancun
        // and the user views.
        setUserInfo();


    }
    /**
     * Called for each posted LoginEvent, so the user block and settings are redrawn after a login
     * change made in another screen.
     */
    public void onEventMainThread(LoginEvent event) {

           setUserInfo();


    }




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Quality picker: the chosen item updates the label and stores "hd" or "sd" under
            // "definition" in mCache.
            case R.id.rl_znxiatu: // 选择下图画质
                new ActionSheetDialog(mActivity).builder().setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("较省流量(高清)", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tv_xiatu.setText("较省流量(高清)");
                                        mCache.put("definition", "hd");
                                    }
                                })
                        .addSheetItem(null, null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {

                                    }
                                }
                        )
                        .addSheetItem("极省流量(流畅)", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tv_xiatu.setText("极省流量(流畅)");
                                        mCache.put("definition", "sd");
                                    }
                                }).show();

                break;
            case R.id.rl_qlhuancun: //清理缓存
                // Clearing is offered only when the label isn't "0M". After confirming, every
                // cache is cleared and the label is set to "0M" without re-measuring, so another
                // tap does nothing until setUserInfo runs again.
                if (!"0M".equals(tv_huancun.getText().toString())) {
                    new AlertDialog.Builder(mActivity).setMessage("确定要删除所有的缓存吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DataCleanManager.clearAllCache(mActivity);
                            tv_huancun.setText("0M");
                        }
                    }).setNegativeButton("取消", null).show();
                }
                break;
            case R.id.iv_tongzhi:
                // Each tap flips both the push service and the stored preference, so setUserInfo
                // restores the same state next time: "push_off" goes with stopPush, "push_open"
                // with resumePush.
                if (isOpen) {
                    iv_tongzhi.setImageResource(R.drawable.off);
                    JPushInterface.stopPush(mActivity);
                    UserInfoUtils.setPush(mActivity, "push_off");
                    isOpen = false;
                } else {
                    iv_tongzhi.setImageResource(R.drawable.on);
                    JPushInterface.resumePush(mActivity);
                    UserInfoUtils.setPush(mActivity, "push_open");
                    isOpen = true;
                }
                break;

            case R.id.rl_guanyu://关于我们
                startActivity(new Intent(mActivity, AboutUsActivity.class).putExtra("from", "about"));
                break;
            case R.id.ll_denglu://登录
                // The login row and the personal-info row behave the same way: a logged-out user
                // goes to NoPassWordLoginActivity, a logged-in user to GeRenXinxiActivity.
                if (!CommonTools.isLogin(mActivity)) {

                    Intent loginIntent = new Intent(mActivity, NoPassWordLoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    Intent profileIntent = new Intent(mActivity, GeRenXinxiActivity.class);
                    startActivity(profileIntent);
                }
                break;
            case R.id.ll_shoucang://收藏
                Intent collectIntent = new Intent(mActivity, CollectActivity.class);
                startActivity(collectIntent);
                break;
            case R.id.ll_tougao://投稿
                // Contribute reuses AboutUsActivity and is told apart from the about page by the
                // "from" extra.
                Intent contribute = new Intent(mActivity, AboutUsActivity.class);
                contribute.putExtra("from", "contribute");
                startActivity(contribute);
                break;
            case R.id.ll_gerenxinxi: //个人信息
                if (!CommonTools.isLogin(mActivity)) {
                    Intent loginIntent = new Intent(mActivity, NoPassWordLoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    Intent profileIntent = new Intent(mActivity, GeRenXinxiActivity.class);
                    startActivity(profileIntent);
                }
                break;
            case R.id.rl_wyfankui://我要反馈
                Intent feedbackIntent = new Intent(mActivity, FeedBackActivity.class);
                startActivity(feedbackIntent);
                break;
            case R.id.rl_message_my:
                Intent messageIntent = new Intent(mActivity, MessageActivity.class);
                startActivity(messageIntent);


                break;
        }

    }

    /**
     * Each block reads stored state and writes it back into the views, so it can be rerun at any
     * time after initView, as the LoginEvent handler does.
     */
    private void setUserInfo() {

        //推送开关
        if (UserInfoUtils.getIsPush(mActivity) != null && !"".equals(UserInfoUtils.getIsPush(mActivity))) {

            // A missing or empty push choice counts as on, but then only the icon and flag are
            // set. resumePush runs only for an explicit "push_open", and any other stored value
            // stops push.
            if ("push_open".equals(UserInfoUtils.getIsPush(mActivity))) {
                JPushInterface.resumePush(mActivity);
                iv_tongzhi.setImageResource(R.drawable.on);
                isOpen = true;
            } else {
                JPushInterface.stopPush(mActivity);
                iv_tongzhi.setImageResource(R.drawable.off);
                isOpen = false;
            }
        } else {
            isOpen = true;
            iv_tongzhi.setImageResource(R.drawable.on);
        }

        // The label comes from UserInfoUtils.getDefinition: "hd" or no value shows the HD label,
        // and any other value shows the smooth label.
        if (UserInfoUtils.getDefinition(mActivity) != null && !"".equals(UserInfoUtils.getDefinition(mActivity))) {

            if ("hd".equals(UserInfoUtils.getDefinition(mActivity))) {
                tv_xiatu.setText("较省流量(高清)");
            } else {
                tv_xiatu.setText("极省流量(流畅)");
            }
        } else {
            tv_xiatu.setText("较省流量(高清)");
        }
        try {
            // If measuring the cache throws, the error is only logged and the label keeps its
            // previous text.
            tv_huancun.setText(DataCleanManager.getTotalCacheSize(mActivity));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged in: the name, signature and avatar URL come from mCache. Logged out: fixed prompt
        // text and the default avatar. The placeholder shows while the avatar loads, and
        // dontAnimate turns off Glide's fade-in.
        if (CommonTools.isLogin(mActivity)) {
            tvUserName.setText(mCache.getAsString("user_nick"));
            tvUserSig.setText(mCache.getAsString("signature"));
            Glide.with(mActivity).load(mCache.getAsString("user_icon"))
                    .dontAnimate()
                    .placeholder(R.drawable.touxiang_moren).into(ivUserHead);
        } else {
            tvUserName.setText("登陆");
            tvUserSig.setText("登陆有更多惊喜呦~");
            Glide.with(mActivity).load(R.drawable.touxiang_moren)
                    .dontAnimate()
                    .placeholder(R.drawable.touxiang_moren).into(ivUserHead);
        }

    }

    /**
     * 登录聊天服务器
     **/
    public void loginChatRoom(String userName, String pass) {
        // On success it loads the stored conversations, opens TestEasyUiActivity and attaches
        // messageListener, which stays attached until onStop removes it.
        EMClient.getInstance().login(userName, pass, new EMCallBack() {//回调
            @Override
            public void onSuccess() {

                EMClient.getInstance().chatManager().loadAllConversations();
                Log.d("main", "登录聊天服务器成功！");
                startActivity(new Intent(mActivity, TestEasyUiActivity.class));
                EMClient.getInstance().chatManager().addMessageListener(messageListener);
            }
            @Override
            public void onProgress(int progress, String status) {

            }
            @Override
            public void onError(final int code, final String message) {
                Log.d("main", "登录聊天服务器失败！");
                // The failure toast, carrying the service's message and code, is posted with
                // runOnUiThread so it is shown on the main thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity, "登录失败+" + message+"code===>" + code, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

    }

    /**
     * 聊天消息监听
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Each incoming message goes to the app's notifier, then a single "refresh" string is
            // posted on EventBus for the whole batch, not one per message.
            for (EMMessage message : messages) {
                DemoHelper.getInstance().getNotifier().onNewMsg(message);
            }
            // 开启详情页面更新
            EventBus.getDefault().post("refresh");

        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Incoming chat messages stop reaching the notifier once the fragment stops, even though
        // loginChatRoom attached the listener while it was running.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the EventBus subscription made in initView, so no LoginEvent reaches setUserInfo
        // after the views are torn down.
        EventBus.getDefault().unregister(this);
    }

}
