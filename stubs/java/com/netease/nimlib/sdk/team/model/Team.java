/** Stand-in for the NetEase IM SDK (its core needs native code and the maker's cloud): a team with its member accounts. */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's Team is an interface that its service fills in, but this stub is a class whose member
 * count is just the size of the list copied in.
 */
public class Team implements Serializable {
    private final String id;
    private final String name;
    private final String icon;
    private final String announcement;
    private final TeamTypeEnum type;
    private final ArrayList<String> members;

    public Team(String id, String name, String icon, String announcement, TeamTypeEnum type, List<String> members) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.announcement = announcement;
        this.type = type;
        this.members = new ArrayList<String>(members);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public TeamTypeEnum getType() {
        return type;
    }

    public int getMemberCount() {
        return members.size();
    }

    public List<String> getMembers() {
        return Collections.unmodifiableList(members);
    }
}
