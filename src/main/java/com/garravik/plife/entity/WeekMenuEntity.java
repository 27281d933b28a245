/*
 * Nested shape for a week of menus: result holds one Day per weekday, and each Day holds a list of
 * entries that pair a User with an AddMenu record. AddMenu carries ids, creation and update times,
 * the Menu itself in data and extra details in OpData. Every nested class is an inner, non-static
 * class, so creating one needs an instance of the class around it.
 */
package com.garravik.plife.entity;

import java.util.List;

public class WeekMenuEntity extends BaseEntity {
    public Result result;


    public class Result{
        public Day monday;
        public Day tuesday;
        public Day wednesday;
        public Day thursday;
        public Day friday;
        public Day saturday;
        public Day sunday;

        public class Day{
            public List<MenuList> menu_list;
            public class MenuList{
                public User user;
                public AddMenu menu;

                public class AddMenu{
                    public long id;
                    public long uid;
                    public long created_at;
                    public long updated_at;
                    public long data_id;
                    public String op_name;
                    public Menu data;
                    public OpData op_data;

                    public class OpData{
                        public int type;
                        public long data_uid;
                        public String timestamp;
                        public int week_type;

                    }
                }
            }
        }
    }
}
