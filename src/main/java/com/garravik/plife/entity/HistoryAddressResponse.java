/*
 * Paged list of the user's saved addresses, each a Row of AddressData.
 */
package com.garravik.plife.entity;

public class HistoryAddressResponse extends Reply<HistoryAddressResponse.ResultBean> {

    public static class ResultBean extends Page<ResultBean.ListBean> {

        public static class ListBean extends Row<AddressData> {
        }
    }
}
