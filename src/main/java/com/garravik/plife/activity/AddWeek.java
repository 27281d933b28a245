/*
 * Activity that lets the user place one menu into a seven-by-three grid of weekly slots. onCreate
 * binds the 22 views, and initView collects the slots in row order, hides those for days already
 * past and checks the "id" and "uid" extras, closing the screen when either is not positive. A tap
 * on a visible slot maps its id to a position and a day number. These are sent with the menu ids,
 * the current time and the user id through AddMenuWeek, and on success a dialog confirms the add
 * and its positive button closes the screen.
 */
package com.garravik.plife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.garravik.plife.R;
import com.garravik.plife.entity.BaseSimpleEntity;
import com.garravik.plife.entity.OpData;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import my.android.ios.AlertDialog;

import wolfwei.ui.TextHeader;

public class AddWeek extends BaseActivity {
    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.aw_11)
    TextView mAw11;
    @Bind(R.id.aw_12)
    TextView mAw12;
    @Bind(R.id.aw_13)
    TextView mAw13;
    @Bind(R.id.aw_21)
    TextView mAw21;
    @Bind(R.id.aw_22)
    TextView mAw22;
    @Bind(R.id.aw_23)
    TextView mAw23;
    @Bind(R.id.aw_31)
    TextView mAw31;
    @Bind(R.id.aw_32)
    TextView mAw32;
    @Bind(R.id.aw_33)
    TextView mAw33;
    @Bind(R.id.aw_41)
    TextView mAw41;
    @Bind(R.id.aw_42)
    TextView mAw42;
    @Bind(R.id.aw_43)
    TextView mAw43;
    @Bind(R.id.aw_51)
    TextView mAw51;
    @Bind(R.id.aw_52)
    TextView mAw52;
    @Bind(R.id.aw_53)
    TextView mAw53;
    @Bind(R.id.aw_61)
    TextView mAw61;
    @Bind(R.id.aw_62)
    TextView mAw62;
    @Bind(R.id.aw_63)
    TextView mAw63;
    @Bind(R.id.aw_71)
    TextView mAw71;
    @Bind(R.id.aw_72)
    TextView mAw72;
    @Bind(R.id.aw_73)
    TextView mAw73;

    /**
     * Holds the slot views in row-major order, so a view's index is (row − 1) × 3 + (position −
     * 1); for example mAw52 sits at 4 × 3 + 1 = 13. setTextViews relies on this order when it
     * compares each index to the cutoff.
     */
    ArrayList<TextView> mTextViews = new ArrayList<>();

    @Override
    protected void preInit() {
        setLayoutId(R.layout.add_week);
        setTitle("加入周菜谱");
    }

    /**
     * Appends to mTextViews rather than replacing it. A second call would add each view again, but
     * indexOf returns the first position, so the hiding result stays the same. It must run after
     * binding, because the fields are read here.
     */
    public void setTextViews() {
        mTextViews.add(mAw11);
        mTextViews.add(mAw12);
        mTextViews.add(mAw13);
        mTextViews.add(mAw21);
        mTextViews.add(mAw22);
        mTextViews.add(mAw23);
        mTextViews.add(mAw31);
        mTextViews.add(mAw32);
        mTextViews.add(mAw33);
        mTextViews.add(mAw41);
        mTextViews.add(mAw42);
        mTextViews.add(mAw43);
        mTextViews.add(mAw51);
        mTextViews.add(mAw52);
        mTextViews.add(mAw53);
        mTextViews.add(mAw61);
        mTextViews.add(mAw62);
        mTextViews.add(mAw63);
        mTextViews.add(mAw71);
        mTextViews.add(mAw72);
        mTextViews.add(mAw73);

        // Hide the slots of days already past in the current week (Monday first, three slots per day)
        Calendar c = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7. Monday gives 0 and hides
        // nothing, while Wednesday (4) gives (4 − 2) × 3 = 6 and hides indices 0–5, which are rows
        // 1 and 2. Sunday would give −3, hence the override to 18, which hides rows 1–6 and leaves
        // only row 7.
        int mWeek = (c.get(Calendar.DAY_OF_WEEK) - 2) * 3;
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            mWeek = 18;
        }

        LogUtils.i("mWeek", c.get(Calendar.DAY_OF_WEEK) + "");
        for (TextView mTextView : mTextViews) {
            // Views set GONE take no space and receive no taps, so onClick can be reached only for
            // today's row and later rows.
            if (mWeek > mTextViews.indexOf(mTextView)) {
                mTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTextViews();
        header.setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
            }
        });

        // Both extras default to 0 when absent, so a missing extra leads to finish(). finish()
        // does not return from this method and execution continues; when menuId fails, menuUId is
        // never read and stays 0.
        menuId = getIntent().getLongExtra("id", 0);
        if (menuId <= 0) {
            finish();
        } else {
            menuUId = getIntent().getLongExtra("uid", 0);
            if (menuUId <= 0) {
                finish();
            }
        }
    }

    long menuId;
    long menuUId;


    /**
     * type is the position within the row (0–2) and weektype is the row (1–7), as chosen by
     * onClick. The request also carries menuId and menuUId from initView and the current time in
     * milliseconds. Only the success path is defined here: an emitted result logs op_name and
     * shows the confirmation.
     */
    private void addToWeekMenu(int type, int weektype) {
        Giwarp(Helper.Gi().AddMenuWeek(menuId, menuUId, new Date().getTime(),
                type, app.getUsetId(), weektype)).subscribe(new MyObserver<BaseSimpleEntity<OpData>>(this) {
            @Override
            public void doNext(BaseSimpleEntity<OpData> t) {
                LogUtils.i("mWeek", t.result.op_name);
                DialogHelper.ShowError(AddWeek.this, "添加成功", new DialogHelper.ButtonCallback() {
                    @Override
                    public void onPositive(AlertDialog dialog) {
                        finish();
                    }
                });
            }
        });
    }

    @OnClick({R.id.aw_11, R.id.aw_12, R.id.aw_13, R.id.aw_21, R.id.aw_22, R.id.aw_23,
            R.id.aw_31, R.id.aw_32, R.id.aw_33, R.id.aw_41, R.id.aw_42, R.id.aw_43,
            R.id.aw_51, R.id.aw_52, R.id.aw_53, R.id.aw_61, R.id.aw_62, R.id.aw_63,
            R.id.aw_71, R.id.aw_72, R.id.aw_73})
    public void onClick(View view) {
        // Each id aw_XY maps to addToWeekMenu(Y − 1, X), so aw_52 sends type 1 and weektype 5. An
        // id not listed matches no case and sends no request.
        switch (view.getId()) {
            case R.id.aw_11:
                addToWeekMenu(0,1);
                break;
            case R.id.aw_12:
                addToWeekMenu(1,1);
                break;
            case R.id.aw_13:
                addToWeekMenu(2,1);
                break;
            case R.id.aw_21:
                addToWeekMenu(0,2);
                break;
            case R.id.aw_22:
                addToWeekMenu(1,2);
                break;
            case R.id.aw_23:
                addToWeekMenu(2,2);
                break;
            case R.id.aw_31:
                addToWeekMenu(0,3);
                break;
            case R.id.aw_32:
                addToWeekMenu(1,3);
                break;
            case R.id.aw_33:
                addToWeekMenu(2,3);
                break;
            case R.id.aw_41:
                addToWeekMenu(0,4);
                break;
            case R.id.aw_42:
                addToWeekMenu(1,4);
                break;
            case R.id.aw_43:
                addToWeekMenu(2,4);
                break;
            case R.id.aw_51:
                addToWeekMenu(0,5);
                break;
            case R.id.aw_52:
                addToWeekMenu(1,5);
                break;
            case R.id.aw_53:
                addToWeekMenu(2,5);
                break;
            case R.id.aw_61:
                addToWeekMenu(0,6);
                break;
            case R.id.aw_62:
                addToWeekMenu(1,6);
                break;
            case R.id.aw_63:
                addToWeekMenu(2,6);
                break;
            case R.id.aw_71:
                addToWeekMenu(0,7);
                break;
            case R.id.aw_72:
                addToWeekMenu(1,7);
                break;
            case R.id.aw_73:
                addToWeekMenu(2,7);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs after super.onCreate returns, so the annotated fields are still
        // null during anything super.onCreate itself runs.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
