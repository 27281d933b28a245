/** Stand-in for the NetEase IM SDK (its core needs native code and the maker's cloud): an in-memory registry of the signed-in account, user infos and teams. */
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {
    private static final Registry REGISTRY = new Registry();

    /**
     * Each init wipes every account, user and team held in memory, and a given login is taken at
     * once with any token, while the real SDK checks the login with its servers.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        REGISTRY.reset();
        if (info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())) {
            REGISTRY.login(info);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        // Only AuthService, UserService and TeamService can be asked for here; any other class,
        // such as MsgService, throws ClassCastException, while the real SDK serves it.
        return clazz.cast(REGISTRY);
    }

    /** Test hook (no screen creates teams): the signed-in account joins the team; its members become known users. */
    public static void addTeamForTest(Team team) {
        REGISTRY.addTeam(team);
    }

    private static final class Registry implements AuthService, UserService, TeamService {
        private LoginInfo current;
        private final Map<String, User> users = new LinkedHashMap<String, User>();
        private final Map<String, Team> teams = new LinkedHashMap<String, Team>();

        synchronized void reset() {
            current = null;
            users.clear();
            teams.clear();
        }

        synchronized void addTeam(Team team) {
            List<String> members = new ArrayList<String>(team.getMembers());
            if (current != null && !members.contains(current.getAccount())) {
                members.add(current.getAccount());
            }
            team = new Team(team.getId(), team.getName(), team.getIcon(), team.getAnnouncement(), team.getType(), members);
            teams.put(team.getId(), team);
            for (String account : members) {
                known(account);
            }
        }

        /** The teams the signed-in account belongs to; none when nobody is signed in. */
        private List<Team> mine() {
            List<Team> list = new ArrayList<Team>();
            for (Team t : teams.values()) {
                if (current != null && t.getMembers().contains(current.getAccount())) {
                    list.add(t);
                }
            }
            return list;
        }

        private User known(String account) {
            User u = users.get(account);
            if (u == null) {
                u = new User(account);
                users.put(account, u);
            }
            return u;
        }

        @Override
        public synchronized InvocationFuture<LoginInfo> login(LoginInfo info) {
            if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                return new Result<LoginInfo>(302, null);
            }
            current = info;
            known(info.getAccount());
            return new Result<LoginInfo>(200, info);
        }

        @Override
        public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
            if (current == null) {
                return new Result<Void>(1000, null);
            }
            User u = known(current.getAccount());
            if (fields.containsKey(UserInfoFieldEnum.Name)) {
                u.name = String.valueOf(fields.get(UserInfoFieldEnum.Name));
            }
            if (fields.containsKey(UserInfoFieldEnum.AVATAR)) {
                Object avatar = fields.get(UserInfoFieldEnum.AVATAR);
                u.avatar = avatar == null ? null : avatar.toString();
            }
            return new Result<Void>(200, null);
        }

        @Override
        public synchronized List<NimUserInfo> getAllUserInfo() {
            return new ArrayList<NimUserInfo>(users.values());
        }

        /** The known infos of the given accounts, in their order; unknown accounts are left out. */
        @Override
        public synchronized List<NimUserInfo> getUserInfoList(List<String> accounts) {
            List<NimUserInfo> list = new ArrayList<NimUserInfo>();
            for (String account : accounts) {
                if (users.containsKey(account)) {
                    list.add(users.get(account));
                }
            }
            return list;
        }

        @Override
        public synchronized int queryTeamCountByTypeBlock(TeamTypeEnum type) {
            int n = 0;
            for (Team t : mine()) {
                if (t.getType() == type) {
                    n++;
                }
            }
            return n;
        }

        @Override
        public synchronized InvocationFuture<List<Team>> queryTeamList() {
            return new Result<List<Team>>(200, mine());
        }

        @Override
        public synchronized Team queryTeamBlock(String teamId) {
            Team t = teams.get(teamId);
            return mine().contains(t) ? t : null;
        }

        /** The members of one of the signed-in account's teams; 803 (no such team) for any other. */
        @Override
        public synchronized InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
            Team t = queryTeamBlock(teamId);
            if (t == null) {
                return new Result<List<TeamMember>>(803, null);
            }
            List<TeamMember> list = new ArrayList<TeamMember>();
            for (final String account : t.getMembers()) {
                list.add(new TeamMember() {
                    @Override
                    public String getAccount() {
                        return account;
                    }
                });
            }
            return new Result<List<TeamMember>>(200, list);
        }
    }

    private static final class User implements NimUserInfo {
        private final String account;
        private String name;
        private String avatar;

        User(String account) {
            this.account = account;
            this.name = account;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }

    private static final class Result<T> implements InvocationFuture<T> {
        private final int code;
        private final T value;

        Result(int code, T value) {
            this.code = code;
            this.value = value;
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (code == 200) {
                        callback.onSuccess(value);
                    } else {
                        // onException is never called in this stub; every failure arrives as
                        // onFailed with its code.
                        callback.onFailed(code);
                    }
                }
            });
        }
    }
}
