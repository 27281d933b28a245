/*
 * Declares the app's server API as a Retrofit interface where each method is one POST to a path
 * relative to the Retrofit base URL, and the reply is parsed into an entity type and returned as
 * an RxJava 1 Observable. Most calls send form-encoded fields keyed by the @Field names, with uid
 * naming the acting user. List calls page either by a Long cursor or by an Integer page, and a
 * null value leaves that key out of the body. The interface holds no state; callers use the
 * implementation that Retrofit.create builds and subscribe to each Observable.
 */
package com.garravik.plife.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garravik.plife.entity.Address;
import com.garravik.plife.entity.BannerData;
import com.garravik.plife.entity.BaseEntity;
import com.garravik.plife.entity.BaseListEntity1;
import com.garravik.plife.entity.BaseListEntity2;
import com.garravik.plife.entity.BaseSimpleEntity;
import com.garravik.plife.entity.CheckInEntity;
import com.garravik.plife.entity.Comment;
import com.garravik.plife.entity.Commodity;
import com.garravik.plife.entity.ConvertRecord;
import com.garravik.plife.entity.CreateUserEntity;
import com.garravik.plife.entity.DevicesEntity;
import com.garravik.plife.entity.ExchangeComfirmEntity;
import com.garravik.plife.entity.ExchangeEntity;
import com.garravik.plife.entity.FavMenu;
import com.garravik.plife.entity.FeedBackEntity;
import com.garravik.plife.entity.FoodTaste;
import com.garravik.plife.entity.FoodType;
import com.garravik.plife.entity.GetCaptchaEntity;
import com.garravik.plife.entity.GoodsCategory;
import com.garravik.plife.entity.GoodsCommentResponse;
import com.garravik.plife.entity.GoodsListEntity;
import com.garravik.plife.entity.GoodsListResponse;
import com.garravik.plife.entity.GoodsType;
import com.garravik.plife.entity.HistoryAddressResponse;
import com.garravik.plife.entity.HotSearch;
import com.garravik.plife.entity.IntegrtalRule;
import com.garravik.plife.entity.KaiPinResponse;
import com.garravik.plife.entity.LoginSpEntity;
import com.garravik.plife.entity.Menu;
import com.garravik.plife.entity.Message;
import com.garravik.plife.entity.MyIntegralResponse;
import com.garravik.plife.entity.NavData;
import com.garravik.plife.entity.NewAddress;
import com.garravik.plife.entity.OpData;
import com.garravik.plife.entity.RechargeAlipayResponse;
import com.garravik.plife.entity.RechargeResponse;
import com.garravik.plife.entity.Recommend;
import com.garravik.plife.entity.RegisterWY;
import com.garravik.plife.entity.RgisterUserInfo;
import com.garravik.plife.entity.ShoppingCartResponse;
import com.garravik.plife.entity.UnFLCEntity;
import com.garravik.plife.entity.UpdatePwdEntity;
import com.garravik.plife.entity.Upload;
import com.garravik.plife.entity.User;
import com.garravik.plife.entity.UserIntergral;
import com.garravik.plife.entity.VersionResponse;
import com.garravik.plife.entity.WeekMenuEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface HS {
    @Multipart
    @POST("util/file/upload.json")
    Observable<BaseSimpleEntity<Upload>> Upload(@Part @NonNull MultipartBody.Part img);

    /**
     * Unlike UpdateAddress, this call also sends city_code, and it parses the reply into
     * NewAddress rather than a list wrapper.
     */
    @FormUrlEncoded
    @POST("app/distribution_address/new.json")
    Observable<NewAddress> CreateAddress(@Field("uid") @NonNull Long uid,
                                         @Field("contacts") @NonNull String contacts,
                                         @Field("detail_address") @NonNull String detail_address,
                                         @Field("phone") @NonNull String phone,
                                         @Field("receiving_area") @NonNull String receiving_area,
                                         @Field("city_code") @NonNull String city_code);

    @POST("app/taste_list.json")
    Observable<BaseListEntity1<FoodTaste>> FoodTasteList();

    @POST("app/food_series_list.json")
    Observable<BaseListEntity1<FoodType>> FoodTypeList();

    /**
     * None of the three fields is marked, and any that is null is left out of the form body
     * instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("util/im/netease/create_user.json")
    Observable<RegisterWY> registerWY(@Field("uid") Long uid, @Field("user_profile_pic") String user_profile_pic,
                                      @Field("username") String username);

    /**
     * money is a primitive double, so it is always sent; with Retrofit's default toString
     * conversion, a money of 10 goes out as 10.0.
     */
    @FormUrlEncoded
    @POST("app/submit_alipay_payment/exchange_integral.json")
    Observable<RechargeAlipayResponse> rechargeAlipay(@Field("money") double money, @Field("uid") Long uid);

    /**
     * It takes the same two fields as rechargeAlipay and differs only in path and reply type
     * (RechargeResponse).
     */
    @FormUrlEncoded
    @POST("app/submit_wechat_payment/exchange_integral.json")
    Observable<RechargeResponse> rechargeWeixin(@Field("money") double money, @Field("uid") Long uid);

    @FormUrlEncoded
    @POST("app/feedback/new.json")
    Observable<FeedBackEntity> FeedBack(@Field("uid") @NonNull Long uid,
                                        @Field("contact_information") @NonNull String contact_information,
                                        @Field("content") @NonNull String content);

    /**
     * The captcha goes out as a String, as in UpdatePwd, which keeps the digits as typed.
     */
    @FormUrlEncoded
    @POST("app/user/create/and/set_password.json")
    Observable<CreateUserEntity> CreateUser(@Field("phone") @NonNull String phone,
                                            @Field("captcha") @NonNull String captcha,
                                            @Field("password") @NonNull String password);

    /**
     * It sends the same three fields as CreateUser but to the update path, and the captcha stays a
     * String here too.
     */
    @FormUrlEncoded
    @POST("app/user/update_password.json")
    Observable<UpdatePwdEntity> UpdatePwd(@Field("phone") @NonNull String phone, @Field("captcha") @NonNull String captcha,
                                          @Field("password") @NonNull String password);

    @FormUrlEncoded
    @POST("app/user/register/get_captcha.json")
    Observable<GetCaptchaEntity> GetCaptcha(@Field("phone") @NonNull String phone);

    /**
     * The reply wraps User in BaseListEntity2, while GetUserInfo wraps the same type in
     * BaseListEntity1, so code that reads a User from either must use the matching wrapper.
     */
    @FormUrlEncoded
    @POST("app/user/login/by_phone_password.json")
    Observable<BaseListEntity2<User>> Login(@Field("phone") @NonNull String phone,
                                           @Field("password") @NonNull String password);

    /**
     * sp_token and user_data may be null; either one is then omitted, and only sp_id and sp_name
     * are sure to be sent.
     */
    @FormUrlEncoded
    @POST("app/user/create_user_sp.json")
    Observable<LoginSpEntity<User>> LoginSP(@Field("sp_id") @NonNull String sp_id,
                                            @Field("sp_name") @NonNull String sp_name,
                                            @Field("sp_token") @Nullable String sp_token,
                                            @Field("user_data") @Nullable String user_data);

    /**
     * gender and user_type are boxed Integers sent in decimal form, and birthday is a Long. A null
     * birthday, invitation or sp_id leaves that key out.
     */
    @FormUrlEncoded
    @POST("app/register/user_info.json")
    Observable<RgisterUserInfo> RegUserInfo(@Field("autograph")@NonNull String autograph,@Field("birthday")@Nullable Long birthday,
    @Field("gender") @NonNull Integer gender,@Field("invitation") @Nullable String invitation,@Field("nickname") @NonNull String nickname,
                                            @Field("sp_id")@Nullable String sp_id,@Field("uid")@NonNull Long uid,
                                            @Field("user_pic")@NonNull String user_pic,@Field("user_type")@NonNull Integer user_type);

    /**
     * Only uid is required. Each null field is dropped, so a call with only nickname set sends
     * just nickname and uid.
     */
    @FormUrlEncoded
    @POST("app/user/info/update.json")
    Observable<BaseListEntity2<User>> UpdateUserInfo(@Field("autograph") @Nullable String autograph,
                                                     @Field("birthday") @Nullable Long birthday,
                                                     @Field("gender") @Nullable Integer gender,
                                                     @Field("nickname") @Nullable String nickname,
                                                     @Field("uid") @NonNull Long uid,
                                                     @Field("user_bg_pic") @Nullable String user_bg_pic,
                                                     @Field("user_pic") @Nullable String user_pic);

    /**
     * All ten fields are required, and step goes out as one String, so any structure inside it has
     * to be encoded by the caller before this call.
     */
    @FormUrlEncoded
    @POST("app/menu_new.json")
    Observable<BaseSimpleEntity<Menu>> CreateMenu(@Field("effect") @NonNull String effect,
                                                  @Field("accessories") @NonNull String accessories,
                                                  @Field("cooking_technique") @NonNull String cooking_technique,
                                                  @Field("cover_pic") @NonNull String cover_pic,
                                                  @Field("food_name") @NonNull String food_name,
                                                  @Field("food_type") @NonNull String food_type,
                                                  @Field("main_ingredient") @NonNull String main_ingredient,
                                                  @Field("step") @NonNull String step,
                                                  @Field("taste") @NonNull String taste,
                                                  @Field("uid") @NonNull Long uid);

    /**
     * Passing a null cursor leaves the key out of the body; the cursor for the next page comes
     * from the previous reply.
     */
    @FormUrlEncoded
    @POST("app/menu_series/search_menu_list.json")
    Observable<BaseListEntity1<Menu>> TypeMenuList(@Field("cursor") @Nullable Long cursor, @Field("food_type") @NonNull String food_type);

    /**
     * uid goes with id here, unlike ConvertRecordDetail and GoodsDetail, which send only the id.
     */
    @FormUrlEncoded
    @POST("app/menu_detail.json")
    Observable<BaseListEntity2<Menu>> MenuDetail(@Field("id") @NonNull Long id,@Field("uid") @NonNull Long uid);

    /**
     * The removal calls (UnFavMenu, UnLikeMenu, MenuUnCommentLike, UnCommentMenu, DelectWeekMenu)
     * reply with UnFLCEntity, while their add counterparts reply with BaseSimpleEntity<OpData>.
     */
    @FormUrlEncoded
    @POST("app/menu_remove_collection.json")
    Observable<UnFLCEntity> UnFavMenu(@Field("id") @NonNull Long id, @Field("uid") @NonNull Long uid);

    /**
     * It mirrors LikeMenu field for field; only the path tells a collection apart from a like.
     */
    @FormUrlEncoded
    @POST("app/menu_collection.json")
    Observable<BaseSimpleEntity<OpData>> FavMenu(@Field("id") @NonNull Long id,@Field("uid") @NonNull Long uid);

    @FormUrlEncoded
    @POST("app/menu_like.json")
    Observable<BaseSimpleEntity<OpData>> LikeMenu(@Field("id") @NonNull Long id, @Field("uid") @NonNull Long uid);

    @FormUrlEncoded
    @POST("app/menu_remove_like.json")
    Observable<UnFLCEntity> UnLikeMenu(@Field("id") @NonNull Long id, @Field("uid") @NonNull Long uid);

    /**
     * The comment text is the first field, and both id and uid are required.
     */
    @FormUrlEncoded
    @POST("app/menu_comment.json")
    Observable<BaseSimpleEntity<OpData>> CommentMenu(@Field("comment") @NonNull String comment,
                                                     @Field("id") @NonNull Long id,
                                                     @Field("uid") @NonNull Long uid);

    /**
     * The field order is id, cursor, uid; a null cursor is dropped, which leaves id and uid in the
     * body.
     */
    @FormUrlEncoded
    @POST("app/menu_comment_list.json")
    Observable<BaseListEntity1<Comment>> CommentList(@Field("id") @NonNull Long id,@Field("cursor") @Nullable Long cursor,
                                                      @Field("uid") @NonNull Long uid);//评论列表
    /**
     * It takes data_id in addition to id and uid, but MenuUnCommentLike sends only id and uid.
     */
    @FormUrlEncoded
    @POST("app/menu_comment_like.json")
    Observable<BaseSimpleEntity<OpData>> MenuCommentLike(@Field("id") @NonNull Long id,
                                                         @Field("data_id") @NonNull Long data_id,
                                                         @Field("uid") @NonNull Long uid);
    @FormUrlEncoded
    @POST("app/menu_remove_comment_like.json")
    Observable<UnFLCEntity> MenuUnCommentLike(@Field("id") @NonNull Long id,
                                      @Field("uid") @NonNull Long uid);
    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is not applied to this call.
     */
    @FormUrlEncoded
    @POST("/menu/comment_delete.json")
    Observable<UnFLCEntity> UnCommentMenu(@Field("id") @NonNull Long id, @Field("uid") @NonNull Long uid);

    /**
     * Only cursor is sent, so with a null cursor the POST goes out with an empty form.
     */
    @FormUrlEncoded
    @POST("app/menu_list.json")
    Observable<BaseListEntity1<Menu>> MenuList(@Field("cursor") @Nullable Long cursor);

    @FormUrlEncoded
    @POST("app/my_menu.json")
    Observable<BaseListEntity1<Menu>> MyMenu(@Field("cursor") @Nullable Long cursor,@Field("uid") @NonNull Long uid);

    /**
     * The path has no app/ prefix, so it resolves directly under the base URL; id is marked
     * nullable and is dropped when null.
     */
    @FormUrlEncoded
    @POST("menu_delete.json")
    Observable<BaseListEntity2<Menu>> MyMenuDelete(@Field("id") @Nullable Long id);

    @FormUrlEncoded
    @POST("app/collection_menu_list.json")
    Observable<BaseListEntity1<FavMenu>> MyFavMenuList(@Field("cursor") @Nullable Long cursor, @Field("uid") @NonNull Long uid);

    @FormUrlEncoded
    @POST("app/search/menu.json")
    Observable<BaseListEntity1<Menu>> SearchMenu(@Field("cursor") @Nullable Long cursor, @Field("menu") @Nullable String menu);

    /**
     * This and MenuListByFav page with an Integer page rather than a cursor, and the Java
     * parameter type is sent under the key food_type.
     */
    @FormUrlEncoded
    @POST("app/menu_series_like_list.json")
    Observable<BaseListEntity1<Menu>> MenuListByLike(@Field("page") @Nullable Integer page, @Field("food_type") @NonNull String type);

    @FormUrlEncoded
    @POST("app/menu_series_collection_list.json")
    Observable<BaseListEntity1<Menu>> MenuListByFav(@Field("page") @Nullable Integer page, @Field("food_type") @NonNull String type);

    /**
     * The reply is parsed as CheckInEntity, the same type that getIntergralDefinition uses.
     */
    @FormUrlEncoded
    @POST("app/check_in.json")
    Observable<CheckInEntity> CheckIn(@Field("uid") @NonNull Long uid);

    @POST("app/banner_list.json")
    Observable<BaseListEntity1<BannerData>> BannerList();

    @POST("app/hot_search_list.json")
    Observable<BaseListEntity1<HotSearch>> HotSearchList();

    @FormUrlEncoded
    @POST("app/get_user_intergral.json")
    Observable<BaseListEntity1<UserIntergral>> GetUserIntergral(@Field("uid") @NonNull Long uid);

    @FormUrlEncoded
    @POST("app/user_info.json")
    Observable<BaseListEntity1<User>> GetUserInfo(@Field("uid") @NonNull Long uid);

    /**
     * NavList and RecommendList send only a cursor, so a null cursor produces an empty form body.
     */
    @FormUrlEncoded
    @POST("app/nav_list.json")
    Observable<BaseListEntity1<NavData>> NavList(@Field("cursor") @Nullable Long cursor);

    @FormUrlEncoded
    @POST("app/home/recommend_list.json")
    Observable<BaseListEntity1<Recommend>> RecommendList(@Field("cursor") @Nullable Long cursor);

    /**
     * It uses the same path as getHistoryAddress, but it adds the cursor and parses the reply as
     * BaseListEntity1<Address> instead of HistoryAddressResponse.
     */
    @FormUrlEncoded
    @POST("app/distribution_address/list.json")
    Observable<BaseListEntity1<Address>> AddressList(@Field("cursor") @Nullable Long cursor, @Field("uid") @NonNull Long uid);

    /**
     * id and uid are required, and each null detail field is dropped. Unlike CreateAddress, there
     * is no city_code field.
     */
    @FormUrlEncoded
    @POST("app/distribution_address/update.json")
    Observable<BaseListEntity2<Address>> UpdateAddress(@Field("id") @NonNull Long id,
                                                       @Field("uid") @NonNull Long uid,
                                                       @Field("contacts") @Nullable String contacts,
                                                       @Field("detail_address") @Nullable String detail_address,
                                                       @Field("phone") @Nullable String phone,
                                                       @Field("receiving_area") @Nullable String receiving_area);

    @FormUrlEncoded
    @POST("app/distribution_address/delete.json")
    Observable<BaseListEntity2<Address>> DelectAddress(@Field("id") @NonNull Long id, @Field("uid") @NonNull Long uid);

    @FormUrlEncoded
    @POST("app/set_default_address.json")
    Observable<BaseListEntity2<Address>> SetDefaultAddress(@Field("id")@NonNull Long id,@Field("uid")@NonNull Long uid);

    /**
     * Like DeleteDevice, it resolves under the base URL without the app/ segment, and both
     * identify the device by the device_id string.
     */
    @FormUrlEncoded
    @POST("device/register.json")
    Observable<DevicesEntity> RegisterDevice(@Field("device_id") @NonNull String device_id,
                                             @Field("device_platform") @NonNull String device_platform,
                                             @Field("device_type") @NonNull String device_type,
                                             @Field("uid") @NonNull Long uid);

    @FormUrlEncoded
    @POST("device/delete.json")
    Observable<DevicesEntity> DeleteDevice(@Field("device_id") @NonNull String device_id, @Field("uid") @NonNull Long uid);

    /**
     * The personal message list comes back in BaseListEntity2, while SystemMessageList uses
     * BaseListEntity1 for the same Message type.
     */
    @FormUrlEncoded
    @POST("app/message/list.json")
    Observable<BaseListEntity2<Message>> MyMessageList(@Field("cursor") @Nullable Long cursor, @Field("uid") @NonNull Long uid);

    @FormUrlEncoded
    @POST("app/system_message/list.json")
    Observable<BaseListEntity1<Message>> SystemMessageList(@Field("cursor") @Nullable Long cursor, @Field("uid") @NonNull Long uid);

    /**
     * It shares its path with searchGoods and getGoodsList but parses the reply as
     * GoodsListEntity. Null page, class_name or city_code keys are dropped.
     */
    @FormUrlEncoded
    @POST("app/goods_list.json")
    Observable<GoodsListEntity> GoodsList(@Field("page") @Nullable Integer page, @Field("uid") @NonNull Long uid, @Field("class_name") @Nullable String class_name, @Field("city_code")  @Nullable String city_code);

    @POST("app/goods_class_list.json")
    Observable<BaseListEntity1<GoodsType>> GoodsTypeList();

    @FormUrlEncoded
    @POST("app/goods_detail.json")
    Observable<BaseListEntity1<Commodity>> GoodsDetail(@Field("id") @NonNull Long id);

    /**
     * number is a primitive int, so it is always sent. The two spec fields are unmarked and are
     * left out when null.
     */
    @FormUrlEncoded
    @POST("app/goods_detail_purchase_entry_confirmation_of_purchase_page_get_data.json")
    Observable<ExchangeEntity> Exchange( @Field("id") @NonNull Long id,
                                         @Field("number") @NonNull int number,
                                         @Field("uid") @NonNull Long uid,
                                         @Field("spec_child_name") String spec_child_name,
                                         @Field("spec_name") String spec_name);

    /**
     * goods_id and number are primitives and always go out, and a null city_code is dropped. The
     * reply is read as an address list wrapper.
     */
    @FormUrlEncoded
    @POST("app/goods/purchase/verify_is_intergral_and_is_distribution_addressis_and_is_inventory_enough.json")
    Observable<BaseListEntity2<Address>> JudgeAddress(@Field("goods_id") @NonNull long goods_id,
                                         @Field("number") @NonNull int number,
                                         @Field("uid") @NonNull Long uid, @Field("city_code") String city_code);

    /**
     * It sends the same six fields as ExchangeAlipay and differs only in path. total_fee is a
     * float, so 12.5 goes out as 12.5, and a null order_remark or goods_receipt_time is omitted.
     */
    @FormUrlEncoded
    @POST("app/submit_wechat_payment.json")
    Observable<ExchangeComfirmEntity> ExchangeWeipay(@Field("address_id") @NonNull Long address_id, @Field("cart_id") @NonNull String cart_id,
                                                     @Field("order_remark") String order_remark, @Field("total_fee") @NonNull float total_fee,
                                                     @Field("uid") @NonNull Long uid, @Field("goods_receipt_time") String goods_receipt_time);

    @FormUrlEncoded
    @POST("app/submit_alipay_payment.json")
    Observable<ExchangeComfirmEntity> ExchangeAlipay(@Field("address_id") @NonNull Long address_id, @Field("cart_id") @NonNull String cart_id,
                                                     @Field("order_remark") String order_remark, @Field("total_fee") @NonNull float total_fee,
                                                     @Field("uid") @NonNull Long uid, @Field("goods_receipt_time") String goods_receipt_time);

    @FormUrlEncoded
    @POST("app/goods_order_list.json")
    Observable<BaseListEntity1<ConvertRecord>> ConvertRecordList(@Field("cursor") @Nullable Long cursor, @Field("uid") @NonNull Long uid);

    @FormUrlEncoded
    @POST("app/goods_order_detail.json")
    Observable<BaseListEntity1<ConvertRecord>> ConvertRecordDetail(@Field("id") @NonNull Long id);

    /**
     * data_uid may be null and is then dropped; the other five fields are required, and timestamp
     * is sent as a Long.
     */
    @FormUrlEncoded
    @POST("app/week_menu/new.json")
    Observable<BaseSimpleEntity<OpData>> AddMenuWeek(@Field("data_id") @NonNull Long data_id,
                                                     @Field("data_uid") @Nullable Long data_uid,
                                                     @Field("timestamp") @NonNull Long timestamp,
                                                     @Field("type") @NonNull Integer type,
                                                     @Field("uid") @NonNull Long uid,
                                                     @Field("week_type") @NonNull Integer week_type);

    @FormUrlEncoded
    @POST("app/week_menu/delete.json")
    Observable<UnFLCEntity> DelectWeekMenu(@Field("id") @NonNull Long id,
                                                     @Field("uid") @NonNull Long uid);

    @FormUrlEncoded
    @POST("app/week_menu/all.json")
    Observable<WeekMenuEntity> MyWeekMenu(@Field("uid") @NonNull Long uid);

    /**
     * The Java parameter is named flag, but its value goes out under the key mobile_type.
     */
    @FormUrlEncoded
    @POST("app/version_upgrade/get_version_code.json")
    Observable<VersionResponse> getVersion(@Field("mobile_type") String flag);

    @FormUrlEncoded
    @POST("app/my_order_remove.json")
    Observable<BaseEntity> getRemoveOrder(@Field("order_id") Long order_id);

    /**
     * intergral_value is sent as a String, so the caller formats the amount; any null field is
     * omitted.
     */
    @FormUrlEncoded
    @POST("app/intergral_withdrawals/new.json")
    Observable<BaseEntity> getWithdrawals(@Field("bank_card_account") String bank_card_account, @Field("intergral_value") String intergral_value
            , @Field("phone") String phone, @Field("uid") Long uid, @Field("username") String username);

    @POST("app/kaiping_pic/find.json")
    Observable<KaiPinResponse> getCoopen();

    /**
     * The path uses the sys/ prefix and not app/. Both limit and type are primitive ints and are
     * always sent.
     */
    @FormUrlEncoded
    @POST("sys/intergral_definition/list.json")
    Observable<CheckInEntity> getIntergralDefinition(@Field("limit") int limit, @Field("type") int type);

    @FormUrlEncoded
    @POST("app/goods_order/confirm_receipt.json")
    Observable<BaseEntity> getAgree(@Field("id") Long id);//同意收货

    @FormUrlEncoded
    @POST("app/goods/comment/new/before_request.json")
    Observable<BaseEntity> getCommentNew(@Field("uid") Long uid);//评价

    @FormUrlEncoded
    @POST("app/distribution_address/list.json")
    Observable<HistoryAddressResponse> getHistoryAddress(@Field("uid") Long uid);//地址选择

    @FormUrlEncoded
    @POST("app/intergral_expenditure_details/list.json")
    Observable<MyIntegralResponse> getIntegral(@Field("cursor") Long cursor, @Field("uid") Long uid);//获取积分

    @POST("app/intergral_rule/find.json")
    Observable<IntegrtalRule> getIntegralRule();

    @FormUrlEncoded
    @POST("app/system_message/remove.json")
    Observable<BaseEntity> getDeleterSys(@Field("id") Long id);//删除系统消息

    @FormUrlEncoded
    @POST("app/message/remove.json")
    Observable<BaseEntity> getDeleterMessage(@Field("id") Long id);//删除消息

    /**
     * It sends goods_name where GoodsList sends class_name, on the same path, and the reply is
     * parsed as GoodsListResponse.
     */
    @FormUrlEncoded
    @POST("app/goods_list.json")
    Observable<GoodsListResponse> searchGoods(@Field("page") @Nullable Integer page, @Field("uid") @NonNull Long uid,
                                              @Field("goods_name") @Nullable String goods_name,
                                              @Field("city_code") @Nullable String city_code);//商路商品搜索

    @FormUrlEncoded
    @POST("app/goods/shopping_cart_list.json")
    Observable<ShoppingCartResponse> shopCartList(@Field("cursor") Long cursor, @Field("uid") Long uid);//购物车

    /**
     * The spec fields come in the reverse order from Exchange; each is encoded under its own key,
     * so it is the key and not the position that separates them.
     */
    @FormUrlEncoded
    @POST("app/goods/add_shopping_cart.json")
    Observable<BaseEntity> addCart(@Field("goods_id") Long goods_id, @Field("number") int number
            , @Field("uid") Long uid,@Field("spec_name") String spec_name,@Field("spec_child_name") String spec_child_name);//添加购物车

    @FormUrlEncoded
    @POST("app/goods/comment/remove.json")
    Observable<BaseEntity> deleteGoodsComment(@Field("comment_id") @NonNull Long comment_id);//删除商品评论

    @FormUrlEncoded
    @POST("app/goods/comment/list.json")
    Observable<GoodsCommentResponse> getGoodsComment(@Field("cursor") Long cursor, @Field("goods_id") Long goods_id);//获取商品的评论

    /**
     * price is sent as a String, and goods_id and order_id tie the comment to one order line.
     */
    @FormUrlEncoded
    @POST("app/goods/comment/new.json")
    Observable<BaseEntity> submitComment( @Field("content")String content,@Field("goods_id") Long goods_id,@Field("order_id") Long order_id,
     @Field("price") String price,@Field("uid") Long uid);//评价

    /**
     * Despite the Java parameter name goods_name, the value goes out under class_name, so this
     * call filters like GoodsList while parsing the reply as GoodsListResponse.
     */
    @FormUrlEncoded
    @POST("app/goods_list.json")
    Observable<GoodsListResponse> getGoodsList(@Field("page") @Nullable Integer page, @Field("uid") @NonNull Long uid,
                                               @Field("class_name") @Nullable String goods_name,
                                               @Field("city_code") @Nullable String city_code);//获取商品列表

    /**
     * It uses the same path as GoodsTypeList but adds class_level, which is always sent, and
     * parent_id, which is dropped when null.
     */
    @FormUrlEncoded
    @POST("app/goods_class_list.json")
    Observable<GoodsCategory> getGoodsCategory(@Field("class_level") int class_level,
                                               @Field("parent_id") @Nullable Long  parent_id);//获取分类下的

}
