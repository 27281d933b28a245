/*
 * Three-level place tree parsed from the city list. Each province DataBean holds SubBean cities,
 * and each city holds Area districts.
 */
package com.garravik.plife.entity;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.util.List;

/** Asset AllCityList.json: provinces, their cities and districts. */
public class ChinaCityResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends Place implements IPickerViewData {
        private List<SubBean> sub;

        public List<SubBean> getSub() {
            return sub;
        }

        /**
         * The picker shows the province's name.
         */
        @Override
        public String getPickerViewText() {
            return getName();
        }

        public static class SubBean extends City {

            /**
             * Returns the same list as City.getAreaList, under the name used by the JSON key sub.
             */
            public List<Area> getSub() {
                return getAreaList();
            }
        }
    }
}
