package com.brivivan.sandlife.user;

/**
 * 登录请求(只被 ExitActivity 的一个静态字段引用)
 */
public class UserloginProtocol {
}
