package com.garravik.plife.popwindown;

/** The spec pop's answer: buy now or add to cart, how many, spec child name and spec group name. */
public class PopMode {
    private boolean pay;
    private Integer numbre;
    private String name;
    private String spaceName;

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public Integer getNumbre() {
        return numbre;
    }

    public void setNumbre(int numbre) {
        this.numbre = numbre;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }
}
