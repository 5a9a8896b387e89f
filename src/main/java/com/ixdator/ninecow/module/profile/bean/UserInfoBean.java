package com.ixdator.ninecow.module.profile.bean;

import com.ixdator.ninecow.module.order.bean.AddressBean;

import java.util.ArrayList;

/**
 * Gson fills this from the api/user/detail response, so each field name must match its JSON key. A
 * renamed field stays null or 0. Money and points such as account_money, work_money and integral
 * are kept as strings, not numbers.
 */
public class UserInfoBean {

    /**
     * address_id  默认收货地址
     * user_type 用户身份
     * mobile 用户手机号
     * account_money  用户当前余额
     * level   用户会员等级
     * gender  性别
     * real_name  真实姓名
     * birthday 出生年月
     * is_delete  是否删除用户
     * pay_pwd 支付密码
     * id_type 证件类型
     * id_number 证件号
     * work_money 总佣金
     * sales_money 销售业绩
     * integral    积分
     * order_comment_count 待评价订单数量
     * order_delivery_count    待发货订单
     * order_payment_count 待付款订单
     * order_received_count 待收货订单数量
     * country 国家ID
     * province 省份ID
     * city 城市ID
     * invite_code 我的邀请码
     * referee_id 推荐人id
     * dealer_info 代理帐号名称
     */
    public String  dealer_info;
    public String  integral;
    public String  country;
    public String  province;
    public String  city;
    public String  invite_code;
    public String  referee_id;
    public String  nickName;
    public String  avatarUrl;

    public String address_id;
    public int user_type;
    public String mobile;
    public String account_money;
    public int level;
    public String gender;
    public String real_name;
    public String birthday;
    public String is_delete;
    public String pay_pwd;
    public String id_type;
    public String id_number;
    public String work_money;
    public String sales_money;

    /**
     * Order counts are ints, so a key missing from the response reads as 0 rather than null.
     */
    public int order_comment_count;
    public int order_delivery_count;
    public int order_payment_count;
    public int order_received_count;

    public ArrayList<AddressBean> address;

    public AddressBean address_default;
    public String msgs_num;
    public String money;
    public String total_money;
    public String user_id;
    public String open_id;
}
