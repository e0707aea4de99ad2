package com.quaneza.ui.live;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quaneza.R;
import com.quaneza.base.TitleActivity;
import com.quaneza.beans.AllUserAttentionBean;
import com.quaneza.setting.AddressApi;
import com.quaneza.utils.UserInfoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Picks friends to @ among the users I follow. Extra data (List of HashMap userid / name) holds
 * the ones already picked; 完成 returns the picks in data with result code 99.
 */
public class ChooiseFriendActivity extends TitleActivity {

    private ListView listView;
    /**
     * Filled only by the server response. Its order matches the list rows, which the 完成 handler
     * relies on.
     */
    private final List<AllUserAttentionBean.DataBean.ListBean> friends = new ArrayList<>();

    @Override
    protected String title() {
        return "选择好友";
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_chooise_friend;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        listView = (ListView) view.findViewById(R.id.lv_friend);
        setRightButton("完成", v -> {
            ArrayList<HashMap<String, String>> data = new ArrayList<>();
            // If friends is still empty, because the load failed, has not finished or returned
            // nothing, the incoming picks are passed back unchanged. Leaving early then keeps
            // earlier choices.
            if (friends.isEmpty()) data.addAll(picked());
            for (int i = 0; i < friends.size(); i++) {
                // isItemChecked reflects the ListView's own checked state, so picks made by
                // tapping and those restored from the intent are read alike.
                if (!listView.isItemChecked(i)) continue;
                HashMap<String, String> friend = new HashMap<>();
                friend.put("userid", friends.get(i).getAttid());
                friend.put("name", friends.get(i).getName());
                data.add(friend);
            }
            setResult(99, new Intent().putExtra("data", data));
            finish();
        });
        OkHttpUtils.post().url(AddressApi.allUserAttention(UserInfoUtils.getUid(this), "2", 1)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a toast is shown; friends stays empty, so 完成 returns the incoming picks.
                Toast.makeText(ChooiseFriendActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                AllUserAttentionBean bean = JSON.parseObject(response, AllUserAttentionBean.class);
                // A null body, a status other than 1 or a missing list stops silently, leaving the
                // list empty.
                if (bean == null || bean.getStatus() != 1 || bean.getData() == null || bean.getData().getList() == null) return;
                friends.addAll(bean.getData().getList());
                List<String> names = new ArrayList<>();
                for (AllUserAttentionBean.DataBean.ListBean friend : friends) names.add(friend.getName());
                // Names are added in friends order, so adapter row i is friends.get(i).
                listView.setAdapter(new ArrayAdapter<>(ChooiseFriendActivity.this, android.R.layout.simple_list_item_multiple_choice, names));
                List<HashMap<String, String>> picked = picked();
                for (int i = 0; i < friends.size(); i++) {
                    // Matching compares the friend id as text with the stored userid. For example,
                    // a pick with userid "12" checks the row whose getAttid is 12. An id matched
                    // by several picks is simply checked again.
                    for (HashMap<String, String> p : picked) if (String.valueOf(friends.get(i).getAttid()).equals(p.get("userid"))) listView.setItemChecked(i, true);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private List<HashMap<String, String>> picked() {
        Serializable data = getIntent().getSerializableExtra("data");
        // With no extra, a fresh empty list is returned, so callers never handle null. A non-null
        // extra is cast unchecked to a list of maps.
        return data == null ? new ArrayList<HashMap<String, String>>() : (List<HashMap<String, String>>) data;
    }
}
