/*
 * Application subclass that starts the app's services and holds the signed-in session that all
 * screens share. onCreate runs in a fixed order: preferences and Utils first, then push
 * registration, the two automatic login paths, the version check, social-login keys and the
 * goods-type download, and last the NIM client with any cached IM credentials. The session is held
 * in userInfo plus the uid stored in WPreferences. login, login1 and the startup paths fill it
 * through setLoginInfo, quitLogin empties it, and UserStatetEvent posts tell listeners of each
 * change. An Activity list lets callers finish every registered screen at once.
 */
package com.garravik.plife;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.garravik.plife.activity.FrameActivity;
import com.garravik.plife.activity.GroupChatInfoActivity;
import com.garravik.plife.activity.Login;
import com.garravik.plife.activity.LoginRegister2;
import com.garravik.plife.entity.BaseListEntity1;
import com.garravik.plife.entity.BaseListEntity2;
import com.garravik.plife.entity.DevicesEntity;
import com.garravik.plife.entity.GetCaptchaEntity;
import com.garravik.plife.entity.GoodsType;
import com.garravik.plife.entity.LoginSpEntity;
import com.garravik.plife.entity.User;
import com.garravik.plife.event.UserStatetEvent;
import com.garravik.plife.fragment.BaseFragment;
import com.garravik.plife.util.ACache;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MD5;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.SerializableMap;
import com.garravik.plife.util.SystemUtil;
import com.garravik.plife.util.ToastUtil;
import com.garravik.plife.util.Utils;
import com.garravik.plife.util.WPreferences;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.OnlineStateContentProvider;
import com.netease.nim.uikit.custom.DefaultTeamSessionCustomization;
import com.netease.nim.uikit.custom.DefaultUserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.wxop.stat.StatConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import my.android.ios.AlertDialog;

public class App extends Application {
	private boolean newVersionFirstRun = false;// 是否新版本第一次运行
	private WPreferences wp;

	public WPreferences getWp() {
		return wp;
	}

	static public String payType = "";

	/**
	 * The fragment whose page pageStart last opened with MobclickAgent, kept so that page can be
	 * ended when the next one starts.
	 */
	private BaseFragment preFragment;

	/**
	 * True only while finishActivityPool is looping; while it is set, removeActivityPool and
	 * clearActivityPool do nothing.
	 */
	boolean isInclear;

	@Override
	public void onCreate() {
		super.onCreate();

		// wp must be set before regXinGe, whose success callback writes the device id into it, and
		// before the login helpers read stored credentials.
		wp = WPreferences.getInstence(this);
		// Utils.init must run before any AppPreference.getInstance call, because AppPreference
		// reads Utils.getContext() when its instance is built; _login and _login2 below make that
		// call.
		Utils.init(getApplicationContext());

		regXinGe();

		UMShareAPI.get(this);
		LogUtils.configAllowLog = true;
		LogUtils.configTagPrefix = "wfdebug";
		// _login runs before _login2, so when _login restores a cached user, setLoginInfo has
		// already stored its uid and _login2 then also fetches a fresh copy of that user.
		_login();
		_login2();
		_newVersion();
		initShareKey();
		_getShopType();

		// 初始化网易云信
		NIMClient.init(this, loginInfo(), options());
        // Application.onCreate runs in every process of the app, so the UI kit is set up only in
        // the main one.
        if (inMainProcess()) {
            initUIKit();
        }
	}

	/**
	 * 判断是不是UI主进程
	 */
	public boolean inMainProcess() {
		// The main process is the one whose name equals the package name.
		String packageName = getPackageName();
		String processName = SystemUtil.getProcessName(this);
		return packageName.equals(processName);
	}

	/**
	 * 初始化UIKit
	 */
	private void initUIKit() {
		// 初始化
		NimUIKit.init(this);
		// Both methods return null, so no online-state text is supplied for any account.
		NimUIKit.setOnlineStateContentProvider(new OnlineStateContentProvider() {
			@Override
			public String getSimpleDisplay(String account) {
				return null;
			}

			@Override
			public String getDetailDisplay(String account) {
				return null;
			}
		});
		//回调定制
		NimUIKit.setCommonTeamSessionCustomization(new DefaultTeamSessionCustomization(GroupChatInfoActivity.class));
	}

	/**
	 * 配置 SDK 的初始化选项
	 *
	 * @return SDKOptions
	 */
	private SDKOptions options() {
		SDKOptions options = new SDKOptions();
		StatusBarNotificationConfig config = new StatusBarNotificationConfig();
		config.notificationEntrance = FrameActivity.class; // 点击通知栏跳转到该Activity
		config.ledARGB = Color.GREEN; // 通知灯的颜色
		config.ledOnMs = 1000; // 通知灯亮起的时间
		config.ledOffMs = 1500; // 通知灯熄灭的时间

		options.statusBarNotificationConfig = config;
		// IM SDK files go under the external storage directory, in a folder named after the
		// package, then nim.
		String sdkPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";
		options.sdkStorageRootPath = sdkPath;

		options.preloadAttach = true;// 设置附件默认下载状态，是否自动下载附件
		options.userInfoProvider = new DefaultUserInfoProvider(this);
		return options;
	}

	// 网易云信独有
    private LoginInfo loginInfo() {
        // 从本地读取上次登录成功时保存的用户登录信息
        String account = ACache.get(getApplicationContext()).getAsString("account");
        String token = ACache.get(getApplicationContext()).getAsString("token");
        // Returns null unless both values are non-empty, so NIMClient.init starts without
        // automatic login before loginWY has ever succeeded or after quitLogin has blanked them.
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token) ? new LoginInfo(account, token) : null;
    }

	public void regXinGe()
	{
		// 传递的参数为ApplicationContext，注册成功后保存设备标识
		XGPushManager.registerPush(getApplicationContext(),
			new XGIOperateCallback() {
				@Override
				public void onSuccess(Object data, int flag) {
					// Stores the statistics mid as the device id that RegisterXinGe and
					// DeleteXinGe later send to the server; a failed registration leaves the
					// stored id unchanged.
					wp.setDeviceId(StatConfig.getMid(getApplicationContext()));
				}

				@Override
				public void onFail(Object data, int errCode, String msg) {

				}
			});
	}

	/**
	 * 初始化第三方登录配置
	 */
	private void initShareKey() {
		// Registers app credentials with PlatformConfig for the three social platforms named by
		// the setter methods.
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY",
				"YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com/sina2/callback");
	}

	private void _newVersion() {
		// Compares the version string resource with the one WPreferences has stored; on the first
		// run of a new version it records that version, so newVersionFirstRun is true only on that
		// launch.
		String version = getResources().getString(R.string.version);
		newVersionFirstRun = wp.isTheVersionFirstRun(version);
		if (newVersionFirstRun) {
			LogUtils.i("清除");
			wp.setVersionRun(version);
		}
	}

	public void _login() {
		String u = wp.getUserName();
		String pwd = wp.getPwd();
		// Auto-login needs both a stored username and a stored password; if either is missing, the
		// session stays empty here.
		if(TextUtils.isEmpty(u) || TextUtils.isEmpty(pwd)) {
			return;
		}
		// A cached user lets startup restore the session without a network call; only when none is
		// cached does it call login with the stored password.
		userInfo = AppPreference.getInstance().getLoginInfo();
		if (userInfo != null) {
			wp.setPhone(u);
			setLoginInfo(userInfo);
			RegisterXinGe(getUsetId());
			Helper.Gb().post(new UserStatetEvent(1));
		} else {
			login(null, u, pwd);
		}
	}

	public void _login2() {

		// Runs whenever a uid is stored, which also covers sign-ins through login1 that keep no
		// password. The uid must parse as a long, or Long.valueOf throws.
		if (!TextUtils.isEmpty(wp.getUid())) {
			userInfo = AppPreference.getInstance().getLoginInfo();
			if (userInfo != null) setLoginInfo(userInfo);

			Helper.GiWarp(
					Helper.Gi().GetUserInfo(Long.valueOf(wp.getUid())))
					.subscribe(new MyObserver<BaseListEntity1<User>>(null) {
						@Override
						public void doNext(BaseListEntity1<User> response) {
							// Takes the first user in the returned list as the current one and
							// refreshes both the cache and the in-memory session.
							AppPreference.getInstance().setLoginInfo(response.result.list.get(0));
							setLoginInfo(response.result.list.get(0));
						}
					});
		}
	}

	/**
	 * 判断是否登录
	 */
	public boolean isLogin() {

		// True as soon as a uid is stored, even before the user object has been restored or
		// fetched.
		return userInfo != null || !TextUtils.isEmpty(wp.getUid());

	}

	/**
	 * 判断是否登录
	 */
	public boolean needLogin(final Context context) {
		if (isLogin()) {
			// A loaded user whose is_fill_info is 0 counts as not logged in here, while a null
			// value counts as complete. Example: with is_fill_info 0 it shows the dialog and
			// returns false; with 1 or null it returns true.
			if (userInfo != null && userInfo.data.is_fill_info != null && userInfo.data.is_fill_info == 0) {
				DialogHelper.ShowConfirm(context, "请先登录!",
						new DialogHelper.ButtonCallback() {
							@Override
							public void onPositive(AlertDialog dialog) {
								Intent i = new Intent(context, Login.class);
								context.startActivity(i);
							}

							@Override
							public void onNegative(AlertDialog dialog) {

							}
						}
				);
				return false;
			}

			return true;

		} else {
			// Without a session the same dialog is shown, and its positive button opens Login.
			DialogHelper.ShowConfirm(context, "请先登录!",
					new DialogHelper.ButtonCallback() {
						@Override
						public void onPositive(AlertDialog dialog) {
							Intent i = new Intent(context, Login.class);
							context.startActivity(i);
						}

						@Override
						public void onNegative(AlertDialog dialog) {
						}
					});
			return false;
		}
	}

	/**
	 * GUMD统计 start
	 */
	public void pageStart(BaseFragment fragment) {

		// The first call has no previous fragment, so it only starts a page. Each later call ends
		// the previous page by title before starting the new one, which keeps start and end calls
		// paired.
		if (this.preFragment != null) {
			// 结束前一个页面统计
			LogUtils.i(this.preFragment.getTitle() + "  end");
			MobclickAgent.onPageEnd(this.preFragment.getTitle());
		}
		// 设置当前的fragment
		LogUtils.i(fragment.getTitle() + "  start");
		MobclickAgent.onPageStart(fragment.getTitle());
		this.preFragment = fragment;
	}

	/*************************************************************
	 * 管理Activity
	 ***********************************************/
	List<Activity> aPool = new ArrayList<Activity>();

	/**
	 * 添加activity到activity池中
	 */
	public void addActivityPool(Activity activity) {
		// Duplicates are not checked, so adding the same Activity twice puts it in the list twice.
		aPool.add(activity);
	}

	/**
	 * 移除activity池中的activity
	 */
	public void removeActivityPool(Activity activity) {
		if (!isInclear) {
			// ArrayList.remove drops only the first matching entry.
			aPool.remove(activity);
		}
	}

	/**
	 * 清空activity池中的
	 */
	public void clearActivityPool() {
		if (!isInclear) {
			aPool.clear();
		}
	}

	/**
	 * 结束池中的所有activity
	 */
	public void finishActivityPool() {
		// Setting isInclear first turns removeActivityPool and clearActivityPool into no-ops while
		// the loop runs, so they cannot change the list the for-each iterator is walking.
		isInclear = true;
		for (Activity activity : aPool) {
			activity.finish();
		}
		aPool.clear();
		isInclear = false;
	}

	public void finishAllActivity() {
		// Loops by index up to the size read before the loop and skips null entries; this method
		// does not set isInclear.
		int size = aPool.size();
		for (int i = 0; i < size; i++) {
			if(aPool.get(i) != null) {
				aPool.get(i).finish();
			}
		}
		aPool.clear();
	}

	/**
	 * The in-memory signed-in user; null means no user object is loaded, though a stored uid may
	 * still exist.
	 */
	User userInfo = null;

	public void login(final Context context, final String uname, String pwd) {
        // Credentials are saved before the request, so they stay stored even if this login fails,
        // and _login retries with them on the next start.
        wp.setUserName(uname);
		wp.setPwd(pwd);
		Helper.GiWarp(Helper.Gi().Login(uname, pwd))
				.subscribe(new MyObserver<BaseListEntity2<User>>(context) {
					@Override
					public void onCompleted() {

					}
					@Override
					public void doNext(BaseListEntity2<User> response) {
						// Only the first user in the result is used: it is cached, made current,
						// registered for push and logged into IM.
						AppPreference.getInstance().setLoginInfo(response.result.get(0));
                        wp.setPhone(uname);
                        setLoginInfo(response.result.get(0));
						// 注册
						RegisterXinGe(getUsetId());
						loginWY();
						// setLoginInfo has already posted event 1. This block then posts 1 when
						// is_fill_info is null or 1, posts 4 when it is 0, and posts nothing more
						// for any other value.
						if (response.result.get(0).data.is_fill_info == null ) {
							Helper.Gb().post(new UserStatetEvent(1));
						} else if (response.result.get(0).data.is_fill_info != null && response.result.get(0).data.is_fill_info == 0) {
							Helper.Gb().post(new UserStatetEvent(4));
						} else if (response.result.get(0).data.is_fill_info != null && response.result.get(0).data.is_fill_info == 1) {
							Helper.Gb().post(new UserStatetEvent(1));
						}
					}
				});
	}

	public void loginWY() {
		// Uses the user id as the IM account and its md5crypt hash as the token; with no user
		// loaded, both are built from 0.
		LoginInfo info = new LoginInfo("" + getUsetId(), MD5.md5crypt("" + getUsetId()));
		RequestCallback<LoginInfo> callback =
				new RequestCallback<LoginInfo>() {
					@Override
					public void onSuccess(LoginInfo param) {
						// These saved credentials are what loginInfo reads at the next start to
						// sign NIMClient in automatically.
						ACache.get(App.this.getApplicationContext()).put("account", param.getAccount());
                        ACache.get(App.this.getApplicationContext()).put("token", param.getToken());
						Log.i("lxl", "登录网易云信成功"+param);
					}

					@Override
					public void onFailed(int code) {
						Log.i("lxl", "登录网易云信失败"+code);
					}

					@Override
					public void onException(Throwable exception) {
						Log.i("lxl", "登录网易云信异常"+exception);
					}
				};
		NIMClient.getService(AuthService.class).login(info)
				.setCallback(callback);
	}

	/**
	 * 注册信鸽
	 */
	public void RegisterXinGe(Long uid) {
		// Sends the device id stored by regXinGe's success callback together with the user id.
		Helper.GiWarp(Helper.Gi().RegisterDevice(wp.getDeviceId(), "android", "xinge", uid))
				.subscribe(new MyObserver<DevicesEntity>(null) {
					@Override
					public void doNext(DevicesEntity response) {
					}
				});
	}

	/**
	 * 删除信鸽
	 */
	public void DeleteXinGe(Long uid) {
		Helper.GiWarp(Helper.Gi().DeleteDevice(wp.getDeviceId(), uid))
				.subscribe(new MyObserver<DevicesEntity>(null) {
					@Override
					public void doNext(DevicesEntity response) {
						LogUtils.i("xinge", "" + response.bool);
					}
				});
	}

	/**
	 * 根据SP登录
	 */
	public void login1(final Context context, final String openid,
			final String platform, final String token, final Map<String, String> map) {
		// The map argument is not sent to the server; it is only forwarded to the registration
		// screen.
		Helper.GiWarp(Helper.Gi().LoginSP(openid, platform, token, null))
				.subscribe(new MyObserver<LoginSpEntity<User>>(context) {
					@Override
					public void doNext(LoginSpEntity<User> response) {
						//如果新用户，没有昵称或头像
						if (response.user.data.nickname == null
								&& response.user.data.user_pic == null) {
							// Reached when both nickname and user_pic are null: the session is not
							// set, and registration continues in LoginRegister2 with the user
							// JSON, both ids and the wrapped map.
							Intent i = new Intent(context, LoginRegister2.class);
							i.putExtra("user", Helper.Gs().toJson(response.user));
							i.putExtra("uid", "" + response.user.id);
							i.putExtra("uid1", response.user.uid);
							i.putExtra("userType", "1");
							// 保存微信登录信息
							SerializableMap tmpmap = new SerializableMap();
							tmpmap.setMap(map);

							Bundle bundle = new Bundle();
							bundle.putSerializable("orderinfo", tmpmap);
							i.putExtras(bundle);

							context.startActivity(i);

						} else {
							// An existing user gets the same session setup as login: uid, cached
							// user, push device and IM login.
							wp.setUid("" + response.user.id);
							setLoginInfo(response.user);
							AppPreference.getInstance().setLoginInfo(response.user);
                            RegisterXinGe(getUsetId());
							loginWY();
							ToastUtil.showToast(context, "登录成功");
							// Posts 4 when is_fill_info is 0 and 1 otherwise, including when it is
							// null.
							if (response.user.data.is_fill_info != null && response.user.data.is_fill_info == 0) {
								Helper.Gb().post(new UserStatetEvent(4));
							} else {
								Helper.Gb().post(new UserStatetEvent(1));
							}
						}
					}
				});
	}

	//set
	public void setLoginInfo(User loginEntity) {
		// loginEntity must not be null, because its id is read at once and stored as a decimal
		// string uid.
		userInfo = loginEntity;
		wp.setUid("" +userInfo.id);
		Helper.Gb().post(new UserStatetEvent(1));//登录成功
	}

	//get
	public User getUserInfo() {
		return userInfo;
	}

	public Long getUsetId() {
		// Returns 0 instead of null when no user is loaded.
		if (userInfo == null)
			return (long) 0;

		return userInfo.id;
	}

	//退出登录
	public void quitLogin() {
		wp.setUserName("");
		wp.setPwd("");
		wp.setUid("");
        wp.setName("");
		// 下次启动不再以该账号自动登录网易云信
		ACache.get(getApplicationContext()).put("account", "");
		ACache.get(getApplicationContext()).put("token", "");
		AppPreference.getInstance().clearUserLoginInfo();
		// The logout event is posted before userInfo is set to null.
		Helper.Gb().post(new UserStatetEvent(2));
		userInfo = null;
	}

    // 获取验证码通用方法
    public void getCapCode(final Context context , String phone) {
        Helper.GiWarp(Helper.Gi().GetCaptcha(phone))
                .subscribe(new MyObserver<GetCaptchaEntity>(context) {
                    @Override
                    public void doNext(GetCaptchaEntity response) {
                        DialogHelper.ShowError(context, "验证码已发送");
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

	/*****************商品类型 数据***********************/
	List<GoodsType> gtList;

	public List<GoodsType> getShopType() {
		return this.gtList;
	}

	private void _getShopType() {

		Helper.GiWarp(Helper.Gi().GoodsTypeList())
			.subscribe(new MyObserver<BaseListEntity1<GoodsType>>(null) {
				@Override
				public void doNext(BaseListEntity1<GoodsType> response) {
					// A missing or empty list keeps the previous gtList, which is null at startup,
					// so getShopType returns null until a non-empty list arrives.
					if (response.result.list != null
							&& response.result.list.size() > 0)
						gtList = response.result.list;
				}
            });
	}

	/**
	 * 启用MultiDex
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed here, before onCreate, so classes in secondary dex files can
		// be loaded.
		MultiDex.install(this);
	}
}
