package com.brivivan.model.bus;

import com.brivivan.model.ShopBus.BusTicketOrderProtocol;

/**
 * 汽车票订单协议头: 与 BusTicketOrderProtocol 相同 (rsp/res/data)。
 * MyBusOrderModel 无人使用; JsonUtil 只填本类声明的字段, 若要由它填充须另声明字段。
 */
public class MyBusOrderProtocol extends BusTicketOrderProtocol {
}
