// Stand-in for the Baidu single-player SDK's item to buy, which can't be had here: it holds what
// it is given, and shows it in the pay center's log line.
package com.duoku.platform.single.item;

public class GamePropsInfo {

    private final String propsId;
    private final String price;
    private final String title;
    private final String userData;
    private String thirdPay;

    public GamePropsInfo(String propsId, String price, String title, String userData) {
        this.propsId = propsId;
        this.price = price;
        this.title = title;
        this.userData = userData;
    }

    public void setThirdPay(String thirdPay) {
        this.thirdPay = thirdPay;
    }

    @Override
    public String toString() {
        return "propsId=" + propsId + " price=" + price + " title=" + title + " userData=" + userData
                + " thirdPay=" + thirdPay;
    }
}
