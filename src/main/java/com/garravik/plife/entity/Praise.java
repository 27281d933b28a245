package com.garravik.plife.entity;

import java.util.List;

/** Menus liked or collected by the user. */
public class Praise {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private long id;
            private DataBean data;
            private UserBean user;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public static class DataBean {
                private String food_name;
                private int like;
                private int collection;
                private String cover_pic;

                public String getFood_name() {
                    return food_name;
                }

                public void setFood_name(String food_name) {
                    this.food_name = food_name;
                }

                public int getLike() {
                    return like;
                }

                public void setLike(int like) {
                    this.like = like;
                }

                public int getCollection() {
                    return collection;
                }

                public void setCollection(int collection) {
                    this.collection = collection;
                }

                public String getCover_pic() {
                    return cover_pic;
                }

                public void setCover_pic(String cover_pic) {
                    this.cover_pic = cover_pic;
                }
            }

            public static class UserBean {
                private long id;
                private UserDataBean user_data;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public UserDataBean getUser_data() {
                    return user_data;
                }

                public void setUser_data(UserDataBean user_data) {
                    this.user_data = user_data;
                }

                public static class UserDataBean {
                    private String nickname;
                    private String user_pic;

                    public String getNickname() {
                        return nickname;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }

                    public String getUser_pic() {
                        return user_pic;
                    }

                    public void setUser_pic(String user_pic) {
                        this.user_pic = user_pic;
                    }
                }
            }
        }
    }
}
