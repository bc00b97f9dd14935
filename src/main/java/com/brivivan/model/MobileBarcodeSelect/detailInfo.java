package com.brivivan.model.MobileBarcodeSelect;

/**
 * 账单详情 (queryResult.detailInfo 的元素)。无人读取其成员, 账单详情页直接解析 JSON 文本。
 */
public class detailInfo {
}
