package com.garravik.plife.event;

/** Login state: 1 logged in, 2 logged out, 3 refresh, 4 profile not filled. */
public class UserStatetEvent {
    private final int state;

    public UserStatetEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
