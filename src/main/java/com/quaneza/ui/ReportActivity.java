/*
 * Shows a report form with four reason rows that can each be switched on or off, a free-text box
 * with a live character counter, and a submit button in the title bar. Tapping a row flips its
 * selected flag and swaps its icon and text color, and these four flags are the only state kept
 * between taps. Submitting turns the flags into a comma-separated list of reason indices and sends
 * it with the trimmed text and the report target held in ReportUtils. It then clears that target,
 * shows a success toast and closes the screen.
 */
package com.quaneza.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaneza.R;
import com.quaneza.base.BaseActivity;
import com.quaneza.setting.HttpApi;
import com.quaneza.utils.ReportUtils;
import com.quaneza.widget.MyAppTitle;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.feedback_edittext)
    EditText feedback_edittext;

    @BindView(R.id.edit_length)
    TextView edittext_length;

    @BindView(R.id.type_img_one)
    ImageView type_img_one;

    @BindView(R.id.type_img_two)
    ImageView img_two;

    @BindView(R.id.type_img_three)
    ImageView img_three;

    @BindView(R.id.type_img_four)
    ImageView img_four;

    @BindView(R.id.type_text_one)
    TextView text_one;

    @BindView(R.id.type_text_two)
    TextView text_two;

    @BindView(R.id.type_text_three)
    TextView text_three;

    @BindView(R.id.type_text_four)
    TextView text_four;

    //点击状态
    private boolean isSelect_One = false;

    /**
     * Each flag maps to a fixed index in postReport: row one to 0, row two to 1, row three to 2,
     * row four to 3.
     */
    private boolean isSelect_Two = false;

    private boolean isSelect_Three = false;

    private boolean isSelect_Four = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_report;
    }

    @Override
    public void initView(View view) {

        //添加标题
        setMyAppTitle(view);
        // The watcher field is set when the object is constructed, so it already exists when the
        // counter is attached here.
        feedback_edittext.addTextChangedListener(watcher);
    }

    @OnClick({R.id.type_layout_one, R.id.type_layout_two, R.id.type_layout_three, R.id.type_layout_four})
    @Override
    public void widgetClick(View v) {
        // The one handler serves all four rows and tells them apart by view id. Each case is a
        // two-state switch, so a second tap on the same row restores the normal icon and grey
        // text.
        switch (v.getId()) {
            case R.id.type_layout_one:
                // Selected means the pressed icon and red text; clearing the flag must reset both,
                // or the row would look selected while postReport leaves it out.
                if (isSelect_One) {
                    isSelect_One = false;
                    type_img_one.setImageResource(R.drawable.collect_delect_normal);
                    text_one.setTextColor(Color.parseColor("#333333"));
                } else {
                    isSelect_One = true;
                    type_img_one.setImageResource(R.drawable.collect_delect_press);
                    text_one.setTextColor(Color.parseColor("#f85959"));
                }
                break;
            case R.id.type_layout_two:
                if (isSelect_Two) {
                    isSelect_Two = false;
                    img_two.setImageResource(R.drawable.collect_delect_normal);
                    text_two.setTextColor(Color.parseColor("#333333"));
                } else {
                    isSelect_Two = true;
                    img_two.setImageResource(R.drawable.collect_delect_press);
                    text_two.setTextColor(Color.parseColor("#f85959"));
                }
                break;
            case R.id.type_layout_three:
                if (isSelect_Three) {
                    isSelect_Three = false;
                    img_three.setImageResource(R.drawable.collect_delect_normal);
                    text_three.setTextColor(Color.parseColor("#333333"));
                } else {
                    isSelect_Three = true;
                    img_three.setImageResource(R.drawable.collect_delect_press);
                    text_three.setTextColor(Color.parseColor("#f85959"));
                }
                break;
            case R.id.type_layout_four:
                if (isSelect_Four) {
                    isSelect_Four = false;
                    img_four.setImageResource(R.drawable.collect_delect_normal);
                    text_four.setTextColor(Color.parseColor("#333333"));
                } else {
                    isSelect_Four = true;
                    img_four.setImageResource(R.drawable.collect_delect_press);
                    text_four.setTextColor(Color.parseColor("#f85959"));
                }
                break;
        }
    }


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Sets up the title bar. The left button goes back, and the right button, labeled with the
     * submit text, sends the report and closes the screen.
     */
    public void setMyAppTitle(View view) {
        MyAppTitle mNewAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        mNewAppTitle.setBackArrowImage(false);
        mNewAppTitle.initViewsVisible(true, true, false, true, true, "#ffffff");
        mNewAppTitle.setRightTitle("提交");
        mNewAppTitle.setAppTitle("举报");
        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
        mNewAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {

                // The request is started before finish(), while the typed text and the selection
                // flags are still readable.
                postReport();

                Toast.makeText(ReportActivity.this, "举报成功！", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter shows the current length against 500; for example, typing "abc" shows
            // "3/500". It only displays the count and does not trim the input.
            edittext_length.setText(s.toString().length() + "/500");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Builds the reason list in row order. For example, with rows two and four selected it sends
     * "1,3", and with no row selected it sends an empty string.
     */
    private void postReport(){
        StringBuilder reportReason = new StringBuilder();
        if (isSelect_One){
            reportReason.append("0");
        }
        if (isSelect_Two){
            // A comma is added only when something is already in the builder, so the list never
            // starts with a comma.
            if (reportReason.length() >= 1){
                reportReason.append(",1");
            }else {
                reportReason.append("1");
            }
        }
        if (isSelect_Three){
            if (reportReason.length() >= 1){
                reportReason.append(",2");
            }else {
                reportReason.append("2");
            }
        }
        if (isSelect_Four){
            if (reportReason.length() >= 1){
                reportReason.append(",3");
            }else {
                reportReason.append("3");
            }
        }

        // The target ids and the type come from static fields in ReportUtils, which must be filled
        // before this screen submits.
        HttpApi.insertReport(ReportUtils.sOtherId, ReportUtils.sTargetId, feedback_edittext.getText().toString().trim(),
                reportReason.toString(), ReportUtils.sType);
        // The fields are cleared only after the request has read them, so a later report needs
        // them set again.
        ReportUtils.clearReportInfo();
    }
}
