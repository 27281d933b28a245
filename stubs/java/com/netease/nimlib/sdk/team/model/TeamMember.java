/** Stand-in for the NetEase IM SDK (its core needs native code and the maker's cloud): one member of a team. */
package com.netease.nimlib.sdk.team.model;

public interface TeamMember {
    String getAccount();
}
