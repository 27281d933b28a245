/*
 * Reply holding an error message, an error code and a list of results through getters and setters;
 * it does not extend BaseEntity, so it has no isOK.
 */
package com.garravik.plife.entity;

import java.util.List;

public class LoginRegisterResout {

    public String error_msg;
    private List<LoginRegisterResult> result;
    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
    public String getError_msg() {
        return error_msg;
    }

    public void setResult(List<LoginRegisterResult> result) {
        this.result = result;
    }
    public List<LoginRegisterResult> getResult() {
        return result;
    }

    /**
     * Defaults to 0 when never set.
     */
    private int error_code;
    public void setError_code(int error_code) {
        this.error_code = error_code;
    }
    public int getError_code() {
        return error_code;
    }

}
