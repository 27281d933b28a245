/*
 * Builds the personal-center tab. preInit sets the layout, tab icon and title, while initView,
 * updateData, a returning profile edit and the user-state event all redraw the header through
 * setUserInfo. setUserInfo asks the server for the user when a uid is stored, or else falls back
 * to the application's cached user, and writes picture, nickname, autograph, points and invitation
 * code into the bound views. onClick maps each tapped id to the screen it opens. The last fetched
 * user and its points stay in fields, so the invite and points screens can be given them.
 */
package com.garravik.plife.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garravik.plife.R;
import com.garravik.plife.activity.AddMenu1;
import com.garravik.plife.activity.AddressList;
import com.garravik.plife.activity.Feedback;
import com.garravik.plife.activity.InviteActivity;
import com.garravik.plife.activity.MyCommentList;
import com.garravik.plife.activity.MyFavList;
import com.garravik.plife.activity.MyGroupChatActivity;
import com.garravik.plife.activity.MyIntegralActivity;
import com.garravik.plife.activity.MyMenuList;
import com.garravik.plife.activity.MyOrderActivity;
import com.garravik.plife.activity.Setting;
import com.garravik.plife.activity.SystemMessageList;
import com.garravik.plife.activity.UCProfile;
import com.garravik.plife.activity.WeekMenuList;
import com.garravik.plife.entity.BaseListEntity1;
import com.garravik.plife.entity.User;
import com.garravik.plife.event.UserStatetEvent;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.ToastUtil;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenter extends BaseFragment {

    @Bind(R.id.uc_top_bg)
    ImageView ucTopBg;
    @Bind(R.id.uc_invite_code)
    TextView ucInviteCode;
    @Bind(R.id.uc_logo)
    CircleImageView ucLogo;
    @Bind(R.id.uc_logo_btn)
    RelativeLayout ucLogoBtn;
    @Bind(R.id.uc_name)
    TextView ucName;
    @Bind(R.id.uc_note)
    TextView ucNote;
    @Bind(R.id.uc_point)
    TextView ucPoint;
    @Bind(R.id.uc_add_menu_btn)
    TextView ucAddMenuBtn;
    @Bind(R.id.uc_menu_btn)
    TextView ucMenuBtn;
    @Bind(R.id.uc_week_btn)
    TextView ucWeekBtn;
    @Bind(R.id.uc_fav_btn)
    TextView ucFavBtn;
    @Bind(R.id.uc_comment_btn)
    TextView ucCommentBtn;
    @Bind(R.id.uc_message_btn)
    TextView ucMessageBtn;
    @Bind(R.id.uc_setting_btn)
    TextView ucSettingBtn;
    @Bind(R.id.uc_feedback_btn)
    TextView ucFeedbackBtn;


    /**
     * Request code that ties the profile screen's result back to this fragment; both uc_logo and
     * change_info start that screen with it.
     */
    private static final int EditUserInfo = 213;

    /**
     * Set only by a server fetch that returns a non-empty list, and null until then, which the
     * invite case checks. The cached-user branch uses a local variable and never sets it.
     */
    User user;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.user_center);
        setIconId(R.drawable.usercenter_selector);
        setTitle("个人中心");
    }

    @Override
    protected void initView() {
        // Fills the header as soon as the views exist.
        setUserInfo();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void updateData() {
        // Redraws with the same logic as initView.
        setUserInfo();
    }

    @OnClick({R.id.uc_logo, R.id.uc_add_menu_btn, R.id.uc_menu_btn, R.id.uc_week_btn,
            R.id.my_order, R.id.uc_fav_btn, R.id.my_integral, R.id.uc_comment_btn, R.id.uc_message_btn, R.id.uc_location,
            R.id.change_info, R.id.uc_setting_btn,R.id.tv_invite, R.id.tv_group_chat, R.id.uc_feedback_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.uc_logo:
                // Started for a result, so a saved profile redraws the header through
                // onActivityResult.
                startActivityForResult(new Intent(getActivity(), UCProfile.class), EditUserInfo);
                break;
            case R.id.uc_add_menu_btn:
                startAct(AddMenu1.class);
                break;
            case R.id.uc_menu_btn:
                startAct(MyMenuList.class);
                break;
            case R.id.uc_week_btn:
                startAct(WeekMenuList.class);
                break;
            case R.id.my_order:
                startAct(MyOrderActivity.class);
                break;
            case R.id.uc_fav_btn:
                startAct(MyFavList.class);
                break;
            case R.id.my_integral:
                // Passes the points from the last server fetch, or 0 if no fetch has finished yet.
                startActivity(new Intent(getContext(), MyIntegralActivity.class).putExtra("integral",intergral));
                break;
            case R.id.uc_comment_btn:
                startAct(MyCommentList.class);
                break;
            case R.id.uc_message_btn:
                startAct(SystemMessageList.class);
                break;
            case R.id.uc_location:
                Intent intent = new Intent(getActivity(), AddressList.class);
                intent.putExtra("user", "user");
                startActivity(intent);
                break;
            case R.id.change_info:
                startActivityForResult(new Intent(getActivity(), UCProfile.class), EditUserInfo);
                break;
            case R.id.uc_setting_btn:
                startAct(Setting.class);
                break;
            case R.id.tv_invite:
                // The invite screen needs the server-fetched user for its invitation code; without
                // one a toast is shown and nothing opens.
                if (user == null){
                    ToastUtil.showToast(getContext(),"网络异常");
                    return;
                }
                startActivity(new Intent(getContext(), InviteActivity.class)
                        .putExtra("invitationCode", user.data.invitation_code + ""));
                break;
            case R.id.uc_feedback_btn:
                startAct(Feedback.class);
                break;
            case R.id.tv_group_chat:
                startAct(MyGroupChatActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result of RESULT_OK from the profile screen refreshes; a cancelled edit keeps the
        // header as it is.
        if (requestCode == EditUserInfo && resultCode == Activity.RESULT_OK) {
            setUserInfo();
        }
    }

    @Subscribe
    public void onUserStateChange(UserStatetEvent event){
        // States 1 and 3 redraw the header; every other state is ignored here.
        if (event.getState() == 3 || event.getState() == 1){
            setUserInfo();
        }
    }
   /**
    * Points from the last fetch, cut to a whole number by intValue and kept as a double for the
    * points screen's extra; a fetched 12.7 would be stored as 12.0.
    */
   double intergral=0;
    /**
     * With a uid, fetches fresh data from the server. Without one, shows the app's cached user.
     * Either way the header is drawn only while the views are bound.
     */
    private void setUserInfo() {
        // TextUtils.isEmpty is true for both null and an empty uid, so either one takes the
        // cached-user branch.
        if (!TextUtils.isEmpty(wp.getUid())) {
            // The uid is parsed as a long for the request, and the header changes only when doNext
            // later receives the response.
            Helper.GiWarp(Helper.Gi().GetUserInfo(Long.valueOf(wp.getUid())))
                    .subscribe(new MyObserver<BaseListEntity1<User>>(getContext()) {
                        @Override
                        public void doNext(BaseListEntity1<User> response) {
                            // An empty list leaves both user and the header unchanged.
                            if (response.result.list.size() != 0) {
                                user = response.result.list.get(0);
                                // An empty picture address is replaced with a fixed default
                                // address written onto the user object itself, so later reads of
                                // user see it too.
                                if (TextUtils.isEmpty(user.data.user_pic)) {
                                    user.data.user_pic = "http://avatar-cdn.example/1128898650768502?imageView2/1/w/300/h/300";
                                }
                                // The views are null after unbind; a new view loads again.
                                if (ucLogo == null) return;
                                // ucLogo stands for every header view, since the binder sets and
                                // clears them together.
                                Helper.LoadImage(user.data.user_pic, ucLogo);
                                ucName.setText(user.data.nickname);
                                ucNote.setText(user.data.autograph);
                                ucPoint.setText("" + user.data.intergral);
                                // Reached only while the views are bound, so a response that
                                // arrives after unbind replaces user but leaves intergral at its
                                // old value.
                                intergral=user.data.intergral.intValue();
                                ucInviteCode.setText("" + user.data.invitation_code);
                            }
                        }
                    });
        } else {
            // This branch changes neither user nor intergral, so the invite and points screens
            // keep whatever the last fetch stored.
            if (app.getUserInfo() != null) {
                User user = app.getUserInfo();
                // Without bound views nothing is drawn; the next initView or updateData runs this
                // again.
                if (ucLogo != null) {
                    Helper.LoadImage(user.data.user_pic, ucLogo);
                    ucName.setText(user.data.nickname);
                    ucNote.setText(user.data.autograph);
                    ucPoint.setText("" + user.data.intergral);
                    ucInviteCode.setText("" + user.data.invitation_code);
                }
            }
        }
    }

}
